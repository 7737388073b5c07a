package dk.telnovan.validation;

import dk.telnovan.validation.code.CodeModel;

/**
 * Interface to check that a codeModel is legal at a certain point of use
 * 
 */
public interface LegalCodeChecker {
	
	/**
	 * Is this codeModel a legal code at this point in the document?
	 * @param codeModel to check for legality
	 */
	public ValidationResultSet validate(CodeModel codeModel);
	
}
