/*
 * Healthcare facility type codes require code system, value and display name, and the value must
 * also be made only of digits. The override calls super first, so a missing value and a non-digit
 * value each get the same value error.
 */
package dk.telnovan.validation.code;

import dk.telnovan.validation.LegalCodeChecker;
import dk.telnovan.validation.ValidationError;
import dk.telnovan.validation.ValidationResultSet;

public class HealthcareFacilityTypeCodeValidation extends CodedValueValidation {
	private static final String A_POSITIVE_NUMBER_OF_DIGITS = "\\d+";
	
	public HealthcareFacilityTypeCodeValidation(LegalCodeChecker legalCodeChecker) {
		super(legalCodeChecker, ValidationError.CODE_HEALTHCAREFACILITY_TYPE_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM, ValidationError.CODE_HEALTHCAREFACILITY_TYPE_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE, 
				ValidationError.CODE_HEALTHCAREFACILITY_TYPE_ILLEGAL_OR_UNSPECIFIED_DISPLAY_NAME, true, true);
	}

	public HealthcareFacilityTypeCodeValidation() {
		this(null);
	}
	
	@Override
	protected ValidationResultSet validateCodeValue(CodeModel validation, ValidationError illegalOrUnspecifiedCodeValueError, boolean isRequired) {
		ValidationResultSet validationResultSet = super.validateCodeValue(validation, illegalOrUnspecifiedCodeValueError, isRequired);
		
		// The length test skips empty values, which super already reported; "123" passes, while
		// "12a" and "-1" fail because matches needs the whole string to be one or more digits.
		if (validation.getValue() != null && validation.getValue().length()>0 &&  !consistsOfDigits(validation.getValue())) {
			validationResultSet.addError(ValidationError.CODE_HEALTHCAREFACILITY_TYPE_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE);
		}
		
		return validationResultSet;
	}
	
	private boolean consistsOfDigits(String value) {
		if (value!=null) {
			return value.matches(A_POSITIVE_NUMBER_OF_DIGITS);	
		}
		return false;
	}
}
