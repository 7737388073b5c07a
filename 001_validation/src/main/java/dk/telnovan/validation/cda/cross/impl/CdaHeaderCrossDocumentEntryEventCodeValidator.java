/*
 * Cross-checks the event codes listed in the CDA header against the XDS document entry's event
 * code list, and records an event-code mismatch when they differ. Both lists are mapped to
 * CodeModel values (code system or scheme name, code, display name) and passed together to
 * CodedModelCompare. Unlike the single-value checks, no limit is placed on how many codes either
 * side holds.
 */
package dk.telnovan.validation.cda.cross.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.util.CodedModelCompare;
import dk.telnovan.validation.xds.XDSDocument;
import dk.s4.hl7.cda.model.CodedValue;
import dk.s4.hl7.cda.model.cdametadata.CDAMetadata;

import java.util.ArrayList;
import java.util.List;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.Code;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntry;

public class CdaHeaderCrossDocumentEntryEventCodeValidator extends AbstractValidatorImpl<XDSDocument>{

	@Override
	protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
		
		// A missing input, document, document entry or header returns an empty result set.
		if(input == null || input.getDocument() == null || input.getDocument().getDocumentEntry() == null || input.getCdaHeader() == null){
			return new ValidationResultSet();
		}
		
		return compare(input.getCdaHeader(), input.getDocument().getDocumentEntry(), validationLevel);
	}
	
	private ValidationResultSet compare(CDAMetadata cdaMetadata, DocumentEntry documentEntry, int validationLevel) {
		
		ValidationResultSet validationResultSet = new ValidationResultSet();
		
		List<CodeModel> codeModelCDAMetadataList = new ArrayList<CodeModel>();
		
		// A null list leaves this side empty, and null entries are skipped, so {A, null, B}
		// becomes [A, B].
		if(cdaMetadata.getEventCodeList() != null){
		
			for(CodedValue code : cdaMetadata.getEventCodeList()){
				if(code != null){
					codeModelCDAMetadataList.add(new CodeModel(code.getCodeSystem(), code.getCode(), code.getDisplayName()));
				}
			}
		
		}
		
		List<CodeModel> codeModelDocumentEntryList = new ArrayList<CodeModel>();
		
		if(documentEntry.getEventCodeList() != null){
		
			for(Code code : documentEntry.getEventCodeList()){
				if(code != null){
					// A missing display name becomes null; otherwise its text is taken with
					// getValue(). The scheme name goes in the code-system slot.
					String displayName = code.getDisplayName()==null?null:code.getDisplayName().getValue();
					codeModelDocumentEntryList.add(new CodeModel(code.getSchemeName(),code.getCode(),displayName));
				}
			}
		
		}

		CodedModelCompare codedModelCompare = new CodedModelCompare(codeModelCDAMetadataList);
		
		if(!codedModelCompare.isEqualsTo(codeModelDocumentEntryList)) {
			validationResultSet.addValidationResult(StandardValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_EVENT_CODE_MISMATCH, validationLevel);
		}
		
		return validationResultSet;
	}
}
