/*
 * Root of a validation tree that takes one input type and hands documents of another type to its
 * children.
 */
package dk.telnovan.validation.impl;

import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.Validator;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractStarterImpl<I, R> extends AbstractValidator<I, R> {
    /**
     * Children see only what is in this list when validate loops over it; if the list is empty, no
     * child runs.
     */
    protected List<I> documents = new ArrayList<>();

    public ValidationResultSet validate(R input) {
        return validate(input, 0);
    }

    @Override
    public ValidationResultSet validate(R input, int validationLevel) {
        // Enrich always runs at level 0, whatever level the caller passes.
        ValidationResultSet result = validateInternal(input, 0);

//        This for loop is the actual validation (of the childValidators)
        for (Validator<I> childValidator : childValidators) {
            // Outer loop over children, inner over documents: 2 children and 3 documents give 6
            // calls, each at level 1, with results grouped by child.
            for (I document : documents) {
                ValidationResultSet resultChild = childValidator.validate(document, 1);
                result.addValidationResults(resultChild.getValidationResults());
            }
        }
        return result;
    }

    protected ValidationResultSet validateInternal(R input, int validationLevel) {
        return enrich(input, validationLevel);
    }

    protected abstract ValidationResultSet enrich(R input, int validationLevel);
}
