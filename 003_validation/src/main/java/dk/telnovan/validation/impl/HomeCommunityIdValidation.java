/*
 * Checks a home community id by delegating to ConfigValuesValidator with the configured values and
 * HOME_COMMUNITY_ID_ILLEGAL_VALUE as its error.
 */
package dk.telnovan.validation.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.config.ConfigValues;
import dk.telnovan.validation.validator.ConfigValuesValidator;

public class HomeCommunityIdValidation extends ConfigValuesValidator {

	public HomeCommunityIdValidation(ConfigValues values) {
		super(values, StandardValidationError.HOME_COMMUNITY_ID_ILLEGAL_VALUE, 0);
	}
}
