/*
 * Checks one string against an optional maximum length and an optional set of legal values. Any
 * failure is reported with the single configured error at the caller's validation level. Null and
 * empty input are treated as absent, and give the error only when the field is required. The
 * length check runs before the membership check, and each failure returns at once, so a result set
 * holds at most one entry.
 */
package dk.telnovan.validation.string;

import dk.telnovan.validation.ValidationError;
import dk.telnovan.validation.ValidationResultSet;

import java.util.Set;

public class StringValidation {

    private final Set<String> legalValues;
    private boolean isRequired;
    private int maxLength;
    private ValidationError illegalOrUnspecifiedStringError;



    public StringValidation(Set<String> legalValues, ValidationError illegalOrUnspecifiedValueError, boolean isRequired, int maxLength) {
        this.legalValues = legalValues;
        this.illegalOrUnspecifiedStringError = illegalOrUnspecifiedValueError;
        this.isRequired = isRequired;
        this.maxLength = maxLength;
    }

    public ValidationResultSet validate(String input, int validationLevel) {
        return validateString(input, illegalOrUnspecifiedStringError, isRequired, validationLevel);
    }

    private ValidationResultSet validateString(String validation,
                                              ValidationError illegalOrUnspecifiedValueError,
                                              boolean isRequired, int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();

        // An empty string is handled like null, so a required field rejects "" and an optional one
        // accepts it without consulting legalValues.
        if (validation != null && validation.length() != 0) {
            // A maxLength of zero or less turns the length check off. With maxLength 3, "ABCD" has
            // length 4 > 3 and is rejected.
            if (maxLength > 0) {
                if (validation.length() > maxLength) {
                    validationResultSet.addValidationResult(illegalOrUnspecifiedValueError, validationLevel);
                    return validationResultSet;
                }
            }
            // A null set accepts any value that passed the length check. Lookup is exact, with no
            // trimming or case folding.
            if (legalValues != null) {
                if (!legalValues.contains(validation)) {
                    validationResultSet.addValidationResult(illegalOrUnspecifiedValueError, validationLevel);
                    return validationResultSet;
                }
            }
        } else {
            if (isRequired) {
                validationResultSet.addValidationResult(illegalOrUnspecifiedValueError, validationLevel);
            }
        }
        return validationResultSet;
    }

}
