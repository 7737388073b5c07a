/*
 * Cross-checks the service start time in the CDA header against the one on the XDS document entry.
 * compare reads both values, and compareTime converts the CDA java.util.Date to a Joda DateTime so
 * DateTimeCompare can match them. A mismatch adds one error.
 */
package dk.telnovan.validation.cda.cross.impl;

import dk.telnovan.validation.ValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.datetime.DateTimeCompare;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.xds.XDSDocument;
import dk.s4.hl7.cda.model.cdametadata.CDAMetadata;

import java.util.Date;

import org.joda.time.DateTime;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntry;

/**
 * Validates that that cda document entry service start times are the same
 */
public class CdaCrossDocumentEntryServiceStartTimeValidator extends AbstractValidatorImpl<XDSDocument> {

	@Override
	protected ValidationResultSet validateInternal(XDSDocument input) {
		// Missing input, document, document entry or header yields null rather than a result set.
		if(input != null && input.getDocument() != null && input.getDocument().getDocumentEntry() != null && input.getCdaHeader() != null) {
			return compare(input.getCdaHeader(), input.getDocument().getDocumentEntry());
		}
		
		return null;
	}
	
	private ValidationResultSet compare(CDAMetadata cdaMetadata, DocumentEntry documentEntry) {
		ValidationResultSet validationResultSet = new ValidationResultSet();
	
		if(!compareTime(cdaMetadata.getServiceStartTime(), documentEntry.getServiceStartTime())) {
			validationResultSet.addError(ValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_SERVICESTARTTIME_MISMATCH);
		}
		
		return validationResultSet;
	}
	
	private boolean compareTime(Date date, DateTime dateTime) {
		DateTimeCompare dateTimeCompare = null;
		
		// The null case is split out because Joda's DateTime constructor treats a null instant as
		// the current time, which would hide a missing start time.
		if(date == null) {
			dateTimeCompare = new DateTimeCompare(null);
		}
		else {
			dateTimeCompare = new DateTimeCompare(new DateTime(date));
		}
		
		return dateTimeCompare.isEqualsTo(dateTime);
	}
}
