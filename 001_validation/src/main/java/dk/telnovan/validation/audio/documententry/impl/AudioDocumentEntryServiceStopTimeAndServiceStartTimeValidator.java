/*
 * Checks that the service stop time is not earlier than the service start time. extractSource
 * supplies the stop time, and extractValidator reads the start time from the same entry and
 * compares the two.
 */
package dk.telnovan.validation.audio.documententry.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.Validator;
import dk.telnovan.validation.audio.AbstractAudioDocumentEntryValidator;

import org.joda.time.DateTime;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntry;

/**
 * This validator verifies that if the service start time and the service stop time are both specified, then the service stop time must be not earlier than the service start time
 *
 */
public class AudioDocumentEntryServiceStopTimeAndServiceStartTimeValidator extends AbstractAudioDocumentEntryValidator<DateTime> {
    @Override
    protected DateTime extractSource(DocumentEntry input) {
        return input.getServiceStopTime();
    }

    @Override
    protected Validator<DateTime> extractValidator(DocumentEntry documentEntry) {
        // The start time is read when the validator is built, so the lambda always compares
        // against this entry's start time.
        DateTime serviceStartTime = documentEntry.getServiceStartTime();
        return (serviceStopTime, validationLevel) -> {
            ValidationResultSet validationResultSet = new ValidationResultSet();
            //does not contain value / null
            if (serviceStopTime != null) {
                //if serviceStartTime is not specified, then we cannot infer anything anyway
                if (serviceStartTime != null) {
                    // isBefore is strict, so a stop time equal to the start time passes, while one
                    // second earlier gives the error. If either time is missing there is no error,
                    // and a missing start time is left to the start time validator.
                    if (serviceStopTime.isBefore(serviceStartTime)) {
                        validationResultSet.addValidationResult(StandardValidationError.AUDIO_DOCUMENTENTRY_SERVICESTOPTIME_BEFORE_SERVICESTARTTIME, validationLevel);
                        return validationResultSet;
                    }
                }
            }
            return validationResultSet;
        };
    }

}
