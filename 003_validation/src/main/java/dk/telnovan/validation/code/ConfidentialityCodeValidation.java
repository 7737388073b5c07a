package dk.telnovan.validation.code;

import dk.telnovan.validation.StandardValidationError;

/**
 * Validates the given confidentiality code. Assumes the code is required.
 * <p>
 * Valid confidentiality code should:
 * <ul>
 * <li>Have a valid code system</li>
 * <li>Have a supported code value</li>
 * </ul>
 * 
 */
public class ConfidentialityCodeValidation extends CodedValueValidation {
	
	public ConfidentialityCodeValidation(ConfigCodeModel configCodeModel) {
		super(configCodeModel, StandardValidationError.CODE_CONFIDENTIALITY_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM,
				StandardValidationError.CODE_CONFIDENTIALITY_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE,
				null,
				StandardValidationError.CODE_CONFIDENTIALITY_ILLEGAL,
				true,
                false);
	}
	
}
