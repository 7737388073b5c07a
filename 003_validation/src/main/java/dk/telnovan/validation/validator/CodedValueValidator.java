/*
 * Checks a CodeModel's code system, code value and display name for presence, then checks the
 * whole code against a configured code model, and merges every finding into one
 * ValidationResultSet. The constructor fixes the errors to report and the two required flags. It
 * also builds one ConfigCodeModelChecker that every call reuses. validate runs four independent
 * checks in a fixed order, each with its own result set, so a single input can yield up to four
 * results. Subclasses may override the protected checks.
 */
package dk.telnovan.validation.validator;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.Validator;
import dk.telnovan.validation.config.ConfigCodeModel;
import dk.telnovan.validation.config.ConfigCodeModelChecker;
import dk.telnovan.validation.type.CodeModel;

public abstract class CodedValueValidator implements Validator<CodeModel> {

	/**
	 * Governs both the code system and the code value checks; the display name has its own flag.
	 */
	private boolean isRequired;
	private boolean displayNameIsRequired;
	private StandardValidationError illegalOrUnspecifiedCodeSystemError;
	private StandardValidationError illegalOrUnspecifiedCodeValueError;
	private StandardValidationError illegalOrUnspecifiedDisplayNameError;
	private StandardValidationError illegalCodeError;

	/**
	 * Built once from the ConfigCodeModel in the constructor and consulted only by
	 * validateCodeModel.
	 */
	private ConfigCodeModelChecker configCodeModelChecker;

	public CodedValueValidator(ConfigCodeModel configCodeModel,
			StandardValidationError illegalOrUnspecifiedCodeSystemError,
			StandardValidationError illegalOrUnspecifiedCodeValueError,
			StandardValidationError illegalOrUnspecifiedDisplayNameError,
			StandardValidationError illegalCodeError, boolean isRequired,
			boolean displayNameIsRequired) {

		this.illegalOrUnspecifiedCodeSystemError = illegalOrUnspecifiedCodeSystemError;
		this.illegalOrUnspecifiedCodeValueError = illegalOrUnspecifiedCodeValueError;
		this.illegalOrUnspecifiedDisplayNameError = illegalOrUnspecifiedDisplayNameError;
		this.illegalCodeError = illegalCodeError;
		this.isRequired = isRequired;
		this.displayNameIsRequired = displayNameIsRequired;
		this.configCodeModelChecker = new ConfigCodeModelChecker(configCodeModel);
	}

	@Override
	public ValidationResultSet validate(CodeModel input, int validationLevel) {
		// No check stops the others, so a missing value does not prevent the code-model check from
		// also reporting. A null input counts as missing in each required presence check, and
		// validateCodeModel skips it.
		ValidationResultSet validationResultSet = new ValidationResultSet();


		ValidationResultSet validationResultSetCodeSystem = validateCodeSystem(input,
				this.illegalOrUnspecifiedCodeSystemError, this.isRequired, validationLevel);
		ValidationResultSet validationResultSetCodeValue = validateCodeValue(input,
				this.illegalOrUnspecifiedCodeValueError, this.isRequired, validationLevel);
		ValidationResultSet validationResultSetDisplayName = validateDisplayName(input,
				this.illegalOrUnspecifiedCodeValueError, this.displayNameIsRequired, validationLevel);
		ValidationResultSet validationResult = validateCodeModel(input, illegalCodeError, validationLevel);
		
		// Results are appended in check order: code system, code value, display name, code model.
		validationResultSet.addValidationResults(validationResultSetCodeSystem
				.getValidationResults());
		validationResultSet.addValidationResults(validationResultSetCodeValue
				.getValidationResults());
		validationResultSet.addValidationResults(validationResultSetDisplayName
				.getValidationResults());
		validationResultSet.addValidationResults(validationResult
				.getValidationResults());

		return validationResultSet;
	}

