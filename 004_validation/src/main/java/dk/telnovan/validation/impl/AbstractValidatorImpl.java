/*
 * Node that validates its own input first, then passes the same input to each child one level
 * deeper, merging all results into its own set.
 */
package dk.telnovan.validation.impl;

import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.Validator;

public abstract class AbstractValidatorImpl<I> extends AbstractValidator<I, I> {

	@Override
	public ValidationResultSet validate(I input, int validationLevel) {
		ValidationResultSet result = validateInternal(input, validationLevel);

		// Incremented after validateInternal so this node reports at the given level and its
		// children at the next one, for example 0 and then 1.
		validationLevel++;

		for (Validator<I> childValidator : childValidators) {
			ValidationResultSet resultChild = childValidator.validate(input, validationLevel);
			result.addValidationResults(resultChild.getValidationResults());
		}

		return result;
	}

//	The real implementation to be done in each validator
	protected abstract ValidationResultSet validateInternal(I input, int validationLevel);
}
