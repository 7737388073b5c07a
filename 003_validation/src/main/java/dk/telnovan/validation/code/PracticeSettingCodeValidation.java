package dk.telnovan.validation.code;

import dk.telnovan.validation.StandardValidationError;

/**
 * Validates the header practice setting code.
 * <p>
 * Valid practice setting codes should:
 * <ul>
 * <li>Have a valid code system</li>
 * <li>Have a supported code value</li>
 * <li>Have a supported display name</li>
 * </ul>
 * 
 */
public class PracticeSettingCodeValidation extends CodedValueValidation {
	
	
	public PracticeSettingCodeValidation(ConfigCodeModel configCodeModel) {		
		super(configCodeModel, StandardValidationError.CODE_PRACTICE_SETTING_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM,
                StandardValidationError.CODE_PRACTICE_SETTING_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE,
                StandardValidationError.CODE_PRACTICE_SETTING_ILLEGAL_OR_UNSPECIFIED_DISPLAY_NAME,StandardValidationError.CODE_PRACTICE_SETTING_ILLEGAL, true, true);
	}

}
