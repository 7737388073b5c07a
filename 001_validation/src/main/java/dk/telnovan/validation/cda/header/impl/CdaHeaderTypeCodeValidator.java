/*
 * Requires the CDA header's type code, read from getCodeCodedValue(), and checks it with the
 * configured type code checker. A missing code gives one error and skips the checker.
 */
package dk.telnovan.validation.cda.header.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.impl.TypeCodeValidation;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.xds.XDSDocument;
import dk.s4.hl7.cda.model.CodedValue;

public class CdaHeaderTypeCodeValidator extends AbstractValidatorImpl<XDSDocument> {

    /**
     * May be null; then only presence is checked.
     */
    private TypeCodeValidation typeCodeValidation;

    public CdaHeaderTypeCodeValidator(TypeCodeValidation typeCodeValidation) {
        this.typeCodeValidation = typeCodeValidation;
    }

    @Override
    protected ValidationResultSet validateInternal(XDSDocument model, int validationLevel) {

        ValidationResultSet validationResultSet = new ValidationResultSet();

        if (model == null || model.getCdaHeader() == null)
            return validationResultSet;

        // Null means not specified. The early return records one TYPE_CODE error and avoids
        // dereferencing the missing value.
        if (model.getCdaHeader().getCodeCodedValue() == null) {
            validationResultSet.addValidationResult(StandardValidationError.CDA_HEADER_TYPE_CODE_NOT_SPECIFIED, validationLevel);
            return validationResultSet;
        }

        // The coded value is read inside this branch, so it is only unpacked when a checker
        // exists. Code system, code and display name are all passed on.
        if (typeCodeValidation != null) {
            CodedValue codedValue = model.getCdaHeader().getCodeCodedValue();
            ValidationResultSet codeModelValidation = typeCodeValidation.validate(new CodeModel(codedValue.getCodeSystem(), codedValue.getCode(), codedValue.getDisplayName()), validationLevel);
            validationResultSet.addValidationResults(codeModelValidation.getValidationResults());
        }

        return validationResultSet;
    }

}
