/*
 * Checks every event code in the CDA header against the configured event code checker. Event codes
 * are optional: an absent or empty list gives no error. Null entries inside the list are reported
 * individually.
 */
package dk.telnovan.validation.cda.header.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.impl.EventCodeValidation;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.xds.XDSDocument;
import dk.s4.hl7.cda.model.CodedValue;

public class CdaHeaderEventCodeValidator extends AbstractValidatorImpl<XDSDocument> {

    /**
     * When null, the whole list is skipped, so even null entries go unreported.
     */
    private EventCodeValidation eventCodeValidation;

    public CdaHeaderEventCodeValidator(EventCodeValidation eventCodeValidation) {
        this.eventCodeValidation = eventCodeValidation;
    }

    @Override
    protected ValidationResultSet validateInternal(XDSDocument model, int validationLevel) {

        ValidationResultSet validationResultSet = new ValidationResultSet();

        if (model == null || model.getCdaHeader() == null)
            return validationResultSet;

        // Only validate when a validator is configured and event codes are present
        if (eventCodeValidation != null
                && model.getCdaHeader().getEventCodeList() != null
                && model.getCdaHeader().getEventCodeList().size() > 0) {

            // Iterate document event code list
            for (CodedValue eventcode : model.getCdaHeader().getEventCodeList()) {

                // A null entry is reported and the loop continues. For example, a list of [null,
                // code, null] yields two NOT_SPECIFIED errors plus whatever the checker returns
                // for the middle entry.
                if (eventcode == null) {
                    validationResultSet.addValidationResult(StandardValidationError.CDA_HEADER_EVENT_CODE_NOT_SPECIFIED, validationLevel);
                } else {

                    // Validate code
                    ValidationResultSet codeModelValidation = eventCodeValidation.validate(new CodeModel(eventcode.getCodeSystem(), eventcode.getCode(), eventcode.getDisplayName()), validationLevel);
                    validationResultSet.addValidationResults(codeModelValidation.getValidationResults());
                }
            }
        }

        return validationResultSet;
    }
}
