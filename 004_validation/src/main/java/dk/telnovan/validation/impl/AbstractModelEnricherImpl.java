/*
 * Validator node whose own step is enrich; its child validators still run afterwards on the same
 * input, one level deeper.
 */
package dk.telnovan.validation.impl;

import dk.telnovan.validation.ValidationResultSet;

public abstract class AbstractModelEnricherImpl<I> extends AbstractValidatorImpl<I> {
    protected ValidationResultSet validateInternal(I input, int validationLevel) {
        return enrich(input, validationLevel);
    }
    protected abstract ValidationResultSet enrich(I input, int validationLevel);
}
