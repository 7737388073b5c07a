/*
 * Compares the CDA header's language code with the XDS document entry's language code as strings,
 * and records a language-code mismatch when StringCompare finds them unequal. An empty result set
 * is returned when the input, document, document entry or header is missing.
 */
package dk.telnovan.validation.cda.cross.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.util.StringCompare;
import dk.telnovan.validation.xds.XDSDocument;
import dk.s4.hl7.cda.model.cdametadata.CDAMetadata;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntry;

public class CdaHeaderCrossDocumentEntryLanguageCodeValidator extends AbstractValidatorImpl<XDSDocument>{

	@Override
	protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
		
		if(input == null || input.getDocument() == null || input.getDocument().getDocumentEntry() == null || input.getCdaHeader() == null){
			return new ValidationResultSet();
		}
		
		return compare(input.getCdaHeader(), input.getDocument().getDocumentEntry(), validationLevel);
	}
	
	private ValidationResultSet compare(CDAMetadata cdaMetadata, DocumentEntry documentEntry, int validationLevel) {
		
		ValidationResultSet validationResultSet = new ValidationResultSet();
		
		// Both values go to StringCompare unchanged, nulls included, and StringCompare decides how
		// they count.
		StringCompare stringCompare = new StringCompare(cdaMetadata.getLanguageCode());
		
		if(!stringCompare.isEqualsTo(documentEntry.getLanguageCode())) {
			validationResultSet.addValidationResult(StandardValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_LANGUAGE_CODE_MISMATCH, validationLevel);
		}
		
		return validationResultSet;
	}
}
