/*
 * Cross-checks the author institution in the CDA header against the one in the XDS document entry,
 * and records an author-institution mismatch when they differ. validateInternal guards against
 * missing parts and passes the header and entry to compare. compare turns each side into CodeModel
 * values and lets CodedModelCompare decide equality. The entry may hold at most one author with at
 * most one institution, and anything more is reported as a mismatch on its own.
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
import org.openehealth.ipf.commons.ihe.xds.core.metadata.Organization;

public class CdaHeaderCrossDocumentEntryAuthorInstitutionValidator extends AbstractValidatorImpl<XDSDocument>{

	@Override
	protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
		
		// If the input, its document, the document entry or the CDA header is missing, an empty
		// result set is returned, so nothing is reported.
		if(input == null || input.getDocument() == null || input.getDocument().getDocumentEntry() == null || input.getCdaHeader() == null){
			return new ValidationResultSet();
		}
		
		return compare(input.getCdaHeader(), input.getDocument().getDocumentEntry(), validationLevel);
	}
	
	private ValidationResultSet compare(CDAMetadata cdaMetadata, DocumentEntry documentEntry, int validationLevel) {
		
		ValidationResultSet validationResultSet = new ValidationResultSet();

		CodeModel codeModelCDAMetadata = null;
		
		// The header institution is taken only when the author and its id are also present;
		// otherwise the header side stays null and is compared as null.
		if( cdaMetadata.getAuthor() != null && cdaMetadata.getAuthor().getId()!=null && cdaMetadata.getAuthorInstitution()!=null){
			codeModelCDAMetadata = new CodeModel(
					cdaMetadata.getAuthorInstitution().getCodeSystem(),
					cdaMetadata.getAuthorInstitution().getCode(),
					cdaMetadata.getAuthorInstitution().getDisplayName()
			);
		}

		List<CodeModel> codeModelDocumentEntryList = new ArrayList<CodeModel>();
		//**********************************************************
		if( documentEntry.getAuthors() != null && documentEntry.getAuthors().size() <= 1){

			if(documentEntry.getAuthors().size() > 0 
					&& documentEntry.getAuthors().get(0) != null
					&& documentEntry.getAuthors().get(0).getAuthorInstitution() != null){

				// With two or more institutions the entry list stays empty, and the comparison
				// below still runs, so this error can be added a second time.
				if(documentEntry.getAuthors().get(0).getAuthorInstitution().size() > 1){
					// only a single author institution is allowed
					validationResultSet.addValidationResult(StandardValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_AUTHOR_INSTITUTION_MISMATCH, validationLevel);
				}		
				else {
					if( documentEntry.getAuthors().get(0).getAuthorInstitution().size() > 0 && documentEntry.getAuthors().get(0).getAuthorInstitution().get(0)!=null){

						Organization organization = documentEntry.getAuthors().get(0).getAuthorInstitution().get(0);
						// The assigning authority's universal id fills the code-system slot, the
						// id number the code and the organization name the display name, in the
						// same order used for the header model.
						String codeSystem = organization.getAssigningAuthority()==null ? null :organization.getAssigningAuthority().getUniversalId()==null? null : organization.getAssigningAuthority().getUniversalId();
					
						codeModelDocumentEntryList.add(new CodeModel(codeSystem,organization.getIdNumber(),organization.getOrganizationName()));
					}
				}

			}
		}else {
			// problem
			validationResultSet.addValidationResult(StandardValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_AUTHOR_INSTITUTION_MISMATCH, validationLevel);
		}

		CodedModelCompare codedModelCompare = new CodedModelCompare(codeModelCDAMetadata);
		
		if(!codedModelCompare.isEqualsTo(codeModelDocumentEntryList)) {
			validationResultSet.addValidationResult(StandardValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_AUTHOR_INSTITUTION_MISMATCH, validationLevel);
		}
		
		return validationResultSet;
	}
}
