package dk.telnovan.validation.code;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationError;
import dk.telnovan.validation.ValidationResultSet;

/**
 * Validates the header healthcare facility type code.
 * <p>
 * Valid healthcare facility type codes should:
 * <ul>
 * <li>Have a valid code system</li>
 * <li>Have a supported code value consisting of digits</li>
 * <li>Have a supported display name</li>
 * </ul>
 * 
 */
public class HealthcareFacilityTypeCodeValidation extends CodedValueValidation {

    private static final String A_POSITIVE_NUMBER_OF_DIGITS = "\\d+";

    public HealthcareFacilityTypeCodeValidation(ConfigCodeModel configCodeModel) {
        super(
                configCodeModel,
                StandardValidationError.CODE_HEALTHCAREFACILITY_TYPE_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM,
                StandardValidationError.CODE_HEALTHCAREFACILITY_TYPE_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE,
                StandardValidationError.CODE_HEALTHCAREFACILITY_TYPE_ILLEGAL_OR_UNSPECIFIED_DISPLAY_NAME,
                StandardValidationError.CODE_HEALTHCAREFACILITY_TYPE_ILLEGAL, true, true);
    }

    /**
     * Additional check of valid healthcare facility code representations against a series of digits.
     */
    @Override
    protected ValidationResultSet validateCodeValue(CodeModel validation, ValidationError illegalOrUnspecifiedCodeValueError, boolean isRequired, int validationLevel) {
        ValidationResultSet validationResultSet = super.validateCodeValue(validation, illegalOrUnspecifiedCodeValueError, isRequired, validationLevel);
        if(validation != null && validation.getValue() != null && validation.getValue().length() > 0
                && !consistsOfDigits(validation.getValue())) {
            validationResultSet.addValidationResult(StandardValidationError.CODE_HEALTHCAREFACILITY_TYPE_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE,
                    validationLevel);
        }
        return validationResultSet;
    }

    private boolean consistsOfDigits(String value) {
        if(value != null) {
            return value.matches(A_POSITIVE_NUMBER_OF_DIGITS);
        } else {
            return false;
        }
    }
}
