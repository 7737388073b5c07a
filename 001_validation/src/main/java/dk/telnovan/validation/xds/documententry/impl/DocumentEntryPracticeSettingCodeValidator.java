/*
 * Validates the practice setting code of an XDS document entry by turning it into a code model of
 * scheme name, code and display name text, then passing that model to an injected validation and
 * copying its results into a new result set. A missing input, document, entry or practice setting
 * code gives an empty result set.
 */
package dk.telnovan.validation.xds.documententry.impl;

import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.impl.PracticeSettingCodeValidation;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.xds.XDSDocument;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.Code;

public class DocumentEntryPracticeSettingCodeValidator extends AbstractValidatorImpl<XDSDocument> {


	private PracticeSettingCodeValidation practiceSetingCodeValidation;
	
	
	/**
	 * A null validation is accepted, and validateInternal then returns an empty result set for
	 * every input.
	 */
	public DocumentEntryPracticeSettingCodeValidator(PracticeSettingCodeValidation practiceSetingCodeValidation) {
		this.practiceSetingCodeValidation = practiceSetingCodeValidation;
	}


	@Override
	protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {

		ValidationResultSet validationResultSet = new ValidationResultSet();
		
		if(input == null || input.getDocument() == null||input.getDocument().getDocumentEntry() == null)
			return validationResultSet;
		
		
		//NSP allows null here
		if(input.getDocument().getDocumentEntry().getPracticeSettingCode() == null) {
			return validationResultSet;
		}
		
		
		
		
		if(practiceSetingCodeValidation != null){
			Code code = input.getDocument().getDocumentEntry().getPracticeSettingCode();
			
			// An absent display name becomes null here instead of being dereferenced.
			String displayNameValue = code.getDisplayName()==null?null:code.getDisplayName().getValue();
			
			// The caller's validation level is passed on unchanged.
			ValidationResultSet stringModelValidation = practiceSetingCodeValidation.validate(new CodeModel(code.getSchemeName(),code.getCode(),displayNameValue), validationLevel);							
			validationResultSet.addValidationResults(stringModelValidation.getValidationResults());						
		}
		
		
		return validationResultSet;
	
	}

}
