/*
 * Requires a document entry to have an entry UUID. It adds one error when the UUID is null, and
 * returns an empty set for a null input, document or entry.
 */
package dk.telnovan.validation.xds.documententry.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.xds.XDSDocument;

/**
 * Validates the existence of Entry UUID
 */
public class DocumentEntryEntryUUIDValidator extends AbstractValidatorImpl<XDSDocument> {
    @Override
    protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();
        if(input != null && input.getDocument() != null && input.getDocument().getDocumentEntry() != null) {
            // Entry UUID must be specified
            if(input.getDocument().getDocumentEntry().getEntryUuid() == null) {
                // Only a null UUID is reported; the format of a present UUID is not checked.
                validationResultSet.addValidationResult(StandardValidationError.DOCUMENTENTRY_ENTRY_UUID_NOT_SPECIFIED, validationLevel);
            }
        }

        return validationResultSet;
    }
}
