/*
 * Defines an error with a code and a message template, plus default methods that fill ':name'
 * tokens in that template. The map overload copies each entry into a new ValidationErrorBuilder
 * and passes it to the builder overload, which sets the template from getErrorMessage() and
 * builds, so implementors supply only the two abstract getters.
 */
package dk.telnovan.validation;

import java.util.Map;

/**
 * The specification of a validation error. This can be implemented by any {@link Enum}
 *
 */
public interface ValidationError {

	/**
	 * The identifier of the error.
	 *
	 * @return the error code
	 */
	String getErrorCode();

	/**
	 * The generic description of the error with optional variables
	 * If :blablabla is able to be replaced by something a non usable error message could be "Wrong type on specified field. Only :type is supported"
	 * and in this case one could add a variable {{"type", "Monster"}} the final result would be "Wrong type on specified field. Only Monster is supported"
	 *
	 * @return the generic description of the error.
	 */
	String getErrorMessage();

	/**
	 * Builds the error message and replaces with provided variables.
	 *
	 * @param replaceVariables The variables to use with the error message
	 * @return constructed error message
	 */
	default String getErrorMessage(Map<String, String> replaceVariables) {
		ValidationErrorBuilder validationErrorBuilder = new ValidationErrorBuilder();
		// A null map is treated like an empty one, so every token in the template stays as
		// written.
		if (replaceVariables != null) {
			replaceVariables.forEach(validationErrorBuilder::addReplacementVariable);
		}
		return getErrorMessage(validationErrorBuilder);
	}

	/**
	 * Use ValidationErrorBuilder to build error message
	 *
	 * @param validationErrorBuilder the validation error builder to use
	 * @return The error message
	 */
	default String getErrorMessage(ValidationErrorBuilder validationErrorBuilder) {
		// The template is set here, replacing any message already on the passed builder while
		// keeping its variables.
		return validationErrorBuilder.setErrorMessage(getErrorMessage())
				.build();
	}
}