	/**
	 * Validates the Code value string. When required, the Code specified in
	 * the validation parameter must contain a value that is neither null nor "".
	 * 
	 * @param validation
	 *            The CodeModel to validate.
	 * @param illegalOrUnspecifiedCodeValueError
	 *            is the ValidationError to be reported if the input is
	 *            illegal.
	 * @param isRequired
	 *            whether a value is required
	 */
	protected ValidationResultSet validateCodeValue(CodeModel validation,
			StandardValidationError illegalOrUnspecifiedCodeValueError,
			boolean isRequired, int validationLevel) {

		ValidationResultSet validationResultSet = new ValidationResultSet();

		// A null input, null and empty are treated alike, but a value of only spaces has nonzero
		// length and passes. With isRequired false, getValue is never called and nothing is checked.
		if (isRequired
				&& (validation == null || validation.getValue() == null || validation
						.getValue().length() == 0)) {
			validationResultSet.addValidationResult(
					illegalOrUnspecifiedCodeValueError, validationLevel);
			return validationResultSet;
		}

		return validationResultSet;
	}

	/**
	 * Validates the Code system string. When required, the Code specified in
	 * the validation parameter must contain a code system that is neither
	 * null nor "".
	 * 
	 * @param validation
	 *            The CodeModel to validate.
	 * @param illegalOrUnspecifiedCodeSystemError
	 *            is the ValidationError to be reported if the input is
	 *            illegal.
	 * @param isRequired
	 *            whether a code system is required
	 */
	protected ValidationResultSet validateCodeSystem(CodeModel validation,
			StandardValidationError illegalOrUnspecifiedCodeSystemError,
			boolean isRequired, int validationLevel) {
		ValidationResultSet validationResultSet = new ValidationResultSet();

		// The short-circuit on isRequired means an optional code system is never read. For
		// example, codeSystem "" with isRequired true adds one result, and with false adds none.
		if (isRequired
				&& (validation == null || validation.getCodeSystem() == null || validation
						.getCodeSystem().length() == 0)) {
			validationResultSet.addValidationResult(
					illegalOrUnspecifiedCodeSystemError, validationLevel);
			return validationResultSet;
		}

		return validationResultSet;
	}

	/**
	 * Validates the Code Display Name string. When required, the Code specified
	 * in the validation parameter must contain a display name that is neither
	 * null nor "".
	 * 
	 * @param validation
	 *            The CodeModel to validate.
	 * @param illegalOrUnspecifiedCodeValueError
	 *            is not used; the display name error given to the
	 *            constructor is reported instead.
	 * @param isRequired
	 *            whether a display name is required
	 */
	protected ValidationResultSet validateDisplayName(CodeModel validation,
			StandardValidationError illegalOrUnspecifiedCodeValueError,
			boolean isRequired, int validationLevel) {
		ValidationResultSet validationResultSet = new ValidationResultSet();

		// Here isRequired comes from displayNameIsRequired in validate, so a code can require
		// system and value while leaving the display name optional.
		if (isRequired
				&& (validation == null || validation.getDisplayName() == null || validation
						.getDisplayName().length() == 0)) {
			validationResultSet.addValidationResult(
					illegalOrUnspecifiedDisplayNameError, validationLevel);
			return validationResultSet;
		}

		return validationResultSet;
	}


	/**
	 * Checks the Code against the configured code model.
	 * 
	 * @param validation
	 *            The CodeModel to validate; null is not checked.
	 * @param illegalCodeError
	 *            is the ValidationError to be reported if the input is
	 *            illegal.
	 */
	protected ValidationResultSet validateCodeModel(CodeModel validation,
			StandardValidationError illegalCodeError, int validationLevel) {
		ValidationResultSet validationResultSet = new ValidationResultSet();

		// This runs whatever the required flags say. The null guard means a missing CodeModel
		// never reaches the checker and yields no result here.
		if (validation != null && !configCodeModelChecker.check(validation)) {
			validationResultSet.addValidationResult(illegalCodeError,
					validationLevel);

		}

		return validationResultSet;
	}

}
