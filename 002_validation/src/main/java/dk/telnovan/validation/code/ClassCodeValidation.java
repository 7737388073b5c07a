/*
 * Class-code validation requires a code system, a value and a display name, and adds one rule of
 * its own: the code value may be at most three characters long.
 */
package dk.telnovan.validation.code;

import dk.telnovan.validation.LegalCodeChecker;
import dk.telnovan.validation.ValidationError;
import dk.telnovan.validation.ValidationResultSet;

public class ClassCodeValidation extends CodedValueValidation {
	
	public ClassCodeValidation(LegalCodeChecker legalCodeChecker) {
		super(legalCodeChecker, ValidationError.CODE_CLASS_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM, ValidationError.CODE_CLASS_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE, 
				ValidationError.CODE_CLASS_ILLEGAL_OR_UNSPECIFIED_DISPLAY_NAME, true, true);
	}

	public ClassCodeValidation() {
		this(null);
	}
	
	@Override
	protected ValidationResultSet validateCodeValue(CodeModel validation, ValidationError illegalOrUnspecifiedCodeValueError, boolean isRequired) {
		ValidationResultSet validationResultSet = super.validateCodeValue(validation, illegalOrUnspecifiedCodeValueError, isRequired);
		
		// An empty or null value has already failed in super when the value is required, and it is
		// not counted again here; "ABCD" passes that check but gets the error here because 4 > 3.
		if (validation.getValue() != null && validation.getValue().length()>3) {
			validationResultSet.addError(illegalOrUnspecifiedCodeValueError);
		}
		
		return validationResultSet;
	}
}
