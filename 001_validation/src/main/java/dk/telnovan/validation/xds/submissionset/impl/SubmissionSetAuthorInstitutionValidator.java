/*
 * Checks each author institution on the submission set's author by passing its assigning-authority
 * universal id, id number and organisation name, packed as a CodeModel, to the injected
 * OrganisationCodeValidation, and merges every returned result into one set. Nothing is reported
 * when the input, submission set, author or institution list is missing or empty, or when no
 * OrganisationCodeValidation was supplied, so an absent institution is not itself an error here.
 */
package dk.telnovan.validation.xds.submissionset.impl;

import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.impl.OrganisationCodeValidation;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.xds.XDSDocument;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.Organization;

public class SubmissionSetAuthorInstitutionValidator  extends AbstractValidatorImpl<XDSDocument> {

	private OrganisationCodeValidation organisationCodeValidation;
	
	
	public SubmissionSetAuthorInstitutionValidator(OrganisationCodeValidation organisationCodeValidation) {
		 this.organisationCodeValidation = organisationCodeValidation;
	}

	
	@Override
	protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
		ValidationResultSet validationResultSet = new ValidationResultSet();
		
		// One or more author institutions
		if (input != null && input.getSubmissionSet() != null) {
			if (input.getSubmissionSet().getAuthor() != null && input.getSubmissionSet().getAuthor().getAuthorInstitution() != null && input.getSubmissionSet().getAuthor().getAuthorInstitution().size()>0) {

				// verify each
				if (organisationCodeValidation != null) {
					for (Organization authorInstitution : input.getSubmissionSet().getAuthor().getAuthorInstitution()) {
						// Null entries in the institution list are skipped rather than reported.
						if (authorInstitution!=null) {
														
							// The code system is null when the organisation has no assigning
							// authority; otherwise it is that authority's universal id, which may
							// itself be null.
							String codeSystem = authorInstitution.getAssigningAuthority() == null ? null : authorInstitution.getAssigningAuthority().getUniversalId() == null ? null :  authorInstitution.getAssigningAuthority().getUniversalId();
							
							ValidationResultSet singleValidation = organisationCodeValidation.validate(new CodeModel(codeSystem, authorInstitution.getIdNumber(), authorInstitution.getOrganizationName()), validationLevel);
							
							// Only the individual results are copied across, so results from all
							// institutions end up in the one set returned below.
							validationResultSet.addValidationResults(singleValidation.getValidationResults());								
						}
					}
				}
 			}
		}
					
		return validationResultSet;
	}

}
