/*
 * Confidentiality codes require a code system and a value but not a display name, so no
 * display-name error is given; the no-argument constructor skips the legal-code check.
 */
package dk.telnovan.validation.code;

import dk.telnovan.validation.LegalCodeChecker;
import dk.telnovan.validation.ValidationError;

public class ConfidentialityCodeValidation extends CodedValueValidation {
	
	public ConfidentialityCodeValidation(LegalCodeChecker legalCodeChecker) {
		super(legalCodeChecker, ValidationError.CODE_CONFIDENTIALITY_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM, ValidationError.CODE_CONFIDENTIALITY_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE, 
				null, true, false);
	}

	public ConfidentialityCodeValidation() {
		this(null);
	}
	
	
}
