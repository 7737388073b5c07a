/*
 * Checks one CodeModel against a fixed configuration of required fields, error codes and an
 * optional LegalCodeChecker. validate runs four checks (code system, value, display name, legal
 * code), each building its own ValidationResultSet, and merges their errors in that order into a
 * new set. The three field checks are protected hooks: subclasses override them, call super first,
 * and then add format rules to the returned set. The input must not be null, because the field
 * checks call its getters.
 */
package dk.telnovan.validation.code;

import dk.telnovan.validation.LegalCodeChecker;
import dk.telnovan.validation.ValidationError;
import dk.telnovan.validation.ValidationResultSet;

public class CodedValueValidation {

	/**
	 * One flag governs both code system and value; the display name has its own flag, so
	 * subclasses can make only it optional.
	 */
	private boolean isRequired;
	private boolean displayNameIsRequired;
	/**
	 * An error may be null when its field is not required, since it is only added when the
	 * matching flag is true.
	 */
	private ValidationError illegalOrUnspecifiedCodeSystemError;
	private ValidationError illegalOrUnspecifiedCodeValueError;
	private ValidationError illegalOrUnspecifiedDisplayNameError;
	
	/**
	 * If this is null, validateCodeModel skips the legal-code check.
	 */
	private LegalCodeChecker legalCodeChecker;
	
	public CodedValueValidation(LegalCodeChecker legalCodeChecker, ValidationError illegalOrUnspecifiedCodeSystemError, ValidationError illegalOrUnspecifiedCodeValueError, 
			ValidationError illegalOrUnspecifiedDisplayNameError, boolean isRequired, boolean displayNameIsRequired) {
		this.legalCodeChecker=legalCodeChecker;
		this.illegalOrUnspecifiedCodeSystemError = illegalOrUnspecifiedCodeSystemError;
		this.illegalOrUnspecifiedCodeValueError = illegalOrUnspecifiedCodeValueError;
		this.illegalOrUnspecifiedDisplayNameError = illegalOrUnspecifiedDisplayNameError;
		this.isRequired = isRequired;
		this.displayNameIsRequired = displayNameIsRequired;
	}

	/**
	 * Validate the content of all codedValues
	 * @param input models codedValue
	 * @return validationResultSet with errors, otherwise an empty ValidationResultSet
	 */
	public ValidationResultSet validate(CodeModel input) {
		ValidationResultSet validationResultSet = new ValidationResultSet();

		ValidationResultSet validationResultSetCodeSystem = validateCodeSystem(input, illegalOrUnspecifiedCodeSystemError, isRequired);
		ValidationResultSet validationResultSetCodeValue = validateCodeValue(input, illegalOrUnspecifiedCodeValueError, isRequired);
		// The display-name check reports the error held in illegalOrUnspecifiedDisplayNameError,
		// not the argument passed here.
		ValidationResultSet validationResultSetDisplayName = validateDisplayName(input, illegalOrUnspecifiedCodeValueError, displayNameIsRequired);
		ValidationResultSet validationResult = validateCodeModel(input);
		
		// aggregate errors
		validationResultSet.addErrors(validationResultSetCodeSystem.getErrors());
		validationResultSet.addErrors(validationResultSetCodeValue.getErrors());
		validationResultSet.addErrors(validationResultSetDisplayName.getErrors());
		validationResultSet.addErrors(validationResult.getErrors());
		
		return validationResultSet;
	}
	
	
	protected ValidationResultSet validateCodeValue(CodeModel validation, ValidationError illegalOrUnspecifiedCodeValueError, boolean isRequired) {
		ValidationResultSet validationResultSet = new ValidationResultSet();
		
		// An empty string counts as unspecified, just like null; when the field is not required,
		// nothing is checked, so "" passes.
		if ( isRequired && (validation.getValue() == null || validation.getValue().length() == 0) ) { // "Is mandatory and codeValue is null or empty"
			validationResultSet.addError(illegalOrUnspecifiedCodeValueError);
			return validationResultSet;
		}
		return validationResultSet;
	}

	protected ValidationResultSet validateCodeSystem(CodeModel validation, ValidationError illegalOrUnspecifiedCodeSystemError, boolean isRequired) { 
		ValidationResultSet validationResultSet = new ValidationResultSet();
		
		// Only presence is checked here; whether the code system is allowed is decided by the
		// legal-code checker.
		if ( isRequired && (validation.getCodeSystem() == null || validation.getCodeSystem().length() == 0) ) { // "Is mandatory and codeSystem is null or empty"
			validationResultSet.addError(illegalOrUnspecifiedCodeSystemError);
			return validationResultSet;
		}
		return validationResultSet;
	}
	
	protected ValidationResultSet validateDisplayName(CodeModel validation, ValidationError illegalOrUnspecifiedCodeValueError, boolean isRequired) { 
		ValidationResultSet validationResultSet = new ValidationResultSet();

		// If displayNameIsRequired is false, the display-name error may be null and is never used.
		if ( isRequired && (validation.getDisplayName() == null || validation.getDisplayName().length()==0) ) { // isMandatory and codeDisplayName is null or empty
			validationResultSet.addError(illegalOrUnspecifiedDisplayNameError);
			return validationResultSet;
		}
		return validationResultSet;
	}

	
	/**
	 * Validate the code against the legal code checker, if one is set
	 * @param validation
	 */
	protected ValidationResultSet validateCodeModel(CodeModel validation) {
		// Without a checker the result is an empty set; with one, the checker's own set is
		// returned as it is.
		ValidationResultSet validationResultSet = new ValidationResultSet();
		if (legalCodeChecker != null) {
			validationResultSet = legalCodeChecker.validate(validation);
		}
		return validationResultSet;
	}

	
}
