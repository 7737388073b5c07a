/*
 * Checks each event code of a document entry through an injected EventCodeValidation. Unlike the
 * other code checks, a missing or empty list is accepted. With no delegate nothing is checked at
 * all, not even null elements. Each code becomes a CodeModel of scheme name, code and display
 * text, and the delegate's results for every code are merged in list order.
 */
package dk.telnovan.validation.xds.documententry.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.impl.EventCodeValidation;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.xds.XDSDocument;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.Code;

/**
 * Validates the Event Codes in XDSDocument.
 */
public class DocumentEntryEventCodeValidator extends AbstractValidatorImpl<XDSDocument> {
    /**
     * May be null, in which case validateInternal returns an empty set for every input.
     */
    private EventCodeValidation eventCodeValidation;

    public DocumentEntryEventCodeValidator(EventCodeValidation eventCodeValidation) {
        this.eventCodeValidation = eventCodeValidation;
    }

    @Override
    protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();

        // Only perform checks if eventCodeValidation is not null
        if(input != null && input.getDocument() != null && input.getDocument().getDocumentEntry() != null && eventCodeValidation != null) {

            // Perform validation only if the list of events is not empty
            if(input.getDocument().getDocumentEntry().getEventCodeList() != null && input.getDocument().getDocumentEntry().getEventCodeList().size() > 0) {

                // Validate all the event codes in the event code list!
                for(Code eventCode : input.getDocument().getDocumentEntry().getEventCodeList()) {

                    // A null element in a non-empty list is reported as not specified, and the
                    // loop continues with the remaining codes, so two null elements give two
                    // errors.
                    if(eventCode == null) {
                        validationResultSet.addValidationResult(StandardValidationError.DOCUMENTENTRY_EVENT_CODE_NOT_SPECIFIED, validationLevel);
                    } else {
                        // The plain display text is taken from its wrapper, or null when no
                        // display name is set.
                        String displayName = eventCode.getDisplayName() == null ? null : eventCode.getDisplayName().getValue();
                        // Every code is sent to the delegate, even after an earlier one failed.
                        ValidationResultSet vrs = eventCodeValidation.validate(new CodeModel(eventCode.getSchemeName(), eventCode.getCode(), displayName), validationLevel);
                        validationResultSet.addValidationResults(vrs.getValidationResults());
                    }

                }
            }

        }

        return validationResultSet;
    }
}
