/*
 * Compares the patient id of the submission set with that of the document entry, checking the id
 * value first and the assigning-authority universal id second, and reports at most one patient-id
 * mismatch. validateInternal calls compare only when the input, document, document entry and
 * submission set are all present, and otherwise returns an empty result.
 */
package dk.telnovan.validation.xds.submissionset.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.xds.XDSDocument;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntry;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.SubmissionSet;

public class SubmissionSetCrossDocumentEntryPatientIdValidator extends AbstractValidatorImpl<XDSDocument> {

	
	@Override
	protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
		
 		if (input!=null && input.getDocument()!=null && input.getDocument().getDocumentEntry()!=null && input.getSubmissionSet()!=null) {
			return compare(input.getSubmissionSet(),input.getDocument().getDocumentEntry(), validationLevel);
		} else {
			return new ValidationResultSet(); // Dont compare if not fully specified
		}
			
	}

	private ValidationResultSet compare (SubmissionSet submisionSet, DocumentEntry docEntry, int validationLevel) {

		ValidationResultSet result = new ValidationResultSet();
		
		// A missing patient id and a missing assigning authority both reduce to null here, so ids
		// absent on both sides compare as equal.
		String submissionSetValue = submisionSet.getPatientId()==null ? null : submisionSet.getPatientId().getId();			
		String submissionSetCodeSystem = submisionSet.getPatientId()==null ? null : submisionSet.getPatientId().getAssigningAuthority()==null ? null : submisionSet.getPatientId().getAssigningAuthority().getUniversalId();

		String entryValue        = docEntry.getPatientId()==null ? null : docEntry.getPatientId().getId();			
		String entryCodeSystem   = docEntry.getPatientId()==null ? null : docEntry.getPatientId().getAssigningAuthority()==null ? null : docEntry.getPatientId().getAssigningAuthority().getUniversalId();
		
		// The branches form one chain, so the code-system checks run only when both id values are
		// null or equal. For example, set id 123 under authority A against entry id 123 under
		// authority B passes the three value branches and fails the last one. Ids that differ and
		// authorities that also differ still yield just one error.
		if (submissionSetValue==null && entryValue!=null) {
			// ERROR WRONG VALUE
			result.addValidationResult(StandardValidationError.CROSS_VALIDATION_SUBMISSIONSET_DOCUMENTENTRY_PATIENT_ID_MISMATCH, validationLevel);
		} else if (submissionSetValue!=null && entryValue==null) {
			// ERROR WRONG VALUE
			result.addValidationResult(StandardValidationError.CROSS_VALIDATION_SUBMISSIONSET_DOCUMENTENTRY_PATIENT_ID_MISMATCH, validationLevel);
		} else if (submissionSetValue!=null && entryValue!=null && submissionSetValue.equals(entryValue)==false) {
			// ERROR WRONG VALUE
			result.addValidationResult(StandardValidationError.CROSS_VALIDATION_SUBMISSIONSET_DOCUMENTENTRY_PATIENT_ID_MISMATCH, validationLevel);
		} else if (submissionSetCodeSystem==null && entryCodeSystem!=null) {
			// ERROR WRONG SYSTEM
			result.addValidationResult(StandardValidationError.CROSS_VALIDATION_SUBMISSIONSET_DOCUMENTENTRY_PATIENT_ID_MISMATCH, validationLevel);
		} else if (submissionSetCodeSystem!=null && entryCodeSystem==null) {
			// ERROR WRONG SYSTEM
			result.addValidationResult(StandardValidationError.CROSS_VALIDATION_SUBMISSIONSET_DOCUMENTENTRY_PATIENT_ID_MISMATCH, validationLevel);
		} else if (submissionSetCodeSystem!=null && entryCodeSystem!=null && submissionSetCodeSystem.equals(entryCodeSystem)==false) {
			// ERROR WRONG SYSTEM
			result.addValidationResult(StandardValidationError.CROSS_VALIDATION_SUBMISSIONSET_DOCUMENTENTRY_PATIENT_ID_MISMATCH, validationLevel);
		} 			
		
		// Empty when both ids match or both are absent.
		return result;
	}
	


}
