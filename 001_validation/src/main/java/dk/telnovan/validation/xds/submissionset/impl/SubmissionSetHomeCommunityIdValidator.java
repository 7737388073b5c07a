/*
 * Validates the submission set's home community id. The constructor chooses whether its absence is
 * an error and which HomeCommunityIdValidation checks a present value. A missing input or
 * submission set yields an empty result.
 */
package dk.telnovan.validation.xds.submissionset.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.impl.HomeCommunityIdValidation;
import dk.telnovan.validation.xds.XDSDocument;

public class SubmissionSetHomeCommunityIdValidator extends AbstractValidatorImpl<XDSDocument> {


	private final boolean required;
	private final HomeCommunityIdValidation homeCommunityIdValidation;
	
	public SubmissionSetHomeCommunityIdValidator(boolean required, HomeCommunityIdValidation homeCommunityIdValidation) {
		this.required = required;
		this.homeCommunityIdValidation = homeCommunityIdValidation;
	}
	
	@Override
	protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
		ValidationResultSet validationResultSet = new ValidationResultSet();	
			
		if (input != null &&   input.getSubmissionSet() != null) {
			
			// There are three cases. An optional id that is null returns at once, a required id
			// that is null reports SUBMISSIONSET_HOME_COMMUNITY_ID_NOT_SPECIFIED, and any non-null
			// value, even an empty string, goes to the delegate.
			if (required==false && input.getSubmissionSet().getHomeCommunityId()==null) {
				return validationResultSet; // Nothing to do - not forced, no value and no need for validation
			} else if (input.getSubmissionSet().getHomeCommunityId() == null) {
				validationResultSet.addValidationResult(StandardValidationError.SUBMISSIONSET_HOME_COMMUNITY_ID_NOT_SPECIFIED, validationLevel);
			} else {
				
				// Validate home community id
				if (homeCommunityIdValidation!=null) {
					ValidationResultSet singleValidation = homeCommunityIdValidation.validate(input.getSubmissionSet().getHomeCommunityId(), validationLevel);
					validationResultSet.addValidationResults(singleValidation.getValidationResults());
				}				
			}																
		}
		
		return validationResultSet;
	}


}
