/*
 * Requires a document entry's availability status to be present and to be either APPROVED or
 * DEPRECATED. A missing status and any other status raise two different errors, and at most one
 * error is ever added. A null input, document or entry gives an empty result.
 */
package dk.telnovan.validation.xds.documententry.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.xds.XDSDocument;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.AvailabilityStatus;

/**
 * Validates the Availability Status
 */
public class DocumentEntryAvailabilityStatusValidator extends AbstractValidatorImpl<XDSDocument> {
    @Override
    protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();

        if(input != null && input.getDocument() != null && input.getDocument().getDocumentEntry() != null) {
            // Null is tested first, so the equals calls on the next branch never run on a missing
            // status.
            if(input.getDocument().getDocumentEntry().getAvailabilityStatus() == null) {
                validationResultSet.addValidationResult(StandardValidationError.DOCUMENTENTRY_AVAILABILITY_STATUS_NOT_SPECIFIED, validationLevel);
            } else if(input.getDocument().getDocumentEntry().getAvailabilityStatus().equals(AvailabilityStatus.APPROVED) == false && input.getDocument().getDocumentEntry().getAvailabilityStatus().equals(AvailabilityStatus.DEPRECATED) == false) {
                // Any status value other than the two accepted ones lands here.
                validationResultSet.addValidationResult(StandardValidationError.AVAILABILITY_STATUS_ILLEGAL_OR_UNSPECIFIED_VALUE, validationLevel);
            }
        }

        return validationResultSet;
    }
}
