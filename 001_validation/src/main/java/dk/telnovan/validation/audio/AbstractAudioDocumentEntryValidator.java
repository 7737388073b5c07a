/*
 * Validates an XDS document's entry metadata, but only when the document carries audio type code
 * data. Subclasses supply the value to check and the validator that checks it. validate tests for
 * audio first and then hands over to the base class validation. validateInternal unwraps the
 * document down to its DocumentEntry, and the overload for the entry pairs the extracted value
 * with the chosen validator.
 */
package dk.telnovan.validation.audio;

import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.Validator;
import dk.telnovan.validation.audio.type.AudioTypeCodeModel;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.xds.XDSDocument;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntry;

public abstract class AbstractAudioDocumentEntryValidator<T> extends AbstractValidatorImpl<XDSDocument> {

    @Override
    public ValidationResultSet validate(XDSDocument input, int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();

        AudioTypeCodeModel audioTypeCodeModel = input.getAudio();
        // Without audio data the empty set built above is returned, so non-audio documents produce
        // no results at all.
        if (audioTypeCodeModel != null) {
            validationResultSet = super.validate(input, validationLevel);
        }

        return validationResultSet;
    }

    @Override
    protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();

        // Each step of the chain is checked so that a document lacking its entry yields an empty
        // set rather than failing.
        if (input != null && input.getDocument() != null && input.getDocument().getDocumentEntry() != null) {

            ValidationResultSet result = validateInternal(input.getDocument().getDocumentEntry(), validationLevel);

            validationResultSet.addValidationResults(result.getValidationResults());
        }

        return validationResultSet;
    }

    protected ValidationResultSet validateInternal(DocumentEntry input, int validationLevel) {
        T source = extractSource(input);
        // Both the value and the validator come from the same entry, so a subclass can pick a
        // validator per entry.
        Validator<T> validator = extractValidator(input);
        return validateSource(source, validator, validationLevel);
    }

    // region abstract methods

    protected abstract T extractSource(DocumentEntry input);

    protected abstract Validator<T> extractValidator(DocumentEntry input);

    // endregion

    // region protected / private methods

    protected ValidationResultSet validateSource(T source, Validator<T> validator, int validationLevel) {
        // Nothing checks the validator for null here, so extractValidator must always return one.
        return validator.validate(source, validationLevel);
    }

    // endregion
}
