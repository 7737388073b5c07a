/*
 * Reports a single author-institution mismatch when the institutions named by the submission set's
 * authors differ from those named by the document entry's authors. validateInternal needs the
 * input, its document, the document entry and the submission set to be present and otherwise
 * returns an empty result. compare then flattens both sides into CodeModel lists in author order
 * and hands them to CodedModelCompare, whose isEqualsTo decides what counts as the same list.
 */
package dk.telnovan.validation.xds.submissionset.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.util.CodedModelCompare;
import dk.telnovan.validation.xds.XDSDocument;

import java.util.ArrayList;
import java.util.List;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.Author;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntry;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.Organization;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.SubmissionSet;

public class SubmissionSetCrossDocumentEntryAuthorInstitutionValidator extends AbstractValidatorImpl<XDSDocument> {

	
	@Override
	protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
		
 		if (input!=null && input.getDocument()!=null && input.getDocument().getDocumentEntry()!=null && input.getSubmissionSet()!=null) {
			return compare(input.getSubmissionSet(),input.getDocument().getDocumentEntry(), validationLevel);
		} else {
			return new ValidationResultSet(); // Dont compare if not fully specified
		}
			
	}

	/**
	 * Returns an empty result when the submission set's author list is null or empty, so a
	 * document entry with authors of its own is not checked against an author-less submission set.
	 */
	private ValidationResultSet compare (SubmissionSet submissionSet, DocumentEntry docEntry, int validationLevel) {
		ValidationResultSet result = new ValidationResultSet();
		
		// At least one author in submision set 
		if (submissionSet.getAuthors() != null && submissionSet.getAuthors().size()>=1) {
						
			// Extract institutions selected on submission set
			List<CodeModel> codeModelSubmissionSetList = new ArrayList<CodeModel>();
			// Each institution becomes a CodeModel of assigning-authority universal id (null if
			// there is no authority), id number and organisation name. Null authors, null
			// institution lists and null institutions contribute nothing.
			if (submissionSet.getAuthors()!=null) {
				for (Author author : submissionSet.getAuthors()) {
					if (author!=null && author.getAuthorInstitution()!=null) {
						for (Organization organisation : author.getAuthorInstitution()) {
							if (organisation!=null) {
								String codeSystem = organisation.getAssigningAuthority() == null ? null : organisation.getAssigningAuthority().getUniversalId() == null ? null :  organisation.getAssigningAuthority().getUniversalId();
								codeModelSubmissionSetList.add(new CodeModel(codeSystem,organisation.getIdNumber(), organisation.getOrganizationName()));
							}
						}
					}
				}
			}			
			// Extract institutions selected on document
			List<CodeModel> codeModelDocumentEntryList = new ArrayList<CodeModel>();
			// The entry side is built the same way, but a null author list on the entry is allowed
			// and simply leaves this list empty.
			if (docEntry.getAuthors()!=null) {
				for (Author author : docEntry.getAuthors()) {
					if (author!=null && author.getAuthorInstitution()!=null) {
						for (Organization organisation : author.getAuthorInstitution()) {
							if (organisation!=null) {
								String codeSystem = organisation.getAssigningAuthority() == null ? null : organisation.getAssigningAuthority().getUniversalId() == null ? null :  organisation.getAssigningAuthority().getUniversalId();
								codeModelDocumentEntryList.add(new CodeModel(codeSystem,organisation.getIdNumber(), organisation.getOrganizationName()));
							}
						}
					}
				}
			}

			// Compare list of authoring institutions selected on Submission set with list of authoring institutions selected on document
			
			CodedModelCompare comparer = new CodedModelCompare(codeModelSubmissionSetList);
			
			// Same list of authors on both submission set and documentEntry ?
			if (!comparer.isEqualsTo(codeModelDocumentEntryList)) {
				// At most one error is added, at the caller's validation level, however many
				// institutions differ.
				result.addValidationResult(StandardValidationError.CROSS_VALIDATION_SUBMISSIONSET_DOCUMENTENTRY_AUTHOR_INSTITUTION_MISMATCH, validationLevel);				
			} 
		}
		
		return result;
	}
}
