/*
 * Checks that the creation time in the CDA header matches the XDS document entry's creation time,
 * and records a creation-time mismatch otherwise. compare delegates to compareTime. compareTime
 * turns the header's java.util.Date into a Joda DateTime so that both values can go through
 * DateTimeCompare.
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

public class CdaHeaderCrossDocumentEntryCreationTimeValidator extends AbstractValidatorImpl<XDSDocument>{

	@Override
	protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
		
		// Missing parts return an empty result set, so nothing is reported.
		if(input == null || input.getDocument() == null || input.getDocument().getDocumentEntry() == null || input.getCdaHeader() == null){
			return new ValidationResultSet();
		}
		
		return compare(input.getCdaHeader(), input.getDocument().getDocumentEntry(), validationLevel);
	}
	
	private ValidationResultSet compare(CDAMetadata cdaMetadata, DocumentEntry documentEntry, int validationLevel) {
		
		ValidationResultSet validationResultSet = new ValidationResultSet();
		
		if(!compareTime(cdaMetadata.getCreationTime(), documentEntry.getCreationTime())) {
			validationResultSet.addValidationResult(StandardValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_CREATIONTIME_MISMATCH, validationLevel);
		}
		
		return validationResultSet;
	}
	
	private boolean compareTime(Date cdaTime, DateTime documentEntryTime) {
		
		DateTimeCompare dateTimeCompare = null;

		// A null header time is passed on as null instead of being converted, because Joda's
		// DateTime constructor reads a null object as the current time.
		if(cdaTime == null) {
			dateTimeCompare = new DateTimeCompare(null);
		}else{
			dateTimeCompare = new DateTimeCompare(new DateTime(cdaTime));
		}
					
		return dateTimeCompare.isEqualsTo(documentEntryTime);
	}
}
