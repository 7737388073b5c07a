/*
 * Format codes require code system, value and display name, each with its own error; without a
 * LegalCodeChecker, any non-empty values pass.
 */
package dk.telnovan.validation.code;

import dk.telnovan.validation.LegalCodeChecker;
import dk.telnovan.validation.ValidationError;

public class FormatCodeValidation extends CodedValueValidation {
	
	public FormatCodeValidation(LegalCodeChecker legalCodeChecker) {
		super(legalCodeChecker, ValidationError.CODE_FORMAT_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM, ValidationError.CODE_FORMAT_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE, ValidationError.CODE_FORMAT_ILLEGAL_OR_UNSPECIFIED_DISPLAY_NAME, 
				true, true);
	}

	public FormatCodeValidation() {
		this(null);
	}
	
	
}
