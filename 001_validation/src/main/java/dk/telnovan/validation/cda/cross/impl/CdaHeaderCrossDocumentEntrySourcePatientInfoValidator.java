/*
 * Checks three parts of the patient's demographics in a CDA header against the source patient info
 * of the XDS document entry: name, date of birth and gender. Each part is compared on its own and
 * adds its own error, so one call can report up to three mismatches. Names are flattened into
 * ordered string lists for StringCompare. Birth dates are both turned into Calendars for
 * DateCompare, and the header's gender is cut to its first character before StringCompare.
 */
package dk.telnovan.validation.cda.cross.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.util.DateCompare;
import dk.telnovan.validation.util.StringCompare;
import dk.telnovan.validation.xds.XDSDocument;
import dk.s4.hl7.cda.model.cdametadata.CDAMetadata;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntry;

public class CdaHeaderCrossDocumentEntrySourcePatientInfoValidator extends AbstractValidatorImpl<XDSDocument>
{
	@Override
	protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) 
	{
		// If the input, document, entry or header is missing, no part is compared and an empty
		// result set is returned.
		if (input != null && input.getDocument() != null && input.getDocument().getDocumentEntry() != null && input.getCdaHeader() != null)
		{
			return compare(input.getCdaHeader(), input.getDocument().getDocumentEntry(), validationLevel);
		}
		return new ValidationResultSet();
	}

	private ValidationResultSet compare(CDAMetadata cdaMetadata, DocumentEntry documentEntry, int validationLevel) 
	{
		ValidationResultSet validationResultSet = new ValidationResultSet();
		
		// The header's name parts are gathered in the order prefix, family name, first given name,
		// remaining given names; null parts are skipped, so later parts move up a position.
		List<String> namesListCDAMetadata = new ArrayList<String>();
		if (cdaMetadata.getPatient() != null)
		{
			if (cdaMetadata.getPatient().getPrefix() != null) 
			{
				namesListCDAMetadata.add(cdaMetadata.getPatient().getPrefix());
			}
			if (cdaMetadata.getPatient().getFamilyName() != null) 
			{
				namesListCDAMetadata.add(cdaMetadata.getPatient().getFamilyName());
			}
			if (cdaMetadata.getPatient().getGivenNames() != null && cdaMetadata.getPatient().getGivenNames().length > 0) 
			{
				// Only the first given name gets its own entry; the rest are joined into one
				// string to line up with the entry's single field for second and further given
				// names.
				namesListCDAMetadata.add(cdaMetadata.getPatient().getGivenNames()[0]);
				if (cdaMetadata.getPatient().getGivenNames().length > 1)
				{
					String SecondAndFurtherGivenName = cdaMetadata.getPatient().getGivenNames()[1];
					// Add all further given names with & in between.
					for (int idx = 2; idx < cdaMetadata.getPatient().getGivenNames().length; idx++)
					{
						// For given names ["Anne", "Marie", "Louise"], "Anne" is added on its own
						// and this loop builds "Marie&Louise" as the next entry.
						SecondAndFurtherGivenName = SecondAndFurtherGivenName + "&" + cdaMetadata.getPatient().getGivenNames()[idx];
					}
					namesListCDAMetadata.add(SecondAndFurtherGivenName);
				}
			}  
		}
		
		List<String> namesListDocumentEntry = new ArrayList<String>();
		if (documentEntry.getSourcePatientInfo() != null && documentEntry.getSourcePatientInfo().getName() != null)
		{
			// The entry side fills its list in the same slot order, using prefix, family name,
			// given name and second-and-further given names, and skips each one that is null.
			if (documentEntry.getSourcePatientInfo().getName().getPrefix() != null) 
			{
				namesListDocumentEntry.add(documentEntry.getSourcePatientInfo().getName().getPrefix());
			}
			if (documentEntry.getSourcePatientInfo().getName().getFamilyName() != null) 
			{
				namesListDocumentEntry.add(documentEntry.getSourcePatientInfo().getName().getFamilyName());
			}
			if (documentEntry.getSourcePatientInfo().getName().getGivenName() != null) 
			{
				namesListDocumentEntry.add(documentEntry.getSourcePatientInfo().getName().getGivenName());
			}
			if (documentEntry.getSourcePatientInfo().getName().getSecondAndFurtherGivenNames() != null) 
			{
				namesListDocumentEntry.add(documentEntry.getSourcePatientInfo().getName().getSecondAndFurtherGivenNames());
			}
		}
		
		// StringCompare receives the two lists as built, so a name part present on only one side
		// gives lists of different length.
		StringCompare stringCompare = new StringCompare(namesListCDAMetadata);
		if (!stringCompare.isEqualsTo(namesListDocumentEntry))
		{
			// Name mismatch
			validationResultSet.addValidationResult(StandardValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_SOURCE_PATIENT_NAME_MISMATCH, validationLevel);
		}

		// Compare date of birth
		Date metadataBirth = (cdaMetadata.getPatient() == null) ? null : cdaMetadata.getPatient().getBirthDate();
		// A missing patient or patient info gives null here, and compareDate passes the null on
		// instead of failing.
		DateTime docEntryBirth = (documentEntry.getSourcePatientInfo() == null) ? null : documentEntry.getSourcePatientInfo().getDateOfBirth();
		if (!compareDate(metadataBirth, docEntryBirth))
		{
			// Birth mismatch
			validationResultSet.addValidationResult(StandardValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_SOURCE_PATIENT_BIRTH_MISMATCH, validationLevel);
		}
		
		// Compare Gender
		String genderCDAMetadata = (cdaMetadata.getPatient() == null) ? null : (cdaMetadata.getPatient().getGender() == null) ? null : cdaMetadata.getPatient().getGender().toString();
		// Only the first character of the header's gender text is kept, so a gender whose toString
		// is "Male" is compared as "M" with the entry's gender string; an empty string is left
		// unchanged.
		String genderDocumentEntry = (documentEntry.getSourcePatientInfo() == null) ? null : documentEntry.getSourcePatientInfo().getGender();
		if (genderCDAMetadata != null && genderCDAMetadata.length() > 0) genderCDAMetadata = genderCDAMetadata.substring(0,1);
		stringCompare = new StringCompare(genderCDAMetadata);
		if (!stringCompare.isEqualsTo(genderDocumentEntry))
		{
			// Gender mismatch
			validationResultSet.addValidationResult(StandardValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_SOURCE_PATIENT_GENDER_MISMATCH, validationLevel);
		}
		
		return validationResultSet;
	}

	/**
	 * Both values are turned into Calendars in the default time zone so that DateCompare can judge
	 * them; a null on either side is passed through as a null Calendar.
	 */
	private boolean compareDate(Date date, DateTime dateTime) 
	{
		Calendar dateTimeCalendar = null;
		if (dateTime != null)
		{
			dateTimeCalendar = Calendar.getInstance();
			// toDate() gives a java.util.Date for the same instant, which the Calendar then holds.
			dateTimeCalendar.setTime(dateTime.toDate());
		}
		DateCompare dateCompare = null;
		
		if (date == null)
		{
			dateCompare = new DateCompare(null);
		}
		else
		{
			Calendar dateCalendar = Calendar.getInstance();
			dateCalendar.setTime(date);
			dateCompare = new DateCompare(dateCalendar);
		}
		
		return dateCompare.isEqualsTo(dateTimeCalendar);
	}
}
