package dk.telnovan.validation;

import dk.telnovan.validation.code.CodeModel;

import java.util.ArrayList;
import java.util.List;

public class LegalCodeCheckerAsList implements LegalCodeChecker {

	private List<CodeModel> codeModelList;
	private ValidationError illegalCodeError;

	public LegalCodeCheckerAsList(List<CodeModel> codeModelList, ValidationError illegalCodeError) {
		// trim empty elements
		this.codeModelList = trim(codeModelList);
		this.illegalCodeError = illegalCodeError;
	}

	@Override
	public ValidationResultSet validate(CodeModel codeModelInput) {
		ValidationResultSet validationResultSet = new ValidationResultSet();
		
		// If no codeModelList is passed, don't start to validate anything.
		
		if (codeModelInput==null || codeModelList == null || codeModelList.size() == 0) {
			return validationResultSet;
		}


		boolean codeFound=false;
		for (CodeModel codeModel : codeModelList) {
			if (codeModel != null) {
				// unspecified fields on either side match anything
				if (match(codeModelInput.getCodeSystem(),  codeModel.getCodeSystem()) && match(codeModelInput.getValue(),  codeModel.getValue()) 
						&& match(codeModelInput.getDisplayName(),  codeModel.getDisplayName())) {
					codeFound=true;
				}
			}
		}
		
		if (!codeFound) {
			validationResultSet.addError(illegalCodeError);
		}
		
		return validationResultSet;
	}

	/**
	 * Matches if either value is not specified or both are equal
	 * @param input
	 * @param legal
	 */
	private boolean match(String input, String legal) {
		
		boolean res; 
		if (input==null || legal==null) {
			// either one of them are not specified => always match 
			res=true; 
		} else if (input.equals(legal)) {
			// both not null 
			res=true; 
		} else {
			res=false; 
		}
		return res;
	}


	/**
	 * creates associated list from the inputList where null-values are omitted
	 * @param inputList to be trimmed (subject might be null)
	 * @return a list where all "empty" CodeModel has been removed
	 */
	private List<CodeModel> trim(List<CodeModel> inputList) {
		if (inputList==null) {
			return inputList;
		}
		List<CodeModel> outputList = new ArrayList<CodeModel>();
		
		for (CodeModel elm : inputList) {
			if (elm != null) {
			
				// trim if object is empty/has no values
				if (!(elm.getCodeSystem() == null && elm.getValue() == null && elm.getDisplayName() == null) ) {
					outputList.add(elm);
				}
			}
		}
		return outputList;
	}


	
}
