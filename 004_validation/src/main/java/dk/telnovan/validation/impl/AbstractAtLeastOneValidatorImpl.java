package dk.telnovan.validation.impl;

import dk.telnovan.validation.ValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.Validator;

public abstract class AbstractAtLeastOneValidatorImpl<I> extends AbstractValidatorImpl<I> {

	/**
	 * Runs through all the sub validators. If at least one of the validators
	 * did something (i.e. didn't return null), then no error is added to the result.
	 * @param input whatever needs to be validated
	 * @return the result of the validation
	 */
	@Override
    public ValidationResultSet validate(I input) {
    	ValidationResultSet result = validateInternal(input);
		boolean wasHandled = false;
		// Children run when the flag allows it or when the internal result has no errors. If they
		// are skipped, wasHandled stays false and the not-handled error is added on top of the
		// internal errors.
		if(continueAfterInternalValidationError || (result != null && !result.hasErrors())) {
			for(Validator<I> childValidator : this.childValidators) {
				ValidationResultSet resultChild = childValidator.validate(input);
				if(resultChild != null) {
		    		// Any non-null child result counts as handled, even one with no errors, so no
		    		// not-handled error is added.
		    		wasHandled = true;
		    		result.addErrors(resultChild.getErrors());
				}
			}
		}
		if(!wasHandled && result != null) {
			result.addError(getWasNotHandledError());
		}
    	return result;
    }

	/**
	 * @return an error indicating that none of the sub validators has handled the document
	 */
	protected abstract ValidationError getWasNotHandledError();
	
}
