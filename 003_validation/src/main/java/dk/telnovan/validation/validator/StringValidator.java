/*
 * Validates a string in three stages and stops at the first failure: presence, then length, then
 * membership in a set of allowed values. Every failure reports the same error, so one call yields
 * at most one result.
 */
package dk.telnovan.validation.validator;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.Validator;

import java.util.Set;

/**
 * Used for validating string inputs against a whitelist of approved values.
 */
public class StringValidator implements Validator<String> {

	/**
	 * A null set disables the whitelist, so any non-empty string within the length limit is
	 * accepted.
	 */
	private final Set<String> legalValues;
	private boolean isRequired;
	private int maxLength;
	private StandardValidationError illegalOrUnspecifiedStringError;

	public StringValidator(Set<String> legalValues,
			StandardValidationError illegalOrUnspecifiedValueError,
			boolean isRequired, int maxLength) {
		this.legalValues = legalValues;
		this.illegalOrUnspecifiedStringError = illegalOrUnspecifiedValueError;
		this.isRequired = isRequired;
		this.maxLength = maxLength;
	}

	@Override
	public ValidationResultSet validate(String input, int validationLevel) {
		return this.validateString(input, this.illegalOrUnspecifiedStringError,
				this.isRequired, validationLevel);
	}

	private ValidationResultSet validateString(String validation,
			StandardValidationError illegalOrUnspecifiedValueError,
			boolean isRequired, int validationLevel) {

		ValidationResultSet validationResultSet = new ValidationResultSet();

		// Null and empty strings return here, skipping the length and whitelist tests, and count
		// as an error only when required.
		if (validation == null || validation.length() == 0) {
			if (isRequired) {
				validationResultSet.addValidationResult(
						illegalOrUnspecifiedValueError, validationLevel);

			}

			return validationResultSet;
		}

		// > 0 means that a max length is enforced
		if (maxLength > 0 && validation.length() > maxLength) {
			validationResultSet.addValidationResult(
					illegalOrUnspecifiedValueError, validationLevel);
			return validationResultSet;
		}

		// For example, with legalValues {"A","B"} and maxLength 3, "C" fails here, while "ABCD"
		// already failed the length test. Set.contains needs an exact match, including case and
		// whitespace.
		if (legalValues != null
				&& !legalValues.contains(validation)) {
			validationResultSet.addValidationResult(
					illegalOrUnspecifiedValueError, validationLevel);
			return validationResultSet;
		}

		return validationResultSet;
	}
}
