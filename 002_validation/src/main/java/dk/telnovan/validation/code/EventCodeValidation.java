/*
 * Event codes require code system, value and display name, each with its own error; the
 * no-argument constructor gives no legal-code checker, so no list of allowed codes is applied.
 */
package dk.telnovan.validation.code;

import dk.telnovan.validation.LegalCodeChecker;
import dk.telnovan.validation.ValidationError;

public class EventCodeValidation extends CodedValueValidation {
	
	public EventCodeValidation(LegalCodeChecker legalCodeChecker) {
		super(legalCodeChecker, ValidationError.CODE_EVENT_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM, ValidationError.CODE_EVENT_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE, ValidationError.CODE_EVENT_ILLEGAL_OR_UNSPECIFIED_DISPLAY_NAME, true, true);
	}

	public EventCodeValidation() {
		this(null);
	}
	
	
}
