/*
 * Cross-checks the CDA document code against the document entry's type code. Each side becomes a
 * CodeModel of code system, code and display name. CodedModelCompare, with the CDA side as
 * reference, decides the match, and a mismatch adds one type-code error.
 */
package dk.telnovan.validation.cda.cross.impl;

import dk.telnovan.validation.ValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.code.CodeModel;
import dk.telnovan.validation.code.CodedModelCompare;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.xds.XDSDocument;
import dk.s4.hl7.cda.model.cdametadata.CDAMetadata;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntry;

/**
 * Validates that that cda document entry type code are the same
 */
public class CdaCrossDocumentEntryTypeCodeValidator extends AbstractValidatorImpl<XDSDocument> {

	@Override
	protected ValidationResultSet validateInternal(XDSDocument input) {
		// Returns null without comparing when the input, its document, document entry or CDA
		// header is absent.
		if(input != null && input.getDocument() != null && input.getDocument().getDocumentEntry() != null && input.getCdaHeader() != null) {
			return compare(input.getCdaHeader(), input.getDocument().getDocumentEntry());
		}
		
		return null;
	}
	
	private ValidationResultSet compare(CDAMetadata cdaMetadata, DocumentEntry documentEntry) {
		ValidationResultSet validationResultSet = new ValidationResultSet();
		
		CodeModel codeModelCDAMetadata = null;
		if(cdaMetadata.getCodeCodedValue() != null) {
			// Unlike the patient id checks, the display name is filled in here, so it is part of
			// what CodedModelCompare receives.
			codeModelCDAMetadata = new CodeModel(cdaMetadata.getCodeCodedValue().getCodeSystem(), cdaMetadata.getCodeCodedValue().getCode(), cdaMetadata.getCodeCodedValue().getDisplayName());
		}
		
		CodeModel codeModelDocumentEntry = null;
		if(documentEntry.getTypeCode() != null) {
			String displayName = documentEntry.getTypeCode().getDisplayName() == null ? null : documentEntry.getTypeCode().getDisplayName().getValue();
			// The type code's scheme name fills the code-system slot that holds the CDA code
			// system. A missing display name becomes null.
			codeModelDocumentEntry = new CodeModel(documentEntry.getTypeCode().getSchemeName(), documentEntry.getTypeCode().getCode(), displayName);
		}

		CodedModelCompare codedModelCompare = new CodedModelCompare(codeModelCDAMetadata);
		
		if(!codedModelCompare.isEqualsTo(codeModelDocumentEntry)) {
			validationResultSet.addError(ValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_TYPE_CODE_MISMATCH);
		}
		
		return validationResultSet;
	}
}
