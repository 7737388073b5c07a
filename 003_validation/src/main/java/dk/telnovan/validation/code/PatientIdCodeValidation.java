package dk.telnovan.validation.code;

import dk.telnovan.validation.StandardValidationError;

/**
 * Validates the header patient ID code.
 * <p>
 * Valid patient ID codes should:
 * <ul>
 * <li>Have a valid code system</li>
 * <li>Have a supported code value</li>
 * </ul>
 * 
 */
public class PatientIdCodeValidation extends CodedValueValidation {

	public PatientIdCodeValidation(ConfigCodeModel configCodeModel) {
		super(configCodeModel, StandardValidationError.CODE_PATIENT_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM,
				StandardValidationError.CODE_PATIENT_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE,null, StandardValidationError.CODE_PATIENT_ILLEGAL, true, false);
	}
	
}
