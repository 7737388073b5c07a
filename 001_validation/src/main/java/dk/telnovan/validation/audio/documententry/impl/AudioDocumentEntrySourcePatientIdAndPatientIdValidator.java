/*
 * Checks that a document entry's source patient id, when present, equals its patient id.
 * extractSource supplies the source id, and the validator lambda compares it with
 * documentEntry.getPatientId(), reporting AUDIO_DOCUMENTENTRY_SOURCE_PATIENT_ID_MISMATCH at the
 * requested level on any difference.
 */
package dk.telnovan.validation.audio.documententry.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.Validator;
import dk.telnovan.validation.audio.AbstractAudioDocumentEntryValidator;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntry;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.Identifiable;

/**
 * Provides validation for the sourcePatientId of a {@link DocumentEntry}.
 */
public class AudioDocumentEntrySourcePatientIdAndPatientIdValidator extends AbstractAudioDocumentEntryValidator<Identifiable>
{
  @Override
  protected Identifiable extractSource(final DocumentEntry input)
  {
    return input.getSourcePatientId();
  }
  
  @Override
  protected Validator<Identifiable> extractValidator(final DocumentEntry documentEntry)
  {
    return (sourcePatientId, validationLevel) -> {
      ValidationResultSet validationResultSet = new ValidationResultSet();

      // A null source id is accepted without comparison, but a set source id paired with a null
      // patient id fails, because equals(null) is false.
      if (sourcePatientId != null && !sourcePatientId.equals(documentEntry.getPatientId()))
      {
        validationResultSet.addValidationResult(StandardValidationError.AUDIO_DOCUMENTENTRY_SOURCE_PATIENT_ID_MISMATCH, validationLevel);
        return validationResultSet;
      }

      return validationResultSet;
    };
  }
}
