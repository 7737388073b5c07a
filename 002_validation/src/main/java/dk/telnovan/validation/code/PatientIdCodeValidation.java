/*
 * Patient-id codes require a code system and a value, with no display-name check; the checker
 * given, such as the CPR_OID one from TerminologyDictionary, restricts the code system.
 */
package dk.telnovan.validation.code;

import dk.telnovan.validation.LegalCodeChecker;
import dk.telnovan.validation.ValidationError;

public class PatientIdCodeValidation extends CodedValueValidation {
	
	public PatientIdCodeValidation(LegalCodeChecker legalCodeChecker) {
		super(legalCodeChecker, ValidationError.CODE_PATIENT_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM, ValidationError.CODE_PATIENT_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE, null, true, false);
	}

	public PatientIdCodeValidation() {
		this(null);
	}
	
	
}
