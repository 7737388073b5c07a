/*
 * Checks the document entry's event code list. extractSource picks the list, and extractValidator
 * returns a lambda that reports a missing list or a list with more than one code. The codes'
 * values are not inspected here.
 */
package dk.telnovan.validation.audio.documententry.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.Validator;
import dk.telnovan.validation.audio.AbstractAudioDocumentEntryValidator;

import java.util.List;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.Code;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntry;

/**
 * This validator verifies that exactly one event code is set
 *
 */
public class AudioDocumentEntryEventCodeValidator extends AbstractAudioDocumentEntryValidator<List<Code>> {
    /**
     * This field is set only here, so the outer condition always holds and a null or empty list
     * gives NOT_SPECIFIED. If it were false, a missing list would pass and only the count check
     * would remain.
     */
    private boolean requireEventCode = true;

    @Override
    protected List<Code> extractSource(DocumentEntry input) {
        return input.getEventCodeList();
    }

    @Override
    protected Validator<List<Code>> extractValidator(DocumentEntry documentEntry) {
        return (eventCodeList, validationLevel) -> {
            ValidationResultSet validationResultSet = new ValidationResultSet();
            //check if null or empty (considered the same)
            if (this.requireEventCode || (eventCodeList != null && !eventCodeList.isEmpty())) {
                //check if does not contain value
                if (eventCodeList == null || eventCodeList.isEmpty()) {
                    validationResultSet.addValidationResult(StandardValidationError.AUDIO_DOCUMENTENTRY_EVENT_CODE_NOT_SPECIFIED, validationLevel);
                    return validationResultSet;
                }
                //there should be only one eventCode in eventCodeList
                if (eventCodeList.size() > 1) {
                    // For example, a list with two event codes gets ONLY_ONE, even if both codes
                    // are valid.
                    validationResultSet.addValidationResult(StandardValidationError.AUDIO_DOCUMENTENTRY_EVENT_CODE_ONLY_ONE, validationLevel);
                    return validationResultSet;
                }
            }
            return validationResultSet;
        };
    }

}
