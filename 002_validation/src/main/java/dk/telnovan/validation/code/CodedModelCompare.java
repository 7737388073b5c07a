package dk.telnovan.validation.code;

import dk.telnovan.validation.AbstractElementCompare;

import java.util.List;

public class CodedModelCompare extends AbstractElementCompare<CodeModel> {

	public CodedModelCompare(CodeModel codeModel) {
		super(codeModel);
	}

	public CodedModelCompare(List<CodeModel> codeModelList) {
		super(codeModelList);
	}
	
	/**
	 * Are both codeModel the same
	 * comparison is for values and not instances
	 * @param codeModel1 never null
	 * @param codeModel2 never null
	 * @return true, if codeModel1 is equal to codeModel2
	 */
	@Override
	protected boolean isEqualValue(CodeModel codeModel1, CodeModel codeModel2) {
		
		// compare value, codeSystem and displayName
		if ( 
				!(
						( codeModel1.getValue() == null  &&  codeModel2.getValue() == null ) || 
						( codeModel1.getValue() != null  &&  codeModel2.getValue() != null  &&  codeModel1.getValue().equals(codeModel2.getValue())  ) 
				)
				|| 
				!(
						( codeModel1.getCodeSystem() == null  &&  codeModel2.getCodeSystem() == null ) || 
						( codeModel1.getCodeSystem() != null  &&  codeModel2.getCodeSystem() != null  &&  codeModel1.getCodeSystem().equals(codeModel2.getCodeSystem())  ) 
				)
				||
				!(
						( codeModel1.getDisplayName() == null  &&  codeModel2.getDisplayName() == null ) || 
						( codeModel1.getDisplayName() != null  &&  codeModel2.getDisplayName() != null  &&  codeModel1.getDisplayName().equals(codeModel2.getDisplayName())  ) 
				)
				
		   ) {
			return false;
		} 
		
		return true;
	}	
}
