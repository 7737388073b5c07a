package dk.telnovan.validation.string;

import dk.telnovan.validation.StandardValidationError;

/**
 * Validator for title/label strings.
 */
public class TitleValidation extends StringValidation
{
    /**
     * Maximum length of a CDA Title.
     */
    public static final int MAX_LENGTH = 127;

    public TitleValidation()
    {
        super(null, StandardValidationError.TITLE_ILLEGAL_OR_UNSPECIFIED_VALUE, true, MAX_LENGTH);
    }
}
