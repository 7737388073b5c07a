/*
 * Validates a title through StringValidator with no set of legal values and 127 as its length
 * argument.
 */
package dk.telnovan.validation.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.validator.StringValidator;

public class TitleValidation extends StringValidator {
	
	public static final int MAX_LENGTH = 127;

	public TitleValidation() {
		super(null, StandardValidationError.TITLE_ILLEGAL_OR_UNSPECIFIED_VALUE, true, MAX_LENGTH);
	}
}
