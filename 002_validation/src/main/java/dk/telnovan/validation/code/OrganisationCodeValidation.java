/*
 * Organisation codes require code system and value but not a display name. An extra rule applies
 * only under YDERNUMMER_OID: the value must be exactly six ASCII digits. Codes under other
 * systems, such as SOR_OID, get only the presence checks and the optional legal-code check.
 */
package dk.telnovan.validation.code;

import dk.telnovan.validation.LegalCodeChecker;
import dk.telnovan.validation.TerminologyDictionary;
import dk.telnovan.validation.ValidationError;
import dk.telnovan.validation.ValidationResultSet;

public class OrganisationCodeValidation extends CodedValueValidation {
	private static final int YDERNUMMER_LENGTH = 6;
	
	public OrganisationCodeValidation(LegalCodeChecker legalCodeChecker) {
		super(legalCodeChecker, ValidationError.CODE_ORGANISATION_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM, ValidationError.CODE_ORGANISATION_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE, 
				null, true, false);
	}
	
	public OrganisationCodeValidation() {
		this(null);
	}
	
	@Override
	protected ValidationResultSet validateCodeValue(CodeModel validation, ValidationError illegalOrUnspecifiedCodeValueError, boolean isRequired) {
		ValidationResultSet validationResultSet = super.validateCodeValue(validation, illegalOrUnspecifiedCodeValueError, isRequired);
		
		// The rule is skipped for a null value, which super reports when required; "12345" fails
		// on length, and "12345a" has length 6 but fails the digit test, with the else-if adding
		// just one error.
		if (validation.getCodeSystem()!=null && validation.getCodeSystem().equals(TerminologyDictionary.YDERNUMMER_OID) && validation.getValue()!=null) {
			// it is yderNummer
			if (validation.getValue().length() != YDERNUMMER_LENGTH) {
				validationResultSet.addError(ValidationError.CODE_ORGANISATION_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE);	
			} else if (!isNumeric(validation.getValue())) {
				validationResultSet.addError(ValidationError.CODE_ORGANISATION_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE);	
			}
		}
		
		return validationResultSet;
	}

	private static boolean isNumeric(String strNum) {
	    // "[0-9]+" must match the whole string, so signs, spaces and non-ASCII digits are
	    // rejected.
	    if (strNum.matches("[0-9]+")) {
	    	return true;
	    } else {
	    	return false;
	    }
	}
	
}
