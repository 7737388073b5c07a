/*
 * Validates an event code only by configuring CodedValueValidator with event-specific errors for
 * code system, code value, display name and illegal code. Both trailing flags are true, and no
 * check is added.
 */
package dk.telnovan.validation.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.config.ConfigCodeModel;
import dk.telnovan.validation.validator.CodedValueValidator;

public class EventCodeValidation extends CodedValueValidator {
	public EventCodeValidation(ConfigCodeModel configCodeModel) {
		super(configCodeModel, StandardValidationError.CODE_EVENT_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM, StandardValidationError.CODE_EVENT_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE, StandardValidationError.CODE_EVENT_ILLEGAL_OR_UNSPECIFIED_DISPLAY_NAME, StandardValidationError.CODE_EVENT_ILLEGAL, true, true);
	}
}
