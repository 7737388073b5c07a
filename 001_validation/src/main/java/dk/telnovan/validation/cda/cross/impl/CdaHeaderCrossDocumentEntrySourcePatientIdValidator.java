/*
 * Checks the source patient id recorded in a CDA header against the source patient id of the XDS
 * document entry, and adds a source patient id mismatch error when they differ. Both sides are
 * reduced to a CodeModel with a code system and a code, and no display name. CodedModelCompare
 * then judges the pair, so a side that could not be built is compared as null.
 */
package dk.telnovan.validation.cda.cross.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.util.CodedModelCompare;
import dk.telnovan.validation.xds.XDSDocument;
import dk.s4.hl7.cda.model.cdametadata.CDAMetadata;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntry;

public class CdaHeaderCrossDocumentEntrySourcePatientIdValidator extends AbstractValidatorImpl<XDSDocument>
{
	@Override
	protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) 
	{
		// A missing input, document, entry or header skips the check entirely and returns an empty
		// result set, so absence alone never produces this error.
		if (input != null && input.getDocument() != null && input.getDocument().getDocumentEntry() != null && input.getCdaHeader() != null)
		{
			return compare(input.getCdaHeader(), input.getDocument().getDocumentEntry(), validationLevel);
		}
		return new ValidationResultSet();
	}

	private ValidationResultSet compare(CDAMetadata cdaMetadata, DocumentEntry documentEntry, int validationLevel) 
	{
		ValidationResultSet validationResultSet = new ValidationResultSet();
		
		CodeModel codeModelCDAMetadata = null;
		// The header side is built only when the patient, the patient's id and the source patient
		// id are all present; otherwise it stays null and goes to the comparison as null.
		if (cdaMetadata.getPatient() != null && cdaMetadata.getPatient().getId() != null && cdaMetadata.getSourcePatientId() != null)
		{
			codeModelCDAMetadata = new CodeModel(cdaMetadata.getSourcePatientId().getCodeSystem(), cdaMetadata.getSourcePatientId().getCode(), null);
		}
		
		CodeModel codeModelDocumentEntry = null;
		if (documentEntry.getSourcePatientId() != null)
		{
			// The assigning authority's universal id serves as the code system, matching the
			// header's code system; with no authority it becomes null.
			String codeSystem = (documentEntry.getSourcePatientId().getAssigningAuthority() == null) ? null : documentEntry.getSourcePatientId().getAssigningAuthority().getUniversalId();
			codeModelDocumentEntry = new CodeModel(codeSystem, documentEntry.getSourcePatientId().getId(), null);
		}
		CodedModelCompare codedModelCompare = new CodedModelCompare(codeModelCDAMetadata);
		if (!codedModelCompare.isEqualsTo(codeModelDocumentEntry))
		{
			// SourcePatientId mismatch
			validationResultSet.addValidationResult(StandardValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_SOURCE_PATIENT_ID_MISMATCH, validationLevel);
		}
		
		return validationResultSet;
	}
}
