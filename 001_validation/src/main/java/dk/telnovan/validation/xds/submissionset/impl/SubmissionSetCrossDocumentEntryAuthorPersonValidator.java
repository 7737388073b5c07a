/*
 * Reports a single author-person mismatch when the name parts of the submission set's authors
 * differ from those of the document entry's authors. validateInternal needs the input, document,
 * document entry and submission set to be present and otherwise returns an empty result. compare
 * flattens each side into one list of strings and passes both lists to StringCompare, whose
 * isEqualsTo decides equality.
 */
package dk.telnovan.validation.xds.submissionset.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.util.StringCompare;
import dk.telnovan.validation.xds.XDSDocument;

import java.util.ArrayList;
import java.util.List;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.Author;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntry;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.SubmissionSet;

public class SubmissionSetCrossDocumentEntryAuthorPersonValidator extends AbstractValidatorImpl<XDSDocument> {

	
	@Override
	protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
		
 		if (input!=null && input.getDocument()!=null && input.getDocument().getDocumentEntry()!=null && input.getSubmissionSet()!=null) {
			return compare(input.getSubmissionSet(),input.getDocument().getDocumentEntry(), validationLevel);
		} else {
			return new ValidationResultSet(); // Dont compare if not fully specified
		}
			
	}

	/**
	 * The comparison is skipped entirely when the submission set has no authors, so nothing is
	 * reported in that case.
	 */
	private ValidationResultSet compare (SubmissionSet submissionSet, DocumentEntry docEntry, int validationLevel) {
		ValidationResultSet result = new ValidationResultSet();
		
		// At least one author in submision set 
		if (submissionSet.getAuthors() != null && submissionSet.getAuthors().size()>=1) {
						
			// Extract author names selected on submission set
			List<String> namesListSubmissionSet = new ArrayList<String>();
			if (submissionSet.getAuthors()!=null) {
				for (Author author : submissionSet.getAuthors()) {
					
					// Collect each present name part for comparison
					if (author.getAuthorPerson()!=null && author.getAuthorPerson().getName()!=null) {
						if (author.getAuthorPerson().getName().getFamilyName()!=null) {
							namesListSubmissionSet.add(author.getAuthorPerson().getName().getFamilyName());
						}
						if (author.getAuthorPerson().getName().getGivenName()!=null) {
							namesListSubmissionSet.add(author.getAuthorPerson().getName().getGivenName());
						}
						if (author.getAuthorPerson().getName().getSecondAndFurtherGivenNames()!=null) {
							namesListSubmissionSet.add(author.getAuthorPerson().getName().getSecondAndFurtherGivenNames());
						}						
					}				
				}
			}			
						
			// Extract author names selected on document
			List<String> namesListDocumentEntry = new ArrayList<String>();
			if (docEntry.getAuthors()!=null) {
				for (Author author : docEntry.getAuthors()) {
					
					// Same extraction as the submission side, so both lists follow the same part
					// order; authors without a person or name add nothing.
					if (author.getAuthorPerson()!=null && author.getAuthorPerson().getName()!=null) {
						if (author.getAuthorPerson().getName().getFamilyName()!=null) {
							namesListDocumentEntry.add(author.getAuthorPerson().getName().getFamilyName());
						}
						if (author.getAuthorPerson().getName().getGivenName()!=null) {
							namesListDocumentEntry.add(author.getAuthorPerson().getName().getGivenName());
						}
						if (author.getAuthorPerson().getName().getSecondAndFurtherGivenNames()!=null) {
							namesListDocumentEntry.add(author.getAuthorPerson().getName().getSecondAndFurtherGivenNames());
						}						
					}
				}
			}

			// Compare list of author names selected on Submission set with list of author names selected on document
			
			StringCompare comparer = new StringCompare(namesListSubmissionSet);
			
			// Same list of authors on both submission set and documentEntry ?
			if (!comparer.isEqualsTo(namesListDocumentEntry)) {
				// At most one error is added, at the caller's validation level, however many names
				// differ.
				result.addValidationResult(StandardValidationError.CROSS_VALIDATION_SUBMISSIONSET_DOCUMENTENTRY_AUTHOR_PERSON_MISMATCH, validationLevel);				
			} 
		}
		
		return result;
	}
}
