/*
 * Reports SUBMISSIONSET_ENTRY_UUID_NOT_SPECIFIED when the submission set's entry UUID is null or
 * empty; a missing input or submission set yields an empty result.
 */
package dk.telnovan.validation.xds.submissionset.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.xds.XDSDocument;

public class SubmissionSetEntryUUIDValidator extends AbstractValidatorImpl<XDSDocument> {

	
	
	@Override
	protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
		ValidationResultSet validationResultSet = new ValidationResultSet();	
			
		// entry uuid is mandatory
		if (input != null && input.getSubmissionSet() != null) {			

			// Only emptiness is checked, so a whitespace-only or malformed UUID passes.
			if (input.getSubmissionSet().getEntryUuid()==null || input.getSubmissionSet().getEntryUuid().length()==0) {
				validationResultSet.addValidationResult(StandardValidationError.SUBMISSIONSET_ENTRY_UUID_NOT_SPECIFIED, validationLevel);
			}
		}
		
		return validationResultSet;
	}

	

}
