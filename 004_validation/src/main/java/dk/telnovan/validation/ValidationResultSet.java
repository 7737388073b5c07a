/*
 * Collects ValidationResult entries in a HashSet, so equal results collapse into one and insertion
 * order is lost. Results are added one at a time, from an error and a level, or in bulk. Callers
 * can then read all results, only those at the most severe level, or check whether a given error
 * was recorded.
 */
package dk.telnovan.validation;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

public class ValidationResultSet {

	private final Set<ValidationResult> validationResults = new HashSet<>();


	public ValidationResultSet() {
	}

	public void addValidationResult(ValidationError validationError, int validationLevel) {
		addValidationResult(new ValidationResult(validationError, validationLevel));
	}

	public void addValidationResult(ValidationResult validationResult) {
		validationResults.add(validationResult);
	}

	public boolean addValidationResults(Collection<ValidationResult> validationResults) {
		if (validationResults != null) {
			validationResults.forEach(this::addValidationResult);
		}
		// Returns true for any non-null, non-empty collection, even when every element was already
		// present.
		return validationResults != null && !validationResults.isEmpty();
	}

	public Collection<ValidationResult> getValidationResults() {
		// The live set is returned, so a caller's changes alter this object.
		return validationResults;
	}

	public Collection<ValidationResult> getValidationResultsWithHighestValidationLevel() {
		// the highest has the lowest value
		int lowest = validationResults.stream()
				.mapToInt(ValidationResult::getValidationLevel)
				.min()
				.orElse(Integer.MAX_VALUE);

		// With levels 1, 3 and 1, this keeps the two level-1 results; an empty set gives an empty
		// list.
		return validationResults.stream()
				.filter(v -> v.getValidationLevel() == lowest)
				.collect(Collectors.toList());
	}

	public boolean containsError(ValidationError error) {
		// True if any stored result carries an error equal to the given one.
		return validationResults.stream().anyMatch(r -> r.getValidationError().equals(error));
	}

	@Override
	public String toString() {
		return "ValidationResultSet{" +
				"validationResults=" + validationResults +
				'}';
	}
}
