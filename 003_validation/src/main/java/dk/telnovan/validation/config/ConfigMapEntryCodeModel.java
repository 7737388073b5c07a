package dk.telnovan.validation.config;

import dk.telnovan.validation.ConfigInput;
import dk.telnovan.validation.type.CodeModel;

import java.util.List;
import java.util.Map;

public class ConfigMapEntryCodeModel extends ConfigInput<Map.Entry<CodeModel, CodeModel>> {
	/**
	 * 
	 * @param matchAll If true, codes are not checked when validating
	 */
	public ConfigMapEntryCodeModel(boolean matchAll) {
		super(matchAll);
	}

	/**
	 * 
	 * @param codeModelMatch Each field in codeModel is mandatory in the codeModel to be tested
	 */
	public ConfigMapEntryCodeModel(List<Map.Entry<CodeModel, CodeModel>> codeModelMatch) {
		super(codeModelMatch);
	}

}
