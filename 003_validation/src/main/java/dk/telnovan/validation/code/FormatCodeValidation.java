package dk.telnovan.validation.code;

import dk.telnovan.validation.StandardValidationError;

/**
 * Validates the header format code.
 * <p>
 * Valid format codes should:
 * <ul>
 * <li>Have a valid code system</li>
 * <li>Have a supported code value</li>
 * <li>Have a supported display name</li>
 * </ul>
 * 
 *
 */
public class FormatCodeValidation extends CodedValueValidation {
	
		public FormatCodeValidation(ConfigCodeModel configCodeModel) {
			super(configCodeModel, StandardValidationError.CODE_FORMAT_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM,
	                StandardValidationError.CODE_FORMAT_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE,
	                StandardValidationError.CODE_FORMAT_ILLEGAL_OR_UNSPECIFIED_DISPLAY_NAME,StandardValidationError.CODE_FORMAT_ILLEGAL, true, true);
		}

}
