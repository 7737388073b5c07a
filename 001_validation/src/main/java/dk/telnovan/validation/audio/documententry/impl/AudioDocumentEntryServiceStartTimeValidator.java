/*
 * Checks the service start time of a document entry. The time must be present and not earlier than
 * a configured lower bound, except for audiograms, which skip the bound. extractValidator decides
 * once per entry, from its format code, whether the bound applies and captures the effective bound
 * in the lambda it returns. The lambda then compares the start time supplied by extractSource.
 */
package dk.telnovan.validation.audio.documententry.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.Validator;
import dk.telnovan.validation.audio.AbstractAudioDocumentEntryValidator;
import dk.telnovan.validation.audio.type.AudioFormatCodeModel;
import dk.telnovan.validation.audio.util.AudioCodeModelUtil;

import java.util.Collection;
import java.util.EnumSet;

import org.joda.time.DateTime;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntry;

/**
 * This verifies that the service start time is specified, and that it is not before the minimum accepted,
 * except for audiograms, which are not checked against the minimum
 *
 */
public class AudioDocumentEntryServiceStartTimeValidator extends AbstractAudioDocumentEntryValidator<DateTime> {
    /**
     * This field is only ever set to true, so a null start time always gives NOT_SPECIFIED,
     * audiograms included.
     */
    private final boolean serviceStartTimeRequired;
    /**
     * A null bound turns off the lower-bound check for every format, because the lambda compares
     * only against a non-null effective bound.
     */
    private final DateTime notBefore;

    //audiograms are not checked against the notBefore date time
    private static final EnumSet<AudioFormatCodeModel> AUDIOGRAM_FORMAT_CODES = EnumSet.of(AudioFormatCodeModel.NOAH_AUDIOGRAM_FORMAT_500, AudioFormatCodeModel.NOAH_AUDIOGRAM_FORMAT_502);

    /**
     *
     * @param notBefore the DateTime from which this is allowed, i.e., it should be not be specified earlier than this date time.
     */
    public AudioDocumentEntryServiceStartTimeValidator(DateTime notBefore) {
        //the service start time is always required
        this.serviceStartTimeRequired = true;

        this.notBefore = notBefore;
    }

    @Override
    protected DateTime extractSource(DocumentEntry input) {
        return input.getServiceStartTime();
    }

    /**
     * The bound is chosen outside the lambda from the entry's format code. For example, with
     * format NOAH_AUDIOGRAM_FORMAT_500 the bound is null and a start time before notBefore passes.
     * With any other format that same time gets ILLEGAL_VALUE.
     */
    @Override
    protected Validator<DateTime> extractValidator(DocumentEntry documentEntry) {
        //audiograms are exempt from the notBefore restriction
        DateTime effectiveNotBefore = isAudiogram(documentEntry) ? null : this.notBefore;

        // isBefore is strict, so a start time exactly equal to notBefore is accepted.
        return (serviceStartTime, validationLevel) -> {
            ValidationResultSet validationResultSet = new ValidationResultSet();
            //check if required and null or if not null
            if (this.serviceStartTimeRequired || serviceStartTime != null) {
                //does not contain value
                if (serviceStartTime == null) {
                    validationResultSet.addValidationResult(StandardValidationError.AUDIO_DOCUMENTENTRY_SERVICESTARTTIME_NOT_SPECIFIED, validationLevel);
                    return validationResultSet;
                }
                //is earlier than...
                if (effectiveNotBefore != null && serviceStartTime.isBefore(effectiveNotBefore)) {
                    validationResultSet.addValidationResult(StandardValidationError.AUDIO_DOCUMENTENTRY_SERVICESTARTTIME_ILLEGAL_VALUE, validationLevel);
                    return validationResultSet;
                }
            }
            return validationResultSet;
        };
    }
    /**
     * A missing or unrecognised format code counts as not an audiogram, so such entries are still
     * held to the bound.
     */
    private boolean isAudiogram(DocumentEntry documentEntry) {
        if (documentEntry.getFormatCode() == null) {
            return false;
        }
        AudioFormatCodeModel formatCode = AudioCodeModelUtil.findAudioCodeModel(AudioFormatCodeModel.class, documentEntry.getFormatCode());
        return formatCode != null && this.getAudiogramFormatCodes().contains(formatCode);
    }

    private Collection<AudioFormatCodeModel> getAudiogramFormatCodes() {
        return AUDIOGRAM_FORMAT_CODES;
    }
}
