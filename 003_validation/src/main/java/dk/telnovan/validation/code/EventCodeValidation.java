package dk.telnovan.validation.code;

import dk.telnovan.validation.StandardValidationError;

/**
 * Validates the header event code.
 * <p>
 * Valid event codes should:
 * <ul>
 * <li>Have a valid code system</li>
 * <li>Have a supported code value</li>
 * <li>Have a supported display name</li>
 * </ul>
 * 
 */
public class EventCodeValidation extends CodedValueValidation {
	
	public EventCodeValidation(ConfigCodeModel configCodeModel) {
		super(configCodeModel, StandardValidationError.CODE_EVENT_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM,
                StandardValidationError.CODE_EVENT_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE,
                StandardValidationError.CODE_EVENT_ILLEGAL_OR_UNSPECIFIED_DISPLAY_NAME,
                StandardValidationError.CODE_EVENT_ILLEGAL, true, true);
	}

}
