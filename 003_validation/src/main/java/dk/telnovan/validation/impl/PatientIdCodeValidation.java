/*
 * Validates a patient id code with CodedValueValidator alone. It passes null for the display-name
 * error and false as the last flag, and adds no check.
 */
package dk.telnovan.validation.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.config.ConfigCodeModel;
import dk.telnovan.validation.validator.CodedValueValidator;

public class PatientIdCodeValidation extends CodedValueValidator {
	public PatientIdCodeValidation(ConfigCodeModel configCodeModel) {
		super(configCodeModel, StandardValidationError.CODE_PATIENT_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM, StandardValidationError.CODE_PATIENT_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE, null, StandardValidationError.CODE_PATIENT_ILLEGAL, true, false);
	}
}
