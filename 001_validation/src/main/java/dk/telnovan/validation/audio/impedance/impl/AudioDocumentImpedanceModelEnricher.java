/*
 * Supplies AbstractAudioDocumentModelEnricher with the settings for impedance and admittance
 * documents. These are the two format codes it handles and the three error codes for a schema that
 * is invalid, a schema that cannot be found, and a document that fails validation.
 */
package dk.telnovan.validation.audio.impedance.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.audio.AbstractAudioDocumentModelEnricher;
import dk.telnovan.validation.audio.type.AudioFormatCodeModel;

import java.util.Collection;
import java.util.EnumSet;

/**
 * Enricher for impedance and admittance audio documents,
 * enriches the audio document model with information pertaining to the document
 */
public class AudioDocumentImpedanceModelEnricher extends AbstractAudioDocumentModelEnricher
{
  /**
   * Both the impedance and the admittance format share this enricher and therefore the same three
   * error codes; the shared static set is returned directly, so callers must not modify it.
   */
  private static final EnumSet<AudioFormatCodeModel> SUPPORTED_AUDIO_DOCUMENT_IMPEDANCE_FORMAT_CODES = EnumSet.of(AudioFormatCodeModel.NOAH_IMPEDANCE_FORMAT_500,
                                                                                                                 AudioFormatCodeModel.NOAH_ADMITTANCE_FORMAT_501);

  @Override
  protected Collection<AudioFormatCodeModel> getSupportedAudioFormatCodes()
  {
    return SUPPORTED_AUDIO_DOCUMENT_IMPEDANCE_FORMAT_CODES;
  }

  @Override
  protected StandardValidationError getValidationErrorSchemaInvalid()
  {
    return StandardValidationError.AUDIO_DOCUMENT_IMPEDANCE_SCHEMA_NOT_VALID;
  }

  @Override
  protected StandardValidationError getValidationErrorSchemaNotFound()
  {
    return StandardValidationError.AUDIO_DOCUMENT_IMPEDANCE_SCHEMA_NOT_FOUND;
  }

  @Override
  protected StandardValidationError getValidationErrorDocumentNotValid()
  {
    return StandardValidationError.AUDIO_DOCUMENT_IMPEDANCE_DOCUMENT_NOT_VALID;
  }
}
