/*
 * Cross-checks the patient id in the CDA header against the patient id on the XDS document entry.
 * Each id becomes a CodeModel of code system and code, and CodedModelCompare compares the two. A
 * mismatch adds one patient-id error.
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
 * Validates that that cda document entry patient id's are the same
 */
public class CdaCrossDocumentEntryPatientIdValidator extends AbstractValidatorImpl<XDSDocument> {

	@Override
	protected ValidationResultSet validateInternal(XDSDocument input) {
		// Returns null without comparing unless the input, its document, document entry and CDA
		// header are all present.
		if(input != null && input.getDocument() != null && input.getDocument().getDocumentEntry() != null && input.getCdaHeader() != null) {
			return compare(input.getCdaHeader(), input.getDocument().getDocumentEntry());
		}
		
		return null;
	}
	
	private ValidationResultSet compare(CDAMetadata cdaMetadata, DocumentEntry documentEntry) {
		ValidationResultSet validationResultSet = new ValidationResultSet();
		
		CodeModel codeModelCDAMetadata = null;
		if(cdaMetadata.getPatient() != null && cdaMetadata.getPatient().getId() != null) {
			// The id root serves as code system and the extension as code. The display name is
			// left null on both sides.
			codeModelCDAMetadata = new CodeModel(cdaMetadata.getPatient().getId().getRoot(), cdaMetadata.getPatient().getId().getExtension(), null);
		}
		
		CodeModel codeModelDocumentEntry = null;
		if(documentEntry.getPatientId() != null) {
			// The assigning authority's universal id is matched against the CDA root. Without an
			// assigning authority the code system stays null.
			String codeSystem = documentEntry.getPatientId().getAssigningAuthority() == null ? null : documentEntry.getPatientId().getAssigningAuthority().getUniversalId();
			codeModelDocumentEntry = new CodeModel(codeSystem, documentEntry.getPatientId().getId(), null);
		}
	
		CodedModelCompare codedModelCompare = new CodedModelCompare(codeModelCDAMetadata);
		
		if(!codedModelCompare.isEqualsTo(codeModelDocumentEntry)) {
			validationResultSet.addError(ValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_PATIENT_ID_MISMATCH);
		}
		
		return validationResultSet;
	}
}
