/*
 * Cross-checks the legal authenticator's name in the CDA header against the document entry's legal
 * authenticator name, and records a name mismatch when they differ. Both sides are flattened into
 * ordered string lists: family name, first given name, then the remaining given names joined into
 * one string. The lists are compared with StringCompare. The entry holds a single legal
 * authenticator, so there is no count check, and compare never skips the comparison.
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

public class CdaHeaderCrossDocumentEntryLegalAuthenticatorValidator extends AbstractValidatorImpl<XDSDocument>{

	@Override
	protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
		
		// Missing parts give an empty result set, so nothing is reported.
		if(input == null || input.getDocument() == null || input.getDocument().getDocumentEntry() == null || input.getCdaHeader() == null){
			return new ValidationResultSet();
		}
		
		return compare(input.getCdaHeader(), input.getDocument().getDocumentEntry(), validationLevel);
	}
	
	private ValidationResultSet compare(CDAMetadata cdaMetadata, DocumentEntry documentEntry, int validationLevel) {
		
		ValidationResultSet validationResultSet = new ValidationResultSet();
		
		List<String> namesListCDAMetadata = new ArrayList<String>();

		// A missing authenticator or person identity leaves the list empty. Individual null name
		// parts are skipped, not added.
		if(cdaMetadata.getLegalAuthenticator()!=null && cdaMetadata.getLegalAuthenticator().getPersonIdentity() !=null ){
			
			if(cdaMetadata.getLegalAuthenticator().getPersonIdentity().getFamilyName()!=null) {					
				namesListCDAMetadata.add(cdaMetadata.getLegalAuthenticator().getPersonIdentity().getFamilyName());			
			}
			if(cdaMetadata.getLegalAuthenticator().getPersonIdentity().getGivenNames()!=null && cdaMetadata.getLegalAuthenticator().getPersonIdentity().getGivenNames().length>0){				
				{					
					namesListCDAMetadata.add(cdaMetadata.getLegalAuthenticator().getPersonIdentity().getGivenNames()[0]);
					// Example: given names {"Jens", "Peter", "Ole"} produce [family, "Jens",
					// "Peter&Ole"]. This matches the entry's given name plus its
					// second-and-further given names.
					if( cdaMetadata.getLegalAuthenticator().getPersonIdentity().getGivenNames().length>1){
						// further given names are joined with "&"
						String SecondAndFurtherGivenName = cdaMetadata.getLegalAuthenticator().getPersonIdentity().getGivenNames()[1]; 
						for(int idx=2;idx<cdaMetadata.getLegalAuthenticator().getPersonIdentity().getGivenNames().length;++idx){
							SecondAndFurtherGivenName += "&"; 
							SecondAndFurtherGivenName += cdaMetadata.getLegalAuthenticator().getPersonIdentity().getGivenNames()[idx];
						}		
						namesListCDAMetadata.add(SecondAndFurtherGivenName);
					}
				}
			}		
		}
		
		List<String> namesListDocumentEntry = new ArrayList<String>();
		
		// The entry parts are added in the same order as the header list, so positions line up:
		// family, given, then second and further.
		if(documentEntry.getLegalAuthenticator()!=null && documentEntry.getLegalAuthenticator().getName() != null ){

			if(documentEntry.getLegalAuthenticator().getName().getFamilyName() != null) {
				namesListDocumentEntry.add(documentEntry.getLegalAuthenticator().getName().getFamilyName());			
			}
			if(documentEntry.getLegalAuthenticator().getName().getGivenName() !=null) {					
				namesListDocumentEntry.add(documentEntry.getLegalAuthenticator().getName().getGivenName());			
			}
			if(documentEntry.getLegalAuthenticator().getName().getSecondAndFurtherGivenNames() !=null) {					
				namesListDocumentEntry.add(documentEntry.getLegalAuthenticator().getName().getSecondAndFurtherGivenNames());			
			}
			
		}
		
		// Empty lists on both sides also reach this comparison, and StringCompare decides whether
		// they count as equal.
		StringCompare stringCompare = new StringCompare(namesListCDAMetadata);
		if(!stringCompare.isEqualsTo(namesListDocumentEntry)) {
			validationResultSet.addValidationResult(StandardValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_LEGAL_AUTHENTICATOR_NAME_MISMATCH, validationLevel);
		}
		
		return validationResultSet;
	}
}
