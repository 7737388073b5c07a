/*
 * Validator that can report how many child validators it holds.
 */
package dk.telnovan.validation;

public interface TreeValidator<I> extends Validator<I> {
    int countChildValidators();

    int countAllChildValidators();
}
