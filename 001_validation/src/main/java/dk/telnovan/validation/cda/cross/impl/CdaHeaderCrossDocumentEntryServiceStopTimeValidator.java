/*
 * Checks that the service stop time in a CDA header agrees with the service stop time of the XDS
 * document entry, and adds a stop time mismatch error when it does not. compareTime turns the
 * header's java.util.Date into a Joda DateTime so that DateTimeCompare can compare it with the
 * entry's DateTime.
 */
package dk.telnovan.validation.cda.cross.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.util.DateTimeCompare;
import dk.telnovan.validation.xds.XDSDocument;
import dk.s4.hl7.cda.model.cdametadata.CDAMetadata;

import java.util.Date;

import org.joda.time.DateTime;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntry;

public class CdaHeaderCrossDocumentEntryServiceStopTimeValidator extends AbstractValidatorImpl<XDSDocument>
{
	@Override
	protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) 
	{
		// When any part of the input is absent nothing is compared and an empty result set comes
		// back, so compare may assume a non-null header and entry.
		if (input != null && input.getDocument() != null && input.getDocument().getDocumentEntry() != null && input.getCdaHeader() != null)
		{
			return compare(input.getCdaHeader(), input.getDocument().getDocumentEntry(), validationLevel);
		}
		return new ValidationResultSet();
	}

	private ValidationResultSet compare(CDAMetadata cdaMetadata, DocumentEntry documentEntry, int validationLevel) 
	{
		ValidationResultSet validationResultSet = new ValidationResultSet();

		if (!compareTime(cdaMetadata.getServiceStopTime(), documentEntry.getServiceStopTime()))
		{
			// ServiceStopTime mismatch
			validationResultSet.addValidationResult(StandardValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_SERVICESTOPTIME_MISMATCH, validationLevel);
		}
		
		return validationResultSet;
	}

	private boolean compareTime(Date date, DateTime dateTime) 
	{
		DateTimeCompare dateTimeCompare = null;
		
		if (date == null)
		{
			// A missing header time is not treated as an error here; the null goes to
			// DateTimeCompare, which decides the outcome.
			dateTimeCompare = new DateTimeCompare(null);
		}
		else
		{
			// The conversion keeps the instant unchanged and uses the default time zone.
			dateTimeCompare = new DateTimeCompare(new DateTime(date));
		}
		
		return dateTimeCompare.isEqualsTo(dateTime);
	}
}
