/*
 * Cross-checks the author's name in the CDA header against the author person name in the XDS
 * document entry, and adds an author-person mismatch when they differ. compare flattens each side
 * into an ordered list of strings: family name, first given name, then the remaining given names
 * as one string. It then hands both lists to StringCompare. The entry may have at most one author;
 * a null list or a longer one is reported at once without comparing names.
 */
package dk.telnovan.validation.cda.cross.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.util.StringCompare;
import dk.telnovan.validation.xds.XDSDocument;
import dk.s4.hl7.cda.model.cdametadata.CDAMetadata;

import java.util.ArrayList;
import java.util.List;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntry;

public class CdaHeaderCrossDocumentEntryAuthorPersonValidator extends AbstractValidatorImpl<XDSDocument>{

	@Override
	protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
		
		// A missing input, document, document entry or header returns an empty result set, so no
		// error is reported.
		if(input == null || input.getDocument() == null || input.getDocument().getDocumentEntry() == null || input.getCdaHeader() == null){
			return new ValidationResultSet();
		}
		
		return compare(input.getCdaHeader(), input.getDocument().getDocumentEntry(), validationLevel);
	}
	
	private ValidationResultSet compare(CDAMetadata cdaMetadata, DocumentEntry documentEntry, int validationLevel) {
		
		ValidationResultSet validationResultSet = new ValidationResultSet();

		List<String> namesListCDAMetadata = new ArrayList<String>();

		// Absent name parts are skipped rather than added as nulls, so the list holds only the
		// parts that exist.
		if(cdaMetadata.getAuthor() !=null && cdaMetadata.getAuthorperson()!=null){
			if(cdaMetadata.getAuthorperson().getFamilyName()!=null) {					
				namesListCDAMetadata.add(cdaMetadata.getAuthorperson().getFamilyName());			
			}
			if(cdaMetadata.getAuthorperson().getGivenNames()!=null && cdaMetadata.getAuthorperson().getGivenNames().length>0){
				{					
					namesListCDAMetadata.add(cdaMetadata.getAuthorperson().getGivenNames()[0]);
					// Example: given names {"Anna", "Marie", "Louise"} produce the list [family,
					// "Anna", "Marie&Louise"]. This lines up with the entry's given name followed
					// by its second-and-further given names.
					if( cdaMetadata.getAuthorperson().getGivenNames().length>1){
						// further given names are joined with "&"
						String SecondAndFurtherGivenName = cdaMetadata.getAuthorperson().getGivenNames()[1]; 
						for(int idx=2;idx<cdaMetadata.getAuthorperson().getGivenNames().length;++idx){
							SecondAndFurtherGivenName += "&"; //do not change to " "
							SecondAndFurtherGivenName += cdaMetadata.getAuthorperson().getGivenNames()[idx];
						}		
						namesListCDAMetadata.add(SecondAndFurtherGivenName);
					}
				}
			}
		
		}
		
		List<String> namesListDocumentEntry = new ArrayList<String>();
		
		//**********************************************************
		if(documentEntry.getAuthors() != null && documentEntry.getAuthors().size() <= 1){
		
			// An empty author list leaves this side empty, and the name is then read through
			// getAuthor().
			if( documentEntry.getAuthors().size()>0 && documentEntry.getAuthor() != null && documentEntry.getAuthor().getAuthorPerson() != null && documentEntry.getAuthor().getAuthorPerson().getName() != null ){

				if(documentEntry.getAuthor().getAuthorPerson().getName().getFamilyName() != null) {
					namesListDocumentEntry.add(documentEntry.getAuthor().getAuthorPerson().getName().getFamilyName());			
				}
				if(documentEntry.getAuthor().getAuthorPerson().getName().getGivenName() !=null) {					
					namesListDocumentEntry.add(documentEntry.getAuthor().getAuthorPerson().getName().getGivenName());			
				}
				if(documentEntry.getAuthor().getAuthorPerson().getName().getSecondAndFurtherGivenNames() !=null) {					
					namesListDocumentEntry.add(documentEntry.getAuthor().getAuthorPerson().getName().getSecondAndFurtherGivenNames());			
				}
				
			}
			
			// The comparison sits inside the size check, so with too many authors only the single
			// error from the else branch is recorded.
			StringCompare stringCompare = new StringCompare(namesListCDAMetadata);
			if(!stringCompare.isEqualsTo(namesListDocumentEntry)) {
				validationResultSet.addValidationResult(StandardValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_AUTHOR_PERSON_MISMATCH, validationLevel);
			}
		}else {
			// problem
			validationResultSet.addValidationResult(StandardValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_AUTHOR_PERSON_MISMATCH, validationLevel);
		}
		
		return validationResultSet;
	}
}
