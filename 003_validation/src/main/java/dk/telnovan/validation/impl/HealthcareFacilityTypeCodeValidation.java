/*
 * Validates a healthcare facility type code through CodedValueValidator with its own four errors.
 * It then also requires a non-empty code value to be made up only of digits. The extra check runs
 * after the inherited one and adds to that result.
 */
package dk.telnovan.validation.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.config.ConfigCodeModel;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.validator.CodedValueValidator;

public class HealthcareFacilityTypeCodeValidation extends CodedValueValidator {

	/**
	 * Used with String.matches, which must match the whole string, so "123" passes and "12a" or "
	 * 123" fail. Plain \d matches only the ASCII digits 0-9.
	 */
	private static final String A_POSITIVE_NUMBER_OF_DIGITS = "\\d+";

	public HealthcareFacilityTypeCodeValidation(ConfigCodeModel configCodeModel) {
		super(configCodeModel, StandardValidationError.CODE_HEALTHCAREFACILITY_TYPE_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM, StandardValidationError.CODE_HEALTHCAREFACILITY_TYPE_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE, StandardValidationError.CODE_HEALTHCAREFACILITY_TYPE_ILLEGAL_OR_UNSPECIFIED_DISPLAY_NAME, StandardValidationError.CODE_HEALTHCAREFACILITY_TYPE_ILLEGAL, true, true);
    }

    @Override
    protected ValidationResultSet validateCodeValue(CodeModel validation, StandardValidationError illegalOrUnspecifiedCodeValueError, boolean isRequired, int validationLevel) {
        ValidationResultSet validationResultSet = super.validateCodeValue(validation, illegalOrUnspecifiedCodeValueError, isRequired, validationLevel);

        // The empty string is skipped here, so it is left to the inherited check. For example,
        // "12a" adds the code-value error. That error is the class constant, not the parameter,
        // though the constructor passes the same one.
        if (validation != null && validation.getValue() != null && validation.getValue().length() > 0 && !consistsOfDigits(validation.getValue())) {
            validationResultSet.addValidationResult(StandardValidationError.CODE_HEALTHCAREFACILITY_TYPE_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE, validationLevel);
        }

        return validationResultSet;
    }

    /**
     * Returns false for null, but validateCodeValue has already excluded null before calling it.
     */
    private boolean consistsOfDigits(String value) {
        if (value != null) {
            return value.matches(A_POSITIVE_NUMBER_OF_DIGITS);
        } else {
            return false;
        }
    }

}
