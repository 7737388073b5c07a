/*
 * Checks the CDA header's format code with the configured format code checker when one is present.
 * Unlike most header checks, a missing format code is accepted without error.
 */
package dk.telnovan.validation.cda.header.impl;

import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.impl.FormatCodeValidation;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.xds.XDSDocument;
import dk.s4.hl7.cda.model.CodedValue;

public class CdaHeaderFormatCodeValidator extends AbstractValidatorImpl<XDSDocument> {

    /**
     * May be null, in which case this validator always returns an empty result.
     */
    private FormatCodeValidation formatCodeValidation;

    public CdaHeaderFormatCodeValidator(FormatCodeValidation formatCodeValidation) {
        this.formatCodeValidation = formatCodeValidation;
    }

    @Override
    protected ValidationResultSet validateInternal(XDSDocument model, int validationLevel) {

        ValidationResultSet validationResultSet = new ValidationResultSet();

        // A missing document or header also yields an empty result rather than an error.
        if (model == null || model.getCdaHeader() == null)
            return validationResultSet;

        // A missing format code is not reported
        if (model.getCdaHeader().getFormatCode() == null) {
            return validationResultSet;
        }

        // Validate code
        CodedValue formatCode = model.getCdaHeader().getFormatCode();
        if (formatCodeValidation != null) {
            // The code system, code and display name are checked together at the given validation
            // level, and the checker's results are added unchanged.
            ValidationResultSet codeModelValidation = formatCodeValidation.validate(new CodeModel(formatCode.getCodeSystem(), formatCode.getCode(), formatCode.getDisplayName()), validationLevel);
            validationResultSet.addValidationResults(codeModelValidation.getValidationResults());
        }

        return validationResultSet;
    }

}
