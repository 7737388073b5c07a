/*
 * Practice setting codes require code system, value and display name, each with its own error; the
 * no-argument constructor gives no LegalCodeChecker, so only the fields' presence is checked.
 */
package dk.telnovan.validation.code;

import dk.telnovan.validation.LegalCodeChecker;
import dk.telnovan.validation.ValidationError;

public class PracticeSettingCodeValidation extends CodedValueValidation {
	
	public PracticeSettingCodeValidation(LegalCodeChecker legalCodeChecker) {
		super(legalCodeChecker, ValidationError.CODE_PRACTICE_SETTING_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM, ValidationError.CODE_PRACTICE_SETTING_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE, ValidationError.CODE_PRACTICE_SETTING_ILLEGAL_OR_UNSPECIFIED_DISPLAY_NAME, true, true);
	}

	public PracticeSettingCodeValidation() {
		this(null);
	}
	
	
}
