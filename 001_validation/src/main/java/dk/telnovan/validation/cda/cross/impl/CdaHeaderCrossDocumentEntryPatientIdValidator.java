/*
 * Checks that the patient id in a CDA header agrees with the patient id in the XDS document entry
 * that accompanies it, and adds a patient id mismatch error when they differ. validateInternal
 * guards against absent parts and hands the header and the entry to compare. compare maps each
 * side's identifier into a CodeModel holding a code system and a code, and lets CodedModelCompare
 * judge the two.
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

public class CdaHeaderCrossDocumentEntryPatientIdValidator extends AbstractValidatorImpl<XDSDocument>
{
	@Override
	protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) 
	{
		// If the input, its document, the document entry or the CDA header is missing, the check
		// is skipped and an empty result set is returned, so absence alone never raises this error
		// and compare can rely on both arguments being non-null.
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
		if (cdaMetadata.getPatient() != null && cdaMetadata.getPatient().getId() != null)
		{
			// The id root takes the code system slot and the extension the code slot; the display
			// name stays null because the entry side has none either.
			codeModelCDAMetadata = new CodeModel(cdaMetadata.getPatient().getId().getRoot(), cdaMetadata.getPatient().getId().getExtension(), null);
		}
		
		CodeModel codeModelDocumentEntry = null;
		if (documentEntry.getPatientId() != null)
		{
			// The assigning authority's universal id fills the code system slot to pair with the
			// CDA id root; a missing authority leaves it null.
			String codeSystem = (documentEntry.getPatientId().getAssigningAuthority() == null) ? null : documentEntry.getPatientId().getAssigningAuthority().getUniversalId();
			codeModelDocumentEntry = new CodeModel(codeSystem, documentEntry.getPatientId().getId(), null);
		}
		CodedModelCompare codedModelCompare = new CodedModelCompare(codeModelCDAMetadata);
		if (!codedModelCompare.isEqualsTo(codeModelDocumentEntry))
		{
			// Patient id mismatch
			validationResultSet.addValidationResult(StandardValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_PATIENT_ID_MISMATCH, validationLevel);
		}
		
		return validationResultSet;
	}
}
