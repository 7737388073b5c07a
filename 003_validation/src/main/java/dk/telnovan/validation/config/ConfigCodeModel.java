package dk.telnovan.validation.config;

import dk.telnovan.validation.ConfigInput;
import dk.telnovan.validation.type.CodeModel;

import java.util.List;

public class ConfigCodeModel extends ConfigInput<CodeModel> {
	/**
	 * 
	 * @param matchAll If true, codes are not checked when validating
	 */
	public ConfigCodeModel(boolean matchAll) {
		super(matchAll);
	}

	/**
	 * 
	 * @param codeModelMatchList Each field in specified codeModel is mandatory in the codeModel to be tested
	 */
	public ConfigCodeModel(List<CodeModel> codeModelMatchList) {
		super(codeModelMatchList);
	}

	
}
