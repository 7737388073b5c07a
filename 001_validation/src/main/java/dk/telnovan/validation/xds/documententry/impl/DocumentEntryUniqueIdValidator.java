/*
 * Reports a missing unique id on an XDS document entry. An absent input, document or entry gives
 * an empty result, so only a present entry with no unique id adds
 * DOCUMENTENTRY_UNIQUE_ID_NOT_SPECIFIED at the caller's validation level.
 */
package dk.telnovan.validation.xds.documententry.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.xds.XDSDocument;

public class DocumentEntryUniqueIdValidator extends
        AbstractValidatorImpl<XDSDocument> {

    @Override
    protected ValidationResultSet validateInternal(XDSDocument input,
            int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();
        // A missing input, document or entry is not this check's error, so the empty set here
        // means no finding.
        if (input == null || input.getDocument() == null
                || input.getDocument().getDocumentEntry() == null) {
            return validationResultSet;
        }

        if (input.getDocument().getDocumentEntry().getUniqueId() == null) {
            validationResultSet
                    .addValidationResult(
                            StandardValidationError.DOCUMENTENTRY_UNIQUE_ID_NOT_SPECIFIED,
                            validationLevel);
            return validationResultSet;
        }
        return validationResultSet;
    }

}
