/*
 * Reports SUBMISSIONSET_UNIQUE_ID_NOT_SPECIFIED when the submission set's unique id is null or
 * empty; a missing input or submission set yields an empty result.
 */
package dk.telnovan.validation.xds.submissionset.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.xds.XDSDocument;

public class SubmissionSetUniqueIdValidator extends AbstractValidatorImpl<XDSDocument> {

	
	
	@Override
	protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
		ValidationResultSet validationResultSet = new ValidationResultSet();	
			
		// unique id is mandatory
		if (input != null && input.getSubmissionSet() != null) {			

			// Only presence is checked, so any non-empty string, including whitespace or a badly
			// formed id, passes.
			if (input.getSubmissionSet().getUniqueId()==null || input.getSubmissionSet().getUniqueId().length()==0) {
				validationResultSet.addValidationResult(StandardValidationError.SUBMISSIONSET_UNIQUE_ID_NOT_SPECIFIED, validationLevel);				
			}
		}
		
		return validationResultSet;
	}

	

}
