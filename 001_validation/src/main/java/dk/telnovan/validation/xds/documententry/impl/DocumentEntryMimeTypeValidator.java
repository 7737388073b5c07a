/*
 * Requires a document entry to carry a MIME type and, when a MimeTypeValidation is supplied, lets
 * it judge the value and merges its results into the returned set.
 */
package dk.telnovan.validation.xds.documententry.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.impl.MimeTypeValidation;
import dk.telnovan.validation.xds.XDSDocument;

public class DocumentEntryMimeTypeValidator extends AbstractValidatorImpl<XDSDocument> {

    private final boolean required = true;
    /**
     * Optional delegate; when it is null, only the presence of a MIME type is checked.
     */
    private final MimeTypeValidation mimeTypeValidation;

    public DocumentEntryMimeTypeValidator(MimeTypeValidation mimeTypeValidation) {
        this.mimeTypeValidation = mimeTypeValidation;
    }

    @Override
    protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
        var validationResultSet = new ValidationResultSet();
        // Without input, document or entry there is nothing to check, so an empty set is returned.
        if (input == null || input.getDocument() == null || input.getDocument().getDocumentEntry() == null) {
            return validationResultSet;
        }
        if ( input.getDocument().getDocumentEntry().getMimeType() == null) {
            validationResultSet.addValidationResult(StandardValidationError.DOCUMENTENTRY_MIMETYPE_NOT_SPECIFIED, validationLevel);
        } else {
            if (mimeTypeValidation != null) {
                // Only reached for a non-null MIME type, so this path never hands null to the
                // delegate.
                var resultSet = mimeTypeValidation.validate(input.getDocument().getDocumentEntry().getMimeType(), validationLevel);
                validationResultSet.addValidationResults(resultSet.getValidationResults());
            }
        }
        return validationResultSet;
    }

}
