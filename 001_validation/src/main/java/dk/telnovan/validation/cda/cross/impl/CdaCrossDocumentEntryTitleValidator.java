/*
 * Cross-checks the document title in the CDA header against the document entry's title.
 * StringCompare takes the CDA title as reference, and a difference adds one title-mismatch error.
 */
package dk.telnovan.validation.cda.cross.impl;

import dk.telnovan.validation.ValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.string.StringCompare;
import dk.telnovan.validation.xds.XDSDocument;
import dk.s4.hl7.cda.model.cdametadata.CDAMetadata;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntry;

/**
 * Validates that that cda document entry title are the same
 */
public class CdaCrossDocumentEntryTitleValidator extends AbstractValidatorImpl<XDSDocument> {

	@Override
	protected ValidationResultSet validateInternal(XDSDocument input) {
		// When input, document, document entry or CDA header is null, no result set is built and
		// null is returned.
		if(input != null && input.getDocument() != null && input.getDocument().getDocumentEntry() != null && input.getCdaHeader() != null) {
			return compare(input.getCdaHeader(), input.getDocument().getDocumentEntry());
		}
		
		return null;
	}
	
	private ValidationResultSet compare(CDAMetadata cdaMetadata, DocumentEntry documentEntry) {
		ValidationResultSet validationResultSet = new ValidationResultSet();
	
		// The entry title is an IPF localized string, so only its value text is compared. A
		// missing title compares as null.
		String titleDocumentEntry = documentEntry.getTitle() == null ? null : documentEntry.getTitle().getValue();
		StringCompare stringCompare = new StringCompare(cdaMetadata.getTitle());
		
		if(!stringCompare.isEqualsTo(titleDocumentEntry)) {
			validationResultSet.addError(ValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_TITLE_MISMATCH);
		}
		
		return validationResultSet;
	}
}
