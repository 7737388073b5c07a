package dk.telnovan.validation.code;

import dk.telnovan.validation.StandardValidationError;

/**
 * Validates the header type code.
 * <p>
 * Valid type codes should:
 * <ul>
 * <li>Have a valid code system</li>
 * <li>Have a supported code value</li>
 * <li>Have a supported display name</li>
 * </ul>
 * 
 *
 */
public class TypeCodeValidation extends CodedValueValidation {
	
	
	public TypeCodeValidation(ConfigCodeModel configCodeModel) {
		super(configCodeModel, StandardValidationError.CODE_TYPE_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM,
                StandardValidationError.CODE_TYPE_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE,
                StandardValidationError.CODE_TYPE_ILLEGAL_OR_UNSPECIFIED_DISPLAY_NAME,StandardValidationError.CODE_TYPE_ILLEGAL, true, true);
	}

}
