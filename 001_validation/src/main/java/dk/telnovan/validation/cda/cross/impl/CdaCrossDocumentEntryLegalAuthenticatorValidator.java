/*
 * Cross-checks the legal authenticator's name in the CDA header against the legal authenticator
 * name on the XDS document entry. validateInternal checks the input first. compare then turns each
 * side into an ordered list of name parts and passes both lists to StringCompare. Any mismatch
 * adds one name-mismatch error to a fresh result set.
 */
package dk.telnovan.validation.cda.cross.impl;

import dk.telnovan.validation.ValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.string.StringCompare;
import dk.telnovan.validation.xds.XDSDocument;
import dk.s4.hl7.cda.model.cdametadata.CDAMetadata;

import java.util.ArrayList;
import java.util.List;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntry;

/**
 * Validates that that cda document entry legal authenticator person names are the same
 */
public class CdaCrossDocumentEntryLegalAuthenticatorValidator extends AbstractValidatorImpl<XDSDocument> {

	@Override
	protected ValidationResultSet validateInternal(XDSDocument input) {
		// All four objects must be present; otherwise no comparison runs and null is returned
		// instead of a result set.
		if(input != null && input.getDocument() != null && input.getDocument().getDocumentEntry() != null && input.getCdaHeader() != null) {
			return compare(input.getCdaHeader(), input.getDocument().getDocumentEntry());
		}
		
		return null;
	}
	
	private ValidationResultSet compare(CDAMetadata cdaMetadata, DocumentEntry documentEntry) {
		ValidationResultSet validationResultSet = new ValidationResultSet();
	
		//name of legal authenticator
		List<String> namesListCDAMetadata = new ArrayList<String>();
		
		// Parts are collected in the order prefix, family name, first given name, remaining given
		// names. A missing part is skipped rather than stored as null, so later parts move up one
		// position.
		if (cdaMetadata.getLegalAuthenticator() != null) {
			if ( cdaMetadata.getLegalAuthenticator().getPersonIdentity() != null) {
				if(cdaMetadata.getLegalAuthenticator().getPersonIdentity().getPrefix()!=null){
					namesListCDAMetadata.add(cdaMetadata.getLegalAuthenticator().getPersonIdentity().getPrefix());
				}
				if(cdaMetadata.getLegalAuthenticator().getPersonIdentity().getFamilyName()!=null){
					namesListCDAMetadata.add(cdaMetadata.getLegalAuthenticator().getPersonIdentity().getFamilyName());
				}
				if(cdaMetadata.getLegalAuthenticator().getPersonIdentity().getGivenNames()!=null && cdaMetadata.getLegalAuthenticator().getPersonIdentity().getGivenNames().length > 0){
					namesListCDAMetadata.add(cdaMetadata.getLegalAuthenticator().getPersonIdentity().getGivenNames()[0]);
					//append any 2nd and further names with a '&' between
					if (cdaMetadata.getLegalAuthenticator().getPersonIdentity().getGivenNames().length > 1){
						// Given names after the first are joined into one entry. For example,
						// Anna, Marie, Louise gives the entries Anna and Marie&Louise.
						String SecondAndFurtherGivenName = cdaMetadata.getLegalAuthenticator().getPersonIdentity().getGivenNames()[1];
						for (int idx=2; idx<cdaMetadata.getLegalAuthenticator().getPersonIdentity().getGivenNames().length; idx++){
							SecondAndFurtherGivenName += "&" + cdaMetadata.getLegalAuthenticator().getPersonIdentity().getGivenNames()[idx];
						}
						namesListCDAMetadata.add(SecondAndFurtherGivenName);
					}					
				}
			}
		}

		// Built in the same part order as the CDA list, so the two lists line up part by part. A
		// document entry without a legal authenticator or name gives an empty list.
		List<String> namesListDocumentEntry = new ArrayList<String>(); 
		if (documentEntry.getLegalAuthenticator() != null) {
			if (documentEntry.getLegalAuthenticator().getName() != null) {
				if(documentEntry.getLegalAuthenticator().getName().getPrefix()!=null){
					namesListDocumentEntry.add(documentEntry.getLegalAuthenticator().getName().getPrefix());
				}
				if(documentEntry.getLegalAuthenticator().getName().getFamilyName()!=null){
					namesListDocumentEntry.add(documentEntry.getLegalAuthenticator().getName().getFamilyName());
				}
				if(documentEntry.getLegalAuthenticator().getName().getGivenName()!=null){
					namesListDocumentEntry.add(documentEntry.getLegalAuthenticator().getName().getGivenName());
				}
				if(documentEntry.getLegalAuthenticator().getName().getSecondAndFurtherGivenNames()!=null){
					namesListDocumentEntry.add(documentEntry.getLegalAuthenticator().getName().getSecondAndFurtherGivenNames());
				}
			}
		}
						
		// The CDA list is the reference side of the comparison and the document entry list is the
		// candidate.
		StringCompare stringCompare = new StringCompare(namesListCDAMetadata);
		
		if(!stringCompare.isEqualsTo(namesListDocumentEntry)) {
			validationResultSet.addError(ValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_LEGAL_AUTHENTICATOR_NAME_MISMATCH);
		}
		
		return validationResultSet;
	}
}
