/*
 * Cross-checks three parts of the patient data in the CDA header against the document entry's
 * source patient info: the name, the birth date and the gender. compare runs the three checks in
 * turn into one result set, so one call can add up to three errors, one per mismatching part.
 * Names become ordered lists for StringCompare. Birth dates become Calendars in compareDate for
 * DateCompare. The gender is cut to its first character before a StringCompare.
 */
package dk.telnovan.validation.cda.cross.impl;

import dk.telnovan.validation.ValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.datetime.DateCompare;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.string.StringCompare;
import dk.telnovan.validation.xds.XDSDocument;
import dk.s4.hl7.cda.model.cdametadata.CDAMetadata;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntry;

/**
 * Validates that that cda document entry source patient info are the same
 */

public class CdaCrossDocumentEntrySourcePatientInfoValidator extends AbstractValidatorImpl<XDSDocument> {

	@Override
	protected ValidationResultSet validateInternal(XDSDocument input) {
		// Null is returned instead of a result set when the input, document, document entry or CDA
		// header is missing.
		if(input != null && input.getDocument() != null && input.getDocument().getDocumentEntry() != null && input.getCdaHeader() != null) {
			return compare(input.getCdaHeader(), input.getDocument().getDocumentEntry());
		}
		
		return null;
	}
	
	private ValidationResultSet compare(CDAMetadata cdaMetadata, DocumentEntry documentEntry) {
		ValidationResultSet validationResultSet = new ValidationResultSet();
	
		//Name of source patient
		List<String> namesListCDAMetadata = new ArrayList<String>();
		// Parts are gathered as prefix, family name, first given name and the remaining given
		// names joined with '&'. Absent parts are left out, so the list length varies.
		if (cdaMetadata.getPatient() != null) {
			if(cdaMetadata.getPatient().getPrefix()!=null){
				namesListCDAMetadata.add(cdaMetadata.getPatient().getPrefix());
			}
			if(cdaMetadata.getPatient().getFamilyName()!=null){
				namesListCDAMetadata.add(cdaMetadata.getPatient().getFamilyName());
			}
			if(cdaMetadata.getPatient().getGivenNames()!=null && cdaMetadata.getPatient().getGivenNames().length > 0){
				namesListCDAMetadata.add(cdaMetadata.getPatient().getGivenNames()[0]);
				//append any 2nd and further names with a '&' between
				if(cdaMetadata.getPatient().getGivenNames().length > 1){
					// For example, given names Jens, Peter, Ole give the entries Jens and
					// Peter&Ole.
					String SecondAndFurtherGivenName = cdaMetadata.getPatient().getGivenNames()[1];
					for(int idx=2; idx<cdaMetadata.getPatient().getGivenNames().length; idx++){
						SecondAndFurtherGivenName += "&" + cdaMetadata.getPatient().getGivenNames()[idx];
					}
					namesListCDAMetadata.add(SecondAndFurtherGivenName);
				}
			}				
		}
		
		List<String> namesListDocumentEntry = new ArrayList<String>(); 
		// Uses the same part order as the CDA list. A null source patient info or name leaves the
		// list empty.
		if (documentEntry.getSourcePatientInfo() != null && documentEntry.getSourcePatientInfo().getName() != null) {
			if(documentEntry.getSourcePatientInfo().getName().getPrefix()!=null){
				namesListDocumentEntry.add(documentEntry.getSourcePatientInfo().getName().getPrefix());
			}
			if(documentEntry.getSourcePatientInfo().getName().getFamilyName()!=null){
				namesListDocumentEntry.add(documentEntry.getSourcePatientInfo().getName().getFamilyName());
			}
			if(documentEntry.getSourcePatientInfo().getName().getGivenName()!=null){
				namesListDocumentEntry.add(documentEntry.getSourcePatientInfo().getName().getGivenName());
			}
			if(documentEntry.getSourcePatientInfo().getName().getSecondAndFurtherGivenNames()!=null){
				namesListDocumentEntry.add(documentEntry.getSourcePatientInfo().getName().getSecondAndFurtherGivenNames());
			}
		}
		
		StringCompare stringCompare = new StringCompare(namesListCDAMetadata);
		
		if(!stringCompare.isEqualsTo(namesListDocumentEntry)) {
			validationResultSet.addError(ValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_SOURCE_PATIENT_NAME_MISMATCH);
		}
		
		//Birthdate
		Date metadataBirth = (cdaMetadata.getPatient() == null)?null:cdaMetadata.getPatient().getBirthDate();
		// If either side has no patient data the date is null, and it is still passed to the
		// comparison rather than skipped.
		DateTime docEntryBirth = (documentEntry.getSourcePatientInfo() == null)?null:documentEntry.getSourcePatientInfo().getDateOfBirth();

		if(!compareDate(metadataBirth, docEntryBirth)) {
			validationResultSet.addError(ValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_SOURCE_PATIENT_BIRTH_MISMATCH);
		}
	
		//Gender
		String genderCDAMetadata = (cdaMetadata.getPatient() == null)?null:cdaMetadata.getPatient().getGender() == null?null:cdaMetadata.getPatient().getGender().toString();
		String genderDocumentEntry = (documentEntry.getSourcePatientInfo() == null)?null:documentEntry.getSourcePatientInfo().getGender();
		// The length check keeps an empty gender string from failing in substring.
		if(genderCDAMetadata != null && genderCDAMetadata.length() > 0) {
			genderCDAMetadata = genderCDAMetadata.substring(0, 1); //Take the first character to make M, F from male or female
		}
		
		// The name comparer is replaced with one for the gender. The result set keeps any name or
		// birth errors already added.
		stringCompare = new StringCompare(genderCDAMetadata);
		
		if(!stringCompare.isEqualsTo(genderDocumentEntry)) {
			validationResultSet.addError(ValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_SOURCE_PATIENT_GENDER_MISMATCH);
		}
		
		return validationResultSet;
	}
	
	private boolean compareDate(Date date, DateTime dateTime) {
		Calendar dateTimeCalendar = null;
		// The document entry DateTime is converted through java.util.Date into a Calendar in the
		// default time zone. A null DateTime stays a null Calendar.
		if(dateTime != null) {
			dateTimeCalendar = Calendar.getInstance();
			dateTimeCalendar.setTime(dateTime.toDate());
		}
		
		DateCompare dateCompare = null;
		
		// A null CDA birth date becomes a null reference value for DateCompare.
		if(date == null) {
			dateCompare = new DateCompare(null);
		}
		else {
			Calendar dateCalendar = Calendar.getInstance();
			dateCalendar.setTime(date);
			
			dateCompare = new DateCompare(dateCalendar);
		}
	
		return dateCompare.isEqualsTo(dateTimeCalendar);
	}
}
