/*
 * Checks that a document entry carries a service stop time. extractSource pulls the value from the
 * DocumentEntry, and extractValidator returns a lambda that reports
 * AUDIO_DOCUMENTENTRY_SERVICESTOPTIME_NOT_SPECIFIED at the given validation level when the value
 * is null, and returns an empty result set otherwise.
 */
package dk.telnovan.validation.audio.documententry.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.Validator;
import dk.telnovan.validation.audio.AbstractAudioDocumentEntryValidator;

import org.joda.time.DateTime;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntry;

/**
 * Provides validation for the serviceStopTime of a {@link DocumentEntry}.
 */
public class AudioDocumentEntryServiceStopTimeValidator extends AbstractAudioDocumentEntryValidator<DateTime>
{
  /**
   * Final and set to true by the only constructor, so a null stop time is always reported.
   */
  private final boolean serviceStopTimeRequired;

  /**
   * Constructs a new Audio Document Entry Service Stop Time Validator. The service stop time is mandatory.
   */
  public AudioDocumentEntryServiceStopTimeValidator()
  {
    this.serviceStopTimeRequired = true;
  }

  @Override
  protected DateTime extractSource(final DocumentEntry input)
  {
    return input.getServiceStopTime();
  }

  @Override
  protected Validator<DateTime> extractValidator(final DocumentEntry documentEntry)
  {
    return (serviceStopTime, validationLevel) -> {
      ValidationResultSet validationResultSet = new ValidationResultSet();

      // An absent value passes here only when the stop time is optional.
      if (!serviceStopTimeRequired && serviceStopTime == null)
      {
        return validationResultSet;
      }

      if (serviceStopTime == null)
      {
        validationResultSet.addValidationResult(StandardValidationError.AUDIO_DOCUMENTENTRY_SERVICESTOPTIME_NOT_SPECIFIED, validationLevel);
        return validationResultSet;
      }

      // A present stop time is accepted as is; its value is not compared with any other time on
      // the entry.
      return validationResultSet;
    };
  }

}
