/*
 * Checks plain string values against the allowed strings held by a ConfigInput<String>.
 */
package dk.telnovan.validation.config;

import dk.telnovan.validation.ConfigInput;
import dk.telnovan.validation.ConfigInputChecker;

public class ConfigValuesChecker extends ConfigInputChecker<String> {

	public ConfigValuesChecker(ConfigInput<String>  input) {
		super(input);
	}
	
	@Override
	protected boolean isValid(String value) {
		// Null and empty strings are both invalid.
		return value != null && !value.isEmpty();
	}

	@Override
	protected boolean isAllowed(String allowed, String input) {
		// Matching is exact and case-sensitive, and a null allowed entry matches nothing.
		return allowed != null && allowed.equals(input);
	}

}
