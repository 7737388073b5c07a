/*
 * Accepts a string only if it fits an optional length limit and passes a ConfigValuesChecker built
 * from the given ConfigValues. Either failure reports the same single error.
 */
package dk.telnovan.validation.validator;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.Validator;
import dk.telnovan.validation.config.ConfigValues;
import dk.telnovan.validation.config.ConfigValuesChecker;

public class ConfigValuesValidator implements Validator<String> {

	private final int maxLength;
	private final StandardValidationError illegalValueError;
	private final ConfigValuesChecker configValuesChecker;

	public ConfigValuesValidator(ConfigValues configValues,
			StandardValidationError illegalValueError, int maxLength) {
		this.configValuesChecker = new ConfigValuesChecker(configValues);
		this.illegalValueError = illegalValueError;
		this.maxLength = maxLength;
	}

	@Override
	public ValidationResultSet validate(String input, int validationLevel) {
		ValidationResultSet validationResultSet = new ValidationResultSet();

		// A maxLength of zero or less turns the limit off. With maxLength 5, "ABCDEFG" (length 7)
		// adds one error and returns before the checker is consulted. A null input skips this test
		// and is left to the checker.
		if (maxLength > 0 && input != null && input.length() > maxLength) {
			validationResultSet.addValidationResult(illegalValueError,
					validationLevel);
			return validationResultSet;
		}

		if (!configValuesChecker.check(input)) {
			validationResultSet.addValidationResult(illegalValueError,
					validationLevel);
			return validationResultSet;
		}

		return validationResultSet;
	}

}
