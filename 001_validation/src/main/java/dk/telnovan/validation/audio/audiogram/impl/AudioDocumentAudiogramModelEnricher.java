/*
 * Binds the generic schema-checking enricher to the two NOAH audiogram format codes and to the
 * audiogram schema error codes. As a result, only audiogram documents are schema-checked and given
 * a stored format by this enricher.
 */
package dk.telnovan.validation.audio.audiogram.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.audio.AbstractAudioDocumentModelEnricher;
import dk.telnovan.validation.audio.type.AudioFormatCodeModel;

import java.util.Collection;
import java.util.EnumSet;

/**
 * this enricher enriches the document with an audiogram format code, iff the enricher could detect one, and the one it detected was one of the supported ones
 */
public class AudioDocumentAudiogramModelEnricher extends AbstractAudioDocumentModelEnricher {
    /**
     * The same two codes appear in the audiogram model validator. A code added here but not there
     * would be enriched but never content-checked, because that validator filters on its own set.
     */
    private static final EnumSet<AudioFormatCodeModel> SUPPORTED_AUDIO_DOCUMENT_AUDIOGRAM_FORMAT_CODES = EnumSet.of(AudioFormatCodeModel.NOAH_AUDIOGRAM_FORMAT_500, AudioFormatCodeModel.NOAH_AUDIOGRAM_FORMAT_502);
    @Override
    protected Collection<AudioFormatCodeModel> getSupportedAudioFormatCodes() {
        return SUPPORTED_AUDIO_DOCUMENT_AUDIOGRAM_FORMAT_CODES;
    }

    /**
     * Each of these three error codes matches one failure branch of validateDocumentAgainstSchema:
     * unloadable XSD, missing XSD, non-conforming document.
     */
    @Override
    protected StandardValidationError getValidationErrorSchemaInvalid() {
        return StandardValidationError.AUDIO_DOCUMENT_AUDIOGRAM_SCHEMA_NOT_VALID;
    }

    @Override
    protected StandardValidationError getValidationErrorSchemaNotFound() {
        return StandardValidationError.AUDIO_DOCUMENT_AUDIOGRAM_SCHEMA_NOT_FOUND;
    }

    @Override
    protected StandardValidationError getValidationErrorDocumentNotValid() {
        return StandardValidationError.AUDIO_DOCUMENT_AUDIOGRAM_DOCUMENT_NOT_VALID;
    }

}
