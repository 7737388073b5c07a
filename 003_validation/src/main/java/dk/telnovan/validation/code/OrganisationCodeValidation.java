package dk.telnovan.validation.code;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationError;
import dk.telnovan.validation.ValidationResultSet;

/**
 * Validates the custodian organisation code.
 * <p>
 * Valid organisation codes should:
 * <ul>
 * <li>Have a valid code system</li>
 * <li>Have a 6 digit code value when the code system is the Yder code system</li>
 * </ul>
 * 
 */
public class OrganisationCodeValidation extends CodedValueValidation {
	
	
	
	private static final int YDERNUMMER_LENGTH = 6;

	public OrganisationCodeValidation(ConfigCodeModel configCodeModel) {
		super(configCodeModel, StandardValidationError.CODE_ORGANISATION_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM,
                StandardValidationError.CODE_ORGANISATION_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE,null, StandardValidationError.CODE_ORGANISATION_ILLEGAL, true, false);
	}

	/**
	 * Additional check of valid Yder number/code representations against the rules for such.
	 */
	@Override
	protected ValidationResultSet validateCodeValue(CodeModel validation, ValidationError illegalOrUnspecifiedCodeValueError, boolean isRequired, int validationLevel) {
		ValidationResultSet validationResultSet = super.validateCodeValue(validation, illegalOrUnspecifiedCodeValueError, isRequired, validationLevel);
        if (validation != null && validation.getCodeSystem()!= null && validation.getCodeSystem().equals(DefaultCodes.YDERNUMMER_OID) && validation.getValue() != null) {
    		if(validation.getValue().length() != YDERNUMMER_LENGTH) {
                validationResultSet.addValidationResult(StandardValidationError.CODE_ORGANISATION_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE, validationLevel);
            } else if(!isNumeric(validation.getValue())) {
                validationResultSet.addValidationResult(StandardValidationError.CODE_ORGANISATION_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE, validationLevel);
            } 
        }
		return validationResultSet;
	}
	
	private static boolean isNumeric(String strNum) {
	    if (strNum.matches("[0-9]+")) {
	    	return true;
	    }
	    return false;
	}


}
