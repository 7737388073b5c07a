/*
 * Checks the service start time of a decoded APD v2 document and adds one error when it is
 * missing; no other field is examined, and input without ApdV2 gives an empty result set.
 */
package dk.telnovan.validation.cda.appointment.v2.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.xds.XDSDocument;

public class Apd2StartStopTimeValidator extends AbstractValidatorImpl<XDSDocument> {
    @Override
    protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();

        // ApdV2 stays null when the document was not decoded as APD v2, so such input is skipped.
        if (input == null || input.getApdV2() == null) {
            return validationResultSet;
        }

        // start date is mandatory
        if (input.getApdV2().getServiceStartTime() == null) {
            validationResultSet.addValidationResult(StandardValidationError.APD_SERVICE_START_TIME_MISSING, validationLevel);
        }

        return validationResultSet;
    }
}
