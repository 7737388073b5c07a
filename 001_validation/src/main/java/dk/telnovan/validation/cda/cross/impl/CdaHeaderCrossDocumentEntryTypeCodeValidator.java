/*
 * Checks the document type code of a CDA header against the type code of the XDS document entry,
 * and adds a type code mismatch error when they differ. Unlike the patient id checks, the display
 * name also takes part: each side becomes a CodeModel of code system, code and display name, and
 * CodedModelCompare judges the pair.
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

public class CdaHeaderCrossDocumentEntryTypeCodeValidator extends AbstractValidatorImpl<XDSDocument>
{
	@Override
	protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) 
	{
		// When the input, document, entry or header is absent, no comparison is made and an empty
		// result set is returned.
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
		// Without a coded value in the header, the CDA side stays null and is compared as null.
		if (cdaMetadata.getCodeCodedValue() != null)
		{
			codeModelCDAMetadata = new CodeModel(cdaMetadata.getCodeCodedValue().getCodeSystem(), cdaMetadata.getCodeCodedValue().getCode(), cdaMetadata.getCodeCodedValue().getDisplayName());
		}

		CodeModel codeModelDocumentEntry = null;
		if (documentEntry.getTypeCode() != null)
		{
			// The entry's display name is a localized string object, so its value is extracted; a
			// missing one becomes null.
			String displayName = (documentEntry.getTypeCode().getDisplayName() == null) ? null : documentEntry.getTypeCode().getDisplayName().getValue();
			// The scheme name of the entry's code fills the code system slot, pairing it with the
			// code system of the header's coded value.
			codeModelDocumentEntry = new CodeModel(documentEntry.getTypeCode().getSchemeName(), documentEntry.getTypeCode().getCode(), displayName);
		}
		
		CodedModelCompare codedModelCompare = new CodedModelCompare(codeModelCDAMetadata);
		if (!codedModelCompare.isEqualsTo(codeModelDocumentEntry))
		{
			// Type code mismatch
			validationResultSet.addValidationResult(StandardValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_TYPE_CODE_MISMATCH, validationLevel);
		}
		
		return validationResultSet;
	}
}
