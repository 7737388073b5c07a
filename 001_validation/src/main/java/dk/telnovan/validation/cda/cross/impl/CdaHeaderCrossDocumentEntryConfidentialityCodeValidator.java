/*
 * Cross-checks the confidentiality code in the CDA header against the XDS document entry's
 * confidentiality codes, and records a confidentiality-code mismatch when they differ. Each side
 * becomes CodeModel values that are compared by CodedModelCompare. The entry may carry at most one
 * code; a null or longer list is reported without comparing.
 */
package dk.telnovan.validation.cda.cross.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.util.CodedModelCompare;
import dk.telnovan.validation.xds.XDSDocument;
import dk.s4.hl7.cda.model.cdametadata.CDAMetadata;

import java.util.ArrayList;
import java.util.List;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntry;

public class CdaHeaderCrossDocumentEntryConfidentialityCodeValidator extends AbstractValidatorImpl<XDSDocument>{

	@Override
	protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
		
		// Missing input parts give an empty result set, so nothing is reported.
		if(input == null || input.getDocument() == null || input.getDocument().getDocumentEntry() == null || input.getCdaHeader() == null){
			return new ValidationResultSet();
		}
		
		return compare(input.getCdaHeader(), input.getDocument().getDocumentEntry(), validationLevel);
	}
	
	private ValidationResultSet compare(CDAMetadata cdaMetadata, DocumentEntry documentEntry, int validationLevel) {
		
		ValidationResultSet validationResultSet = new ValidationResultSet();
		
		CodeModel codeModelCDAMetadata = null;
		
		// A null header code leaves the header model null, and it is compared in that form.
		if( cdaMetadata.getConfidentialityCodeCodedValue() != null) {
			codeModelCDAMetadata = new CodeModel(
					cdaMetadata.getConfidentialityCodeCodedValue().getCodeSystem(),
					cdaMetadata.getConfidentialityCodeCodedValue().getCode(),
					cdaMetadata.getConfidentialityCodeCodedValue().getDisplayName()
			);
		}

		List<CodeModel> codeModelDocumentEntryList = new ArrayList<CodeModel>();

		//**********************************************************
		if( documentEntry.getConfidentialityCodes() != null && documentEntry.getConfidentialityCodes().size() <= 1){

			if( documentEntry.getConfidentialityCodes().size() > 0 && documentEntry.getConfidentialityCodes().get(0) != null){
				// The display name is unwrapped through getValue(), and a missing one becomes
				// null. The scheme name fills the code-system slot.
				String displayName = documentEntry.getConfidentialityCodes().get(0).getDisplayName()==null?null:documentEntry.getConfidentialityCodes().get(0).getDisplayName().getValue();
				codeModelDocumentEntryList.add(new CodeModel(documentEntry.getConfidentialityCodes().get(0).getSchemeName(),documentEntry.getConfidentialityCodes().get(0).getCode(),
								displayName));
			}
		
			// The comparison runs only for zero or one entry codes, so an oversized list yields
			// exactly one error.
			CodedModelCompare codedModelCompare = new CodedModelCompare(codeModelCDAMetadata);
		
			if(!codedModelCompare.isEqualsTo(codeModelDocumentEntryList)) {
				validationResultSet.addValidationResult(StandardValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_CONFIDENTIALITY_CODE_MISMATCH, validationLevel);
			}
		}else {
			// problem
			validationResultSet.addValidationResult(StandardValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_CONFIDENTIALITY_CODE_MISMATCH, validationLevel);
		}
		
		return validationResultSet;
	}
}
