/*
 * Checks key/value pairs of CodeModels against the allowed pairs held by a
 * ConfigMapEntryCodeModel, testing the key and the value of each pair the same way.
 */
package dk.telnovan.validation.config;

import dk.telnovan.validation.ConfigInputChecker;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.util.CodeModelUtil;

import java.util.Map;

public class ConfigMapEntryCodeModelChecker extends ConfigInputChecker<Map.Entry<CodeModel, CodeModel>> {


	public ConfigMapEntryCodeModelChecker(	ConfigMapEntryCodeModel configMapEntryCodeModel) {
		super(configMapEntryCodeModel);
	}

	@Override
	protected boolean isValid(Map.Entry<CodeModel, CodeModel> codeModelCodeModelEntry) {
		// Both the key and the value must pass CodeModelUtil's validity test; either failing
		// rejects the whole entry.
		return CodeModelUtil.isValidCodeModel(codeModelCodeModelEntry.getKey()) &&
				CodeModelUtil.isValidCodeModel(codeModelCodeModelEntry.getValue());
	}

	@Override
	protected boolean isAllowed(Map.Entry<CodeModel, CodeModel> allowed, Map.Entry<CodeModel, CodeModel> input) {
		// An input pair is allowed only when its key equals the allowed key and its value equals
		// the allowed value, both compared through CodeModelUtil.isEqual.
		return  CodeModelUtil.isEqual(allowed.getKey(), input.getKey()) &&
				CodeModelUtil.isEqual(allowed.getValue(), input.getValue());
	}




}
