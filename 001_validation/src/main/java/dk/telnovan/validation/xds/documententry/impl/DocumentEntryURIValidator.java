/*
 * Checks that the document entry's optional URI is no longer than MAX_LENGTH characters; an absent
 * URI or missing input yields no error.
 */
package dk.telnovan.validation.xds.documententry.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.xds.XDSDocument;

public class DocumentEntryURIValidator extends AbstractValidatorImpl<XDSDocument> {

    /**
     * Inclusive limit: a URI of 256 characters passes, and one of 257 is reported as illegal.
     */
    public static final int MAX_LENGTH = 256;

    @Override
    protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
        var validationResultSet = new ValidationResultSet();
        if (input == null || input.getDocument() == null || input.getDocument().getDocumentEntry() == null) {
            return validationResultSet;
        }
        // Only the length is checked here; the URI's syntax is not examined.
        if ( input.getDocument().getDocumentEntry().getUri() != null && input.getDocument().getDocumentEntry().getUri().length() > MAX_LENGTH) {
            validationResultSet.addValidationResult(StandardValidationError.DOCUMENTENTRY_URI_ILLEGAL, validationLevel);
        }
        return validationResultSet;
    }

}
