/*
 * Requires a language code in the CDA header and passes it, as a plain String rather than a
 * CodeModel, to the configured language code checker.
 */
package dk.telnovan.validation.cda.header.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.impl.LanguageCodeValidation;
import dk.telnovan.validation.xds.XDSDocument;

public class CdaHeaderLanguageCodeValidator extends AbstractValidatorImpl<XDSDocument> {

    /**
     * May be null; then only the presence of the language code is enforced.
     */
    private LanguageCodeValidation languageCodeValidation;

    public CdaHeaderLanguageCodeValidator(LanguageCodeValidation languageCodeValidation) {
        this.languageCodeValidation = languageCodeValidation;
    }

    @Override
    protected ValidationResultSet validateInternal(XDSDocument model, int validationLevel) {

        ValidationResultSet validationResultSet = new ValidationResultSet();

        if (model == null || model.getCdaHeader() == null)
            return validationResultSet;

        // Only null counts as missing here. The early return records one error and skips the
        // checker.
        if (model.getCdaHeader().getLanguageCode() == null) {
            validationResultSet.addValidationResult(StandardValidationError.CDA_HEADER_LANGUAGE_CODE_NOT_SPECIFIED, validationLevel);
            return validationResultSet;
        }

        // Validate code
        String languageCode = model.getCdaHeader().getLanguageCode();
        if (languageCodeValidation != null) {
            // The string is handed over as is. Whether an empty or oddly formatted value is
            // accepted is left to the checker.
            ValidationResultSet codeModelValidation = languageCodeValidation.validate(languageCode, validationLevel);
            validationResultSet.addValidationResults(codeModelValidation.getValidationResults());
        }

        return validationResultSet;
    }

}
