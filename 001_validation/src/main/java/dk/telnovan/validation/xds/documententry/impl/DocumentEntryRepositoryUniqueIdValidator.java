/*
 * Requires the document entry's repository unique ID to be present and non-empty, adding a single
 * not-specified error otherwise; missing input, document or entry gives an empty result.
 */
package dk.telnovan.validation.xds.documententry.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.xds.XDSDocument;

public class DocumentEntryRepositoryUniqueIdValidator extends AbstractValidatorImpl<XDSDocument> {

    @Override
    protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
        var validationResultSet = new ValidationResultSet();
        if (input == null || input.getDocument() == null || input.getDocument().getDocumentEntry() == null) {
            return validationResultSet;
        }
        // An empty string is treated like null; the check only looks at length, so it accepts any
        // non-empty value.
        if ( input.getDocument().getDocumentEntry().getRepositoryUniqueId() == null || input.getDocument().getDocumentEntry().getRepositoryUniqueId().length() == 0 ) {
           validationResultSet.addValidationResult(StandardValidationError.DOCUMENTENTRY_REPOSITORY_UNIQUE_ID_NOT_SPECIFIED, validationLevel);
        }
        return validationResultSet;
    }
}
