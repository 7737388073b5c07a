package dk.telnovan.validation.string;

import dk.telnovan.validation.ValidationError;
import dk.telnovan.validation.ValidationResultSet;

import java.util.Set;

/**
 * Validator for string values.
 */
public class StringValidation
{
    private final Set<String> legalValues;
    private boolean isRequired;
    private int maxLength;

    private ValidationError illegalOrUnspecifiedStringError;

    /**
     * Constructor allowing to specify a set of legal values, the error to flag in case of a missing or illegal value,
     * whether the value is required and its maximum length.
     *
     * @param legalValues                   set of legal values, or null to allow any value
     * @param illegalOrUnspecifiedValueError error to flag
     * @param isRequired                    whether the value is required
     * @param maxLength                     maximum length, or 0 or less for no limit
     */
    public StringValidation(Set<String> legalValues, ValidationError illegalOrUnspecifiedValueError, boolean isRequired, int maxLength)
    {
        this.legalValues = legalValues;
        this.illegalOrUnspecifiedStringError = illegalOrUnspecifiedValueError;
        this.isRequired = isRequired;
        this.maxLength = maxLength;
    }


    /**
     * Determines if a string satisfies all specified constraints.
     *
     * @param val the string value
     * @return <code>ValidationResultSet</code> detailing errors, if any
     */
    public ValidationResultSet validate(String val)
    {
        return validateString(val, illegalOrUnspecifiedStringError, isRequired);
    }


    private ValidationResultSet validateString(String validation,
                                               ValidationError illegalOrUnspecifiedValueError, boolean isRequired)
    {
        ValidationResultSet validationResultSet = new ValidationResultSet();

        if (validation == null || validation.length() == 0)
        {
            if (isRequired)
            {
                validationResultSet.addError(illegalOrUnspecifiedValueError);
            }
            return validationResultSet;
        }

        if (maxLength > 0 && validation.length() > maxLength)
        {
            validationResultSet.addError(illegalOrUnspecifiedValueError);
            return validationResultSet;
        }

        if (legalValues != null && !legalValues.contains(validation))
        {
            validationResultSet.addError(illegalOrUnspecifiedValueError);
            return validationResultSet;
        }

        return validationResultSet;
    }

}
