/*
 * Contract for checking one input at a given tree depth.
 */
package dk.telnovan.validation;

public interface Validator<I> {
	public ValidationResultSet validate(I input, int validationLevel);
}
