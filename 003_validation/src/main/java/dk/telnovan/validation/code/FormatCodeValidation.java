package dk.telnovan.validation.code;

import dk.telnovan.validation.ValidationError;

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
			super(configCodeModel, ValidationError.CODE_FORMAT_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM,
	                ValidationError.CODE_FORMAT_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE,
	                ValidationError.CODE_FORMAT_ILLEGAL_OR_UNSPECIFIED_DISPLAY_NAME,ValidationError.CODE_FORMAT_ILLEGAL, true, true);
		}

}
