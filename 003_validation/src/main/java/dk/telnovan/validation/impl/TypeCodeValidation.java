/*
 * Validates a type code only by configuring CodedValueValidator with type-specific errors for code
 * system, code value, display name and illegal code. Both trailing flags are true, and no check is
 * added.
 */
package dk.telnovan.validation.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.config.ConfigCodeModel;
import dk.telnovan.validation.validator.CodedValueValidator;

public class TypeCodeValidation extends CodedValueValidator {

	public TypeCodeValidation(ConfigCodeModel configCodeModel) {
		super(configCodeModel, StandardValidationError.CODE_TYPE_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM, StandardValidationError.CODE_TYPE_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE, StandardValidationError.CODE_TYPE_ILLEGAL_OR_UNSPECIFIED_DISPLAY_NAME, StandardValidationError.CODE_TYPE_ILLEGAL, true, true);
	}
}
