/*
 * Requires the submission set to carry a patient id and, when a PatientIdCodeValidation was
 * supplied, passes that id to it for checking and merges its results. A missing input or
 * submission set yields an empty result, while a missing patient id is reported as
 * SUBMISSIONSET_PATIENT_ID_NOT_SPECIFIED.
 */
package dk.telnovan.validation.xds.submissionset.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.impl.PatientIdCodeValidation;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.xds.XDSDocument;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.Identifiable;

public class SubmissionSetPatientIdValidator extends AbstractValidatorImpl<XDSDocument>  {

	private PatientIdCodeValidation patientIdCodeValidation;
	
	
	public SubmissionSetPatientIdValidator(PatientIdCodeValidation patientIdCodeValidation) {
		 this.patientIdCodeValidation = patientIdCodeValidation;
	}

	@Override
	protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
		ValidationResultSet validationResultSet = new ValidationResultSet();	
				
		if (input != null && input.getSubmissionSet() != null) {

			if (input.getSubmissionSet().getPatientId() == null) {
				validationResultSet.addValidationResult(StandardValidationError.SUBMISSIONSET_PATIENT_ID_NOT_SPECIFIED, validationLevel);				
			} else {
				
				// Find the patient id
				Identifiable patientId = input.getSubmissionSet().getPatientId();
				
				// Found a patient id - now verify if it is okay
				
				if (patientIdCodeValidation!=null) {
					// The code system is the assigning authority's universal id, or null when
					// there is no authority. Only system and id are supplied, so the third
					// CodeModel argument is null.
					String codeSystem = patientId.getAssigningAuthority() == null ? null : patientId.getAssigningAuthority().getUniversalId();
					ValidationResultSet singleValidation = patientIdCodeValidation.validate(new CodeModel(codeSystem,patientId.getId(),null), validationLevel);
					
					validationResultSet.addValidationResults(singleValidation.getValidationResults());					
				}									
			}
		}
		

		
		return validationResultSet;
	}

}
