package dk.telnovan.validation.code;

import dk.telnovan.validation.ValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.code.util.ConfigCodeModelChecker;

/**
 * Encapsulates the validation logic for code values, cf. CD - clinical document datatype (HL7 v3 CDA rel. 2)
 */
public class CodedValueValidation {    
	
	private boolean isRequired;
	private boolean displayNameIsRequired;
	private ValidationError illegalOrUnspecifiedCodeSystemError;
	private ValidationError illegalOrUnspecifiedCodeValueError;
	private ValidationError illegalOrUnspecifiedDisplayNameError;
	private ValidationError illegalCodeError;
	
	private ConfigCodeModelChecker configCodeModelChecker;
	
	/**
	 * Creates a delegate to handle code model validation with the given error codes and deployment specific configuration
	 * 
	 * @param configCodeModel holds configuration such as supported code systems
	 * @param illegalOrUnspecifiedCodeSystemError
	 * @param illegalOrUnspecifiedCodeValueError
	 * @param illegalOrUnspecifiedDisplayNameError
	 * @param illegalCodeError reported when the code is not supported by the configuration
	 * @param isRequired whether the code system and code value must be present
	 * @param displayNameIsRequired whether the display name must be present
	 */
	public CodedValueValidation(ConfigCodeModel configCodeModel, ValidationError illegalOrUnspecifiedCodeSystemError,
			ValidationError illegalOrUnspecifiedCodeValueError,
			ValidationError illegalOrUnspecifiedDisplayNameError,
			ValidationError illegalCodeError,
			boolean isRequired,
			boolean displayNameIsRequired) {
		this.illegalOrUnspecifiedCodeSystemError = illegalOrUnspecifiedCodeSystemError;
		this.illegalOrUnspecifiedCodeValueError = illegalOrUnspecifiedCodeValueError;
		this.illegalOrUnspecifiedDisplayNameError = illegalOrUnspecifiedDisplayNameError;
		this.illegalCodeError = illegalCodeError;
		this.isRequired = isRequired;
		this.displayNameIsRequired = displayNameIsRequired;
		this.configCodeModelChecker = new ConfigCodeModelChecker(configCodeModel);
	}

	/**
	 * Validates the given {@link CodeModel} and returns validation results 
	 * 
	 * @param input the code model to validate
	 * @param validationLevel the validation level
	 * @return validation results
	 */
	public ValidationResultSet validate(CodeModel input, int validationLevel) {
		ValidationResultSet validationResultSet = new ValidationResultSet();
		
		ValidationResultSet validationResultSetCodeSystem = validateCodeSystem(input, illegalOrUnspecifiedCodeSystemError, isRequired, validationLevel);
		ValidationResultSet validationResultSetCodeValue = validateCodeValue(input, illegalOrUnspecifiedCodeValueError, isRequired, validationLevel);
		ValidationResultSet validationResultSetDisplayName = validateDisplayName(input, illegalOrUnspecifiedCodeValueError, displayNameIsRequired, validationLevel);
		ValidationResultSet validationResult = validateCodeModel(input, illegalCodeError, validationLevel);
		
		validationResultSet.addValidationResults(validationResultSetCodeSystem.getValidationResults());
		validationResultSet.addValidationResults(validationResultSetCodeValue.getValidationResults());
		validationResultSet.addValidationResults(validationResultSetDisplayName.getValidationResults());
        validationResultSet.addValidationResults(validationResult.getValidationResults());
		
		return validationResultSet;
	}
	
	/**
	 * Validates the {@code value} attribute of a {@link CodeModel},
	 * which when required must be provided as a non-empty string.
	 */
	protected ValidationResultSet validateCodeValue(CodeModel validation, ValidationError illegalOrUnspecifiedCodeValueError, boolean isRequired, int validationLevel) {
		ValidationResultSet validationResultSet = new ValidationResultSet();
		
		if(isRequired && (validation == null || validation.getValue() == null || validation.getValue().length() == 0)) {
			validationResultSet.addValidationResult(illegalOrUnspecifiedCodeValueError, validationLevel);    
			return validationResultSet;
		}
		return validationResultSet;
	}

	/**
	 * Validates the {@code codeSystem} attribute of a {@link CodeModel},
	 * which when required must be provided as a non-empty string.
	 */
	protected ValidationResultSet validateCodeSystem(CodeModel validation, ValidationError illegalOrUnspecifiedCodeSystemError, boolean isRequired, int validationLevel) {
		ValidationResultSet validationResultSet = new ValidationResultSet();

		if(isRequired && (validation == null || validation.getCodeSystem() == null || validation.getCodeSystem().length() == 0)) {
			validationResultSet.addValidationResult(illegalOrUnspecifiedCodeSystemError, validationLevel);    
			return validationResultSet;
		}
		return validationResultSet;
	}
	
	/**
	 * Validates the {@code displayName} attribute of a {@link CodeModel},
	 * which when required must be provided as a non-empty string.
	 * The configured display name error is reported.
	 */
	protected ValidationResultSet validateDisplayName(CodeModel validation, ValidationError illegalOrUnspecifiedCodeValueError, boolean isRequired, int validationLevel) {
		ValidationResultSet validationResultSet = new ValidationResultSet();

		if(isRequired && (validation == null || validation.getDisplayName() == null || validation.getDisplayName().length() == 0)) {
			validationResultSet.addValidationResult(illegalOrUnspecifiedDisplayNameError, validationLevel);    
			return validationResultSet;
		}
		return validationResultSet;
	}
	
	/**
	 * Checks whether the {@link CodeModel} represents an entry supported by the configuration.
	 */
	protected ValidationResultSet validateCodeModel(CodeModel validation, ValidationError illegalCodeError, int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();
        
        if (validation != null && !configCodeModelChecker.check(validation)) {
            validationResultSet.addValidationResult(illegalCodeError, validationLevel);            
        }
        return validationResultSet;
    }
	
    
    
}
