/*
 * Immutable pair of a validation error and the tree level it was reported at, compared by value so
 * equal errors at equal levels count as one result.
 */
package dk.telnovan.validation;

import java.util.Objects;

public class ValidationResult {
    private final ValidationError validationError;
    private final int validationLevel;

    public ValidationResult(ValidationError validationError, int validationLevel) {
        this.validationError = validationError;
        this.validationLevel = validationLevel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ValidationResult that = (ValidationResult) o;
        // Two results are equal only when both level and error match, so the same error at levels
        // 0 and 1 gives two distinct results.
        return validationLevel == that.validationLevel &&
                validationError.equals(that.validationError);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal results always share a hash code.
        return Objects.hash(validationError, validationLevel);
    }

    public ValidationError getValidationError() {
        return validationError;
    }

    public int getValidationLevel() {
        return validationLevel;
    }

    @Override
    public String toString() {
        return "ValidationResult{" +
                "validationError=" + validationError +
                ", validationLevel=" + validationLevel +
                '}';
    }
}
