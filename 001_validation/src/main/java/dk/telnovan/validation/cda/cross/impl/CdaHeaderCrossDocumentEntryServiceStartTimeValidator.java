/*
 * Checks that the service start time in a CDA header agrees with the service start time of the XDS
 * document entry, and reports a mismatch error otherwise. The header holds a java.util.Date while
 * the entry holds a Joda DateTime, so compareTime converts the header value before DateTimeCompare
 * decides whether the two are equal.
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

public class CdaHeaderCrossDocumentEntryServiceStartTimeValidator extends AbstractValidatorImpl<XDSDocument>
{
	@Override
	protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) 
	{
		// A missing input, document, entry or header skips the check with an empty result, so
		// compare never receives a null header or entry.
		if (input != null && input.getDocument() != null && input.getDocument().getDocumentEntry() != null && input.getCdaHeader() != null)
		{
			return compare(input.getCdaHeader(), input.getDocument().getDocumentEntry(), validationLevel);
		}
		return new ValidationResultSet();
	}

	private ValidationResultSet compare(CDAMetadata cdaMetadata, DocumentEntry documentEntry, int validationLevel) 
	{
		ValidationResultSet validationResultSet = new ValidationResultSet();

		if (!compareTime(cdaMetadata.getServiceStartTime(), documentEntry.getServiceStartTime()))
		{
			// ServiceStartTime mismatch
			validationResultSet.addValidationResult(StandardValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_SERVICESTARTTIME_MISMATCH, validationLevel);
		}
		
		return validationResultSet;
	}

	private boolean compareTime(Date date, DateTime dateTime) 
	{
		DateTimeCompare dateTimeCompare = null;
		
		if (date == null)
		{
			// A null header time is still passed on, which leaves DateTimeCompare to decide how an
			// absent value compares with the entry's time.
			dateTimeCompare = new DateTimeCompare(null);
		}
		else
		{
			// new DateTime(date) keeps the same instant and places it in the JVM's default time
			// zone.
			dateTimeCompare = new DateTimeCompare(new DateTime(date));
		}
		
		return dateTimeCompare.isEqualsTo(dateTime);
	}
}
