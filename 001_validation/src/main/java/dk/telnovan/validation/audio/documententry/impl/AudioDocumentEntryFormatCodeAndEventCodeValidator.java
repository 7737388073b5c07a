/*
 * Cross-checks the format code against the event codes using a configured map of allowed
 * event-code-to-format-code pairs. extractSource supplies the format code. The lambda from
 * extractValidator reads the event codes from the same entry and resolves both kinds of code to
 * audio models. It then builds one pair per event code and asks ConfigMapEntryCodeModelChecker
 * whether any pair is allowed. If no pair is allowed, one illegal-format-code error is added.
 */
package dk.telnovan.validation.audio.documententry.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.Validator;
import dk.telnovan.validation.audio.AbstractAudioDocumentEntryValidator;
import dk.telnovan.validation.audio.type.AudioEventCodeModel;
import dk.telnovan.validation.audio.type.AudioFormatCodeModel;
import dk.telnovan.validation.audio.util.AudioCodeModelUtil;
import dk.telnovan.validation.config.ConfigMapEntryCodeModel;
import dk.telnovan.validation.config.ConfigMapEntryCodeModelChecker;
import dk.telnovan.validation.type.CodeModel;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.Code;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntry;

/**
 * This validator verifies that, if an event code list exists, then the format code
 * must be one of the formatCodes that correspond to the event codes in question,
 * according to the configured event code - format code map.
 *
 * Multiple event codes means that we just need to find one such valid pair.
 *
 */
public class AudioDocumentEntryFormatCodeAndEventCodeValidator extends AbstractAudioDocumentEntryValidator<Code> {

    private final ConfigMapEntryCodeModelChecker configMapEntryCodeModelChecker;

    public AudioDocumentEntryFormatCodeAndEventCodeValidator(ConfigMapEntryCodeModel eventCodeFormatCodeMap) {
        this.configMapEntryCodeModelChecker = new ConfigMapEntryCodeModelChecker(eventCodeFormatCodeMap);
    }

    @Override
    protected Code extractSource(DocumentEntry input) {
        return input.getFormatCode();
    }

    @Override
    protected Validator<Code> extractValidator(DocumentEntry documentEntry) {
        return (formatCode, validationLevel) -> {
            ValidationResultSet validationResultSet = new ValidationResultSet();
            // A null event code list skips the check entirely, so the format code is never
            // reported by this validator in that case.
            List<Code> eventCodeList = documentEntry.getEventCodeList();
            if (eventCodeList != null) {
                // The format code is resolved once and reused in every pair. Each event code
                // contributes its own model.
                Collection<AudioEventCodeModel> eventCodeModels = AudioCodeModelUtil.findAudioCodeModels(AudioEventCodeModel.class, eventCodeList);
                AudioFormatCodeModel audioFormatCodeModel = AudioCodeModelUtil.findAudioCodeModel(AudioFormatCodeModel.class, formatCode);
                //we should now see whether any of the event codes allows for the format code in question, based on our configuration
                boolean invalid = eventCodeModels
                        .stream()
                        .map(e -> mapEntry(e, audioFormatCodeModel))
                        .noneMatch(this.configMapEntryCodeModelChecker::check);
                // The flag is true when no pair passes the checker, and that is the reported case.
                // An empty model collection also makes noneMatch true, so an event list with no
                // resolved models gives the error. For example, with events A and B where only (B,
                // format) is allowed, noneMatch is false and no error is added.
                if (invalid) {
                    validationResultSet.addValidationResult(StandardValidationError.AUDIO_DOCUMENTENTRY_FORMAT_CODE_ILLEGAL_VALUE, validationLevel);
                    return validationResultSet;
                }
            }
            return validationResultSet;
        };
    }

    /**
     * Both enum models are converted to plain CodeModels because the checker works on CodeModel
     * pairs, with the event code as key and the format code as value.
     */
    private static Map.Entry<CodeModel, CodeModel> mapEntry(AudioEventCodeModel eventCodeModel, AudioFormatCodeModel formatCodeModel) {
        return new AbstractMap.SimpleEntry<>(AudioCodeModelUtil.toCodeModel(eventCodeModel), AudioCodeModelUtil.toCodeModel(formatCodeModel));
    }

}
