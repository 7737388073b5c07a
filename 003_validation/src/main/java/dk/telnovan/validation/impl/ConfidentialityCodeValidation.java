/*
 * Validates a confidentiality code with CodedValueValidator alone. It passes null for the
 * display-name error and false as the last flag, while the class, event and format variants pass a
 * display-name error and true.
 */
package dk.telnovan.validation.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.config.ConfigCodeModel;
import dk.telnovan.validation.validator.CodedValueValidator;

public class ConfidentialityCodeValidation extends CodedValueValidator {
	
	public ConfidentialityCodeValidation(ConfigCodeModel configCodeModel) {
		super(configCodeModel, StandardValidationError.CODE_CONFIDENTIALITY_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM, StandardValidationError.CODE_CONFIDENTIALITY_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE, null, StandardValidationError.CODE_CONFIDENTIALITY_ILLEGAL, true, false);
	}
}
