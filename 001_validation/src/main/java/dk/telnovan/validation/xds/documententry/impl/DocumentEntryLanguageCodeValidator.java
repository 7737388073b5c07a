/*
 * Checks that an XDS document entry carries a language code and, when a LanguageCodeValidation is
 * supplied, passes the code to it and merges its results into the returned set.
 */
package dk.telnovan.validation.xds.documententry.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.impl.LanguageCodeValidation;
import dk.telnovan.validation.xds.XDSDocument;

public class DocumentEntryLanguageCodeValidator extends AbstractValidatorImpl<XDSDocument> {

    /**
     * May be null; then only the presence of the language code is checked, not its content.
     */
    private LanguageCodeValidation languageCodeValidation;

    public DocumentEntryLanguageCodeValidator(LanguageCodeValidation languageCodeValidation) {
        this.languageCodeValidation = languageCodeValidation;
    }

    @Override
    protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
        var validationResultSet = new ValidationResultSet();
        // Missing input, document or entry is treated as nothing to check and yields an empty set
        // rather than an error.
        if (input == null || input.getDocument() == null || input.getDocument().getDocumentEntry() == null) {
            return validationResultSet;
        }
        if ( input.getDocument().getDocumentEntry().getLanguageCode() == null ) {
           validationResultSet.addValidationResult(StandardValidationError.DOCUMENTENTRY_LANGUAGE_CODE_NOT_SPECIFIED, validationLevel);
        } else {
            if (languageCodeValidation != null) {
                // Results from the delegate are copied into this set, using the same
                // validationLevel this method received.
                var stringModelValidation = languageCodeValidation.validate(input.getDocument().getDocumentEntry().getLanguageCode(), validationLevel);
                validationResultSet.addValidationResults(stringModelValidation.getValidationResults());
            }
        }
        return validationResultSet;
    }

}
