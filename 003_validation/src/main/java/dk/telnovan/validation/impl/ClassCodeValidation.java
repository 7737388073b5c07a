/*
 * Validates a class code by configuring CodedValueValidator with the class-specific errors for
 * code system, code value, display name and illegal code. It then adds a length limit to the
 * code-value check.
 */
package dk.telnovan.validation.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.config.ConfigCodeModel;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.validator.CodedValueValidator;

public class ClassCodeValidation extends CodedValueValidator {

	public ClassCodeValidation(ConfigCodeModel configCodeModel) {
		super(configCodeModel, StandardValidationError.CODE_CLASS_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM, StandardValidationError.CODE_CLASS_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE, StandardValidationError.CODE_CLASS_ILLEGAL_OR_UNSPECIFIED_DISPLAY_NAME, StandardValidationError.CODE_CLASS_ILLEGAL, true, true);
	}

    @Override
    protected ValidationResultSet validateCodeValue(CodeModel validation, StandardValidationError illegalOrUnspecifiedCodeValueError, boolean isRequired, int validationLevel) {
        ValidationResultSet validationResultSet = super.validateCodeValue(validation, illegalOrUnspecifiedCodeValueError, isRequired, validationLevel);
        // Runs after the inherited checks, so it only appends to their result. A value of "1234"
        // (length 4) adds the code-value error, which may appear twice if super already reported
        // it. A null value is skipped.
        if (validation != null && validation.getValue() != null && validation.getValue().length() > 3) {
            validationResultSet.addValidationResult(illegalOrUnspecifiedCodeValueError, validationLevel);
        }
        return validationResultSet;
    }

}
