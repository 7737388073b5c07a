package dk.telnovan.validation.config;

import dk.telnovan.validation.ConfigInput;

import java.util.Collection;

public class ConfigValues extends ConfigInput<String> {

	/**
	 * 
	 * @param matchAll If true, values are not checked when validating
	 */
	public ConfigValues(boolean matchAll) {
		super(matchAll);
	}

	/**
	 * 
	 * @param matchList The values that are allowed when validating
	 */
	public ConfigValues(Collection<String> matchList) {
		super(matchList);
	}

}
