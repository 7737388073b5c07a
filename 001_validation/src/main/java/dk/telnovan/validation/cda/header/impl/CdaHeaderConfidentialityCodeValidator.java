/*
 * Requires a confidentiality code in the CDA header. It then runs that code through the configured
 * confidentiality code checker, merging any results into one set.
 */
package dk.telnovan.validation.cda.header.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.impl.ConfidentialityCodeValidation;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.xds.XDSDocument;
import dk.s4.hl7.cda.model.CodedValue;

public class CdaHeaderConfidentialityCodeValidator extends AbstractValidatorImpl<XDSDocument> {

    /**
     * May be null; then only presence is checked and no code-level results are produced.
     */
    private ConfidentialityCodeValidation confidentialityCodeValidation;

    public CdaHeaderConfidentialityCodeValidator(ConfidentialityCodeValidation confidentialityCodeValidation) {
        this.confidentialityCodeValidation = confidentialityCodeValidation;
    }

    @Override
    protected ValidationResultSet validateInternal(XDSDocument model, int validationLevel) {

        ValidationResultSet validationResultSet = new ValidationResultSet();

        // Without a document or header nothing is reported, leaving that case to other checks.
        if (model == null || model.getCdaHeader() == null)
            return validationResultSet;

        // A missing coded value gives one NOT_SPECIFIED error. The early return keeps the code
        // below from dereferencing the null value.
        if (model.getCdaHeader().getConfidentialityCodeCodedValue() == null) {
            validationResultSet.addValidationResult(StandardValidationError.CDA_HEADER_CONFIDENTIALITY_CODE_NOT_SPECIFIED, validationLevel);
            return validationResultSet;
        }

        // Validate code
        CodedValue confidentialityCode = model.getCdaHeader().getConfidentialityCodeCodedValue();
        if (confidentialityCodeValidation != null) {
            // The code is checked as code system, code and display name at the caller's validation
            // level, and every result it yields is copied into this set.
            ValidationResultSet codeModelValidation = confidentialityCodeValidation.validate(new CodeModel(confidentialityCode.getCodeSystem(), confidentialityCode.getCode(), confidentialityCode.getDisplayName()), validationLevel);
            validationResultSet.addValidationResults(codeModelValidation.getValidationResults());
        }

        return validationResultSet;
    }

}
