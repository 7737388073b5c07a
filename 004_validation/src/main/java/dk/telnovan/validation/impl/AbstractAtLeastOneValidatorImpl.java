package dk.telnovan.validation.impl;

import dk.telnovan.validation.ValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.Validator;

public abstract class AbstractAtLeastOneValidatorImpl<I> extends AbstractValidatorImpl<I> {

	protected boolean continueAfterInternalValidationError;

	/**
	 * Runs through all the sub validators. If at least one of the validators
	 * did something (i.e. didn't return null), then no error is added to the result.
	 * @param input whatever needs to be validated
	 * @param validationLevel the level of this validator; its children run one level below
	 * @return the result of the validation
	 */
	@Override
    public ValidationResultSet validate(I input, int validationLevel) {
    	ValidationResultSet result = validateInternal(input, validationLevel);
		boolean wasHandled = false;
		// Children run when the flag allows it or when the internal result has no errors. If they
		// are skipped, wasHandled stays false and the not-handled error is added on top of the
		// internal errors.
		if(continueAfterInternalValidationError || (result != null && result.getValidationResults().isEmpty())) {
			for(Validator<I> childValidator : this.childValidators) {
				ValidationResultSet resultChild = childValidator.validate(input, validationLevel + 1);
				if(resultChild != null) {
		    		// Any non-null child result counts as handled, even one with no errors, so no
		    		// not-handled error is added.
		    		wasHandled = true;
		    		result.addValidationResults(resultChild.getValidationResults());
				}
			}
		}
		if(!wasHandled && result != null) {
			result.addValidationResult(getWasNotHandledError(), validationLevel);
		}
    	return result;
    }

	/**
	 * @return an error indicating that none of the sub validators has handled the document
	 */
	protected abstract ValidationError getWasNotHandledError();
	
}
