/*
 * Validates language codes as a required string that must belong to a set of legal codes, with
 * Danish alone as the default set.
 */
package dk.telnovan.validation.string;

import dk.telnovan.validation.StandardValidationError;

import java.util.HashSet;
import java.util.Set;

/**
 * Handles validating language code values.
 */
public class LanguageCodeValidation extends StringValidation
{
    /**
     * Default set for the no-argument constructor, filled once in the static block.
     */
    private static final Set<String> DANISH_ONLY = new HashSet<>();

    public static final String DANISH = "da-DK";

    static
    {
        DANISH_ONLY.add(DANISH);
    }

    public LanguageCodeValidation(Set<String> legalLanguages)
    {
        // A null or empty code is reported because the value is required, and the max length of 0
        // means no length limit.
        super(legalLanguages,
                StandardValidationError.CODE_LANGUAGE_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE,
                true, 0);
    }

    public LanguageCodeValidation()
    {
        this(DANISH_ONLY);
    }
}
