/*
 * Validates an organisation code through CodedValueValidator, with no display-name error and false
 * as the last flag. For one specific code system it also requires the value to be exactly
 * YDERNUMMER_LENGTH ASCII digits. It adds that error to the inherited result.
 */
package dk.telnovan.validation.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.config.ConfigCodeModel;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.type.DefaultCodes;
import dk.telnovan.validation.validator.CodedValueValidator;

public class OrganisationCodeValidation extends CodedValueValidator {

    private static final int YDERNUMMER_LENGTH = 6;

	public OrganisationCodeValidation(ConfigCodeModel configCodeModel) {
		super(configCodeModel, StandardValidationError.CODE_ORGANISATION_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM, StandardValidationError.CODE_ORGANISATION_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE, null, StandardValidationError.CODE_ORGANISATION_ILLEGAL, true, false);
	}

    @Override
    protected ValidationResultSet validateCodeValue(CodeModel validation, StandardValidationError illegalOrUnspecifiedCodeValueError, boolean isRequired, int validationLevel) {
        ValidationResultSet validationResultSet = super.validateCodeValue(validation, illegalOrUnspecifiedCodeValueError, isRequired, validationLevel);

        // Applies only when the code system is exactly YDERNUMMER_OID and a value is present.
        // Other code systems get only the inherited checks.
        if (validation != null && validation.getCodeSystem() != null && validation.getCodeSystem().equals(DefaultCodes.YDERNUMMER_OID) && validation.getValue() != null) {
            // The else-if adds at most one error here. "12345" fails on length, "12345a" fails on
            // the digit test, and "123456" passes.
            if (validation.getValue().length() != YDERNUMMER_LENGTH) {
                validationResultSet.addValidationResult(StandardValidationError.CODE_ORGANISATION_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE, validationLevel);
            } else if (!isNumeric(validation.getValue())) {
                validationResultSet.addValidationResult(StandardValidationError.CODE_ORGANISATION_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE, validationLevel);
            }
        }
        return validationResultSet;
    }

    /**
     * String.matches needs the whole string to be ASCII digits. The caller has already made sure
     * the value is not null.
     */
    private static boolean isNumeric(String strNum) {
        if (strNum.matches("[0-9]+")) {
            return true;
        }
        return false;
    }

}
