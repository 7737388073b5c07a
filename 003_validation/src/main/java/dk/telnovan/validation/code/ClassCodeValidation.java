package dk.telnovan.validation.code;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationError;
import dk.telnovan.validation.ValidationResultSet;

/**
 * Validates the header class code.
 * <p>
 * Valid class codes should:
 * <ul>
 * <li>Have a valid code system</li>
 * <li>Have a supported code value of at most 3 characters</li>
 * <li>Have a supported display name</li>
 * </ul>
 * 
 */
public class ClassCodeValidation extends CodedValueValidation {
	
	public ClassCodeValidation(ConfigCodeModel configCodeModel) {
		super(configCodeModel, StandardValidationError.CODE_CLASS_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM,
                StandardValidationError.CODE_CLASS_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE,
                StandardValidationError.CODE_CLASS_ILLEGAL_OR_UNSPECIFIED_DISPLAY_NAME,StandardValidationError.CODE_CLASS_ILLEGAL, true, true);
	}
    @Override
    protected ValidationResultSet validateCodeValue(CodeModel validation, ValidationError illegalOrUnspecifiedCodeValueError, boolean isRequired, int validationLevel) {
        ValidationResultSet validationResultSet = super.validateCodeValue(validation, illegalOrUnspecifiedCodeValueError, isRequired, validationLevel);
        if(validation != null && validation.getValue() != null && validation.getValue().length() > 3) {
            validationResultSet.addValidationResult(illegalOrUnspecifiedCodeValueError, validationLevel);
        }
        return validationResultSet;
    }
}
