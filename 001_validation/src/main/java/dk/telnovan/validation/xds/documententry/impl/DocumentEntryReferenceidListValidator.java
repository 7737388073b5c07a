/*
 * Checks each element of a document entry's optional reference ID list and reports one error for
 * every reference whose ID is missing or longer than MAX_CODE_LENGTH. A null or empty list gives
 * no errors.
 */
package dk.telnovan.validation.xds.documententry.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.xds.XDSDocument;

public class DocumentEntryReferenceidListValidator extends AbstractValidatorImpl<XDSDocument> {

    /**
     * Inclusive limit: an ID of 256 characters passes, and one of 257 characters is reported.
     */
    public static final int MAX_CODE_LENGTH = 256;

    @Override
    protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
        var validationResultSet = new ValidationResultSet();
        if (input == null || input.getDocument() == null || input.getDocument().getDocumentEntry() == null) {
            return validationResultSet;
        }
        if ( input.getDocument().getDocumentEntry().getReferenceIdList() != null && input.getDocument().getDocumentEntry().getReferenceIdList().size() > 0 ) {
                for (var ref: input.getDocument().getDocumentEntry().getReferenceIdList()) {
                    // Errors are added per reference, so a list with three bad IDs yields three
                    // identical results.
                    if ( ref.getId() == null || (ref.getId() != null && ref.getId().length() > MAX_CODE_LENGTH) ) {
                        validationResultSet.addValidationResult(StandardValidationError.DOCUMENTENTRY_REFERENCEID_LIST_CODE_NOT_SPECIFIED, validationLevel);
                    }
                }
        }
        return validationResultSet;
    }
}
