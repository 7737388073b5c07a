/*
 * Cross-checks the source patient id from the CDA header against the document entry's source
 * patient id. Each side becomes a CodeModel of code system and code with no display name, and
 * CodedModelCompare decides whether they match. A mismatch adds one source-patient-id error.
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
 * Validates that that cda document entry source patient id's are the same
 */
public class CdaCrossDocumentEntrySourcePatientIdValidator extends AbstractValidatorImpl<XDSDocument> {

	@Override
	protected ValidationResultSet validateInternal(XDSDocument input) {
		// Returns null, without any comparison, when the input or any of its document, document
		// entry or CDA header is missing.
		if(input != null && input.getDocument() != null && input.getDocument().getDocumentEntry() != null && input.getCdaHeader() != null) {
			return compare(input.getCdaHeader(), input.getDocument().getDocumentEntry());
		}
		
		return null;
	}
	
	private ValidationResultSet compare(CDAMetadata cdaMetadata, DocumentEntry documentEntry) {
		ValidationResultSet validationResultSet = new ValidationResultSet();
		
		CodeModel codeModelCDAMetadata = null;
		// The CDA model is built only when the patient, the patient's id and the source patient id
		// are all non-null. Otherwise a null reference is compared.
		if (cdaMetadata.getPatient() != null && cdaMetadata.getPatient().getId() != null && cdaMetadata.getSourcePatientId() != null) {
			codeModelCDAMetadata = new CodeModel(cdaMetadata.getSourcePatientId().getCodeSystem(), cdaMetadata.getSourcePatientId().getCode(), null);
		}
		
		CodeModel codeModelDocumentEntry = null;
		if(documentEntry.getSourcePatientId() != null) {
			// The assigning authority's universal id is used as the code system, or null when no
			// authority is set.
			String codeSystem = documentEntry.getSourcePatientId().getAssigningAuthority() == null ? null : documentEntry.getSourcePatientId().getAssigningAuthority().getUniversalId();
			codeModelDocumentEntry = new CodeModel(codeSystem, documentEntry.getSourcePatientId().getId(), null);
		}
		
		CodedModelCompare codedModelCompare = new CodedModelCompare(codeModelCDAMetadata);
		
		if(!codedModelCompare.isEqualsTo(codeModelDocumentEntry)) {
			validationResultSet.addError(ValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_SOURCE_PATIENT_ID_MISMATCH);
		}
		
		return validationResultSet;
	}
}
