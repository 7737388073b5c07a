/*
 * Supplies AbstractAudioDocumentModelEnricher with the settings for hearing instrument selection
 * documents. These are the one format code it handles and the three error codes for a schema that
 * is invalid, a schema that cannot be found, and a document that fails validation.
 */
package dk.telnovan.validation.audio.hearingInstrumentSelection.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.audio.AbstractAudioDocumentModelEnricher;
import dk.telnovan.validation.audio.type.AudioFormatCodeModel;

import java.util.Collection;
import java.util.EnumSet;

/**
 * Enricher for hearing instrument selection audio documents,
 * enriches the audio document model with information pertaining to the document
 */
public class AudioDocumentHearingInstrumentSelectionModelEnricher extends AbstractAudioDocumentModelEnricher
{

  /**
   * Only NOAH_HEARING_INSTRUMENT_SELECTION_FORMAT_500 is listed; this shared static set is
   * returned directly from getSupportedAudioFormatCodes, so callers must not modify it.
   */
  private static final EnumSet<AudioFormatCodeModel> SUPPORTED_AUDIO_DOCUMENT_HEARING_INSTRUMENT_SELECTION_FORMAT_CODES = EnumSet.of(
    AudioFormatCodeModel.NOAH_HEARING_INSTRUMENT_SELECTION_FORMAT_500);

  @Override
  protected Collection<AudioFormatCodeModel> getSupportedAudioFormatCodes()
  {
    return SUPPORTED_AUDIO_DOCUMENT_HEARING_INSTRUMENT_SELECTION_FORMAT_CODES;
  }

  @Override
  protected StandardValidationError getValidationErrorSchemaInvalid()
  {
    return StandardValidationError.AUDIO_DOCUMENT_HEARING_INSTRUMENT_SELECTION_SCHEMA_NOT_VALID;
  }

  @Override
  protected StandardValidationError getValidationErrorSchemaNotFound()
  {
    return StandardValidationError.AUDIO_DOCUMENT_HEARING_INSTRUMENT_SELECTION_SCHEMA_NOT_FOUND;
  }

  @Override
  protected StandardValidationError getValidationErrorDocumentNotValid()
  {
    return StandardValidationError.AUDIO_DOCUMENT_HEARING_INSTRUMENT_SELECTION_DOCUMENT_NOT_VALID;
  }
}
