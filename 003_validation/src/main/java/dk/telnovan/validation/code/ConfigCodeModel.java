package dk.telnovan.validation.code;

import java.util.List;

/**
 * Holds the configuration to be applied when {@link CodedValueValidation}s are performed.
 * 
 * @see dk.telnovan.validation.code.util.ConfigCodeModelChecker
 *
 */
public class ConfigCodeModel {

	private boolean matchAll;
	private List<CodeModel> codeModelMatchList;
	
	/**
	 * Represents the situation where the application holds no opinion on which values
	 * are supported, it just verifies whether values are supplied and valid according
	 * to the data rules and passes those values.
	 * 
	 * @param matchAll should be {@code true}
	 */
	public ConfigCodeModel(boolean matchAll) {
		this.matchAll = matchAll;
	}

	/**
	 * Represents the more standard situation where the application has specified a list of
	 * supported code values.
	 * 
	 * @param codeModelMatchList holds matching details
	 */
	public ConfigCodeModel(List<CodeModel> codeModelMatchList) {
		if(codeModelMatchList == null) throw new NullPointerException("codeModelMatchList must not be null");
		this.codeModelMatchList = codeModelMatchList;
	}
	
	public boolean isMatchAll() {
		return matchAll;
	}
	
	public List<CodeModel> getCodeModelMatchList() {
		return codeModelMatchList;
	}
	
}
