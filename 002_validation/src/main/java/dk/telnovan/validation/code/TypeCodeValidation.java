/*
 * Configures the shared coded-value validation for type codes by supplying the type-specific
 * errors reported for an illegal or unspecified code system, code value and display name.
 */
package dk.telnovan.validation.code;

import dk.telnovan.validation.LegalCodeChecker;
import dk.telnovan.validation.ValidationError;

/**
 * Validator for TypeCode values.
 */
public class TypeCodeValidation extends CodedValueValidation
{
    /**
     * Constructor allowing to specify a <code>LegalCodeChecker</code>.
     *
     * @param legalCodeChecker the <code>LegalCodeChecker</code>
     */
    public TypeCodeValidation(LegalCodeChecker legalCodeChecker)
    {
        super(legalCodeChecker,
                ValidationError.CODE_TYPE_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM,
                ValidationError.CODE_TYPE_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE,
                ValidationError.CODE_TYPE_ILLEGAL_OR_UNSPECIFIED_DISPLAY_NAME, true, true);
    }

    public TypeCodeValidation()
    {
        // Passes a null checker to the one-argument constructor; the superclass decides how a
        // missing checker is handled.
        this(null);
    }
}
