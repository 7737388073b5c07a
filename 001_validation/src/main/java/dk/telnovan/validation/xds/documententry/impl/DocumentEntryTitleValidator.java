/*
 * Requires a document entry title with a value and, when a TitleValidation is supplied, passes
 * that value to it and merges the results.
 */
package dk.telnovan.validation.xds.documententry.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.impl.TitleValidation;
import dk.telnovan.validation.xds.XDSDocument;

public class DocumentEntryTitleValidator extends AbstractValidatorImpl<XDSDocument> {

    /**
     * Optional; when it is null, only the presence of a title value is checked.
     */
    private TitleValidation titleValidation;

    public DocumentEntryTitleValidator(TitleValidation titleValidation) {
        this.titleValidation = titleValidation;
    }

    @Override
    protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
        var validationResultSet = new ValidationResultSet();
        if (input == null || input.getDocument() == null || input.getDocument().getDocumentEntry() == null) {
            return validationResultSet;
        }
        // A title object without a value is reported the same way as a missing title.
        if ( input.getDocument().getDocumentEntry().getTitle() == null || input.getDocument().getDocumentEntry().getTitle().getValue() == null ) {
            validationResultSet.addValidationResult(StandardValidationError.DOCUMENTENTRY_TITLE_NOT_SPECIFIED, validationLevel);
        } else {
            var stringValue = input.getDocument().getDocumentEntry().getTitle().getValue();
            if (titleValidation != null) {
                // Only the title's value string is passed on; the delegate returns its own result
                // set, whose results are appended here.
                var stringModelValidation = titleValidation.validate(stringValue, validationLevel);
                validationResultSet.addValidationResults(stringModelValidation.getValidationResults());
            }
        }
        return validationResultSet;
    }

}
