/*
 * Checks CodeModel values against the allowed entries held by a ConfigCodeModel, with a null field
 * on either side treated as matching anything.
 */
package dk.telnovan.validation.config;

import dk.telnovan.validation.ConfigInputChecker;
import dk.telnovan.validation.type.CodeModel;

public class ConfigCodeModelChecker extends ConfigInputChecker<CodeModel> {

	public ConfigCodeModelChecker(ConfigCodeModel configCodeModel) {
		super(configCodeModel);
	}

	@Override
	public boolean isValid(CodeModel codeModel) {
		// A code counts as valid only if it is non-null and has at least one of code system, value
		// or display name set.
		return codeModel != null && (codeModel.getCodeSystem() != null || codeModel.getValue() != null || codeModel.getDisplayName() != null);
	}



	@Override
	public boolean isAllowed(CodeModel allowed, CodeModel input) {
		// Every field must match. For example, allowed {codeSystem "A", value null} accepts input
		// {codeSystem "A", value "x"}.
		return allowed != null && match(input.getCodeSystem(), allowed.getCodeSystem()) && match(input.getValue(), allowed.getValue()) && match(input.getDisplayName(), allowed.getDisplayName());
	}
	
	/**
	 * Returns true when either side is null, so an unset field acts as a wildcard; otherwise the
	 * strings must be equal.
	 */
	private boolean match(String input, String legal) {
		
		if (input == null || legal == null) {
			return true;
		} else {
			return input.equals(legal);
		}
		
	}

}
