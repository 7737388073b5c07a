/*
 * Checks a language code against a set of legal strings through StringValidator. The no-argument
 * constructor allows only "da-DK", through a single static set that every such instance shares.
 */
package dk.telnovan.validation.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.validator.StringValidator;

import java.util.HashSet;
import java.util.Set;

public class LanguageCodeValidation extends StringValidator {

	private static final Set<String> DANISH_ONLY = new HashSet<>();
	public static final String DANISH = "da-DK";

	static {
		DANISH_ONLY.add(DANISH);
	}

	public LanguageCodeValidation(Set<String> legalLanguages) {
		super(legalLanguages, StandardValidationError.CODE_LANGUAGE_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE, true, 0);
	}

	public LanguageCodeValidation() {
		this(DANISH_ONLY);
	}
}
