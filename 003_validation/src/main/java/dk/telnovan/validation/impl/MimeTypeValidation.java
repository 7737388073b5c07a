/*
 * Checks a MIME type by delegating to ConfigValuesValidator with the configured values and
 * MIMETYPE_ILLEGAL_VALUE as its error.
 */
package dk.telnovan.validation.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.config.ConfigValues;
import dk.telnovan.validation.validator.ConfigValuesValidator;

public class MimeTypeValidation extends ConfigValuesValidator {

	public MimeTypeValidation(ConfigValues values) {
		super(values, StandardValidationError.MIMETYPE_ILLEGAL_VALUE, 0);
	}
}
