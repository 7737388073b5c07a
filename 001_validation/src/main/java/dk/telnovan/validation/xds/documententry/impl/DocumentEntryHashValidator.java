/*
 * Enforces that a document entry's hash matches its type: on-demand entries must not have one, and
 * stable entries must have a non-empty one. At most one error is added. A null input, document,
 * entry or type yields an empty result.
 */
package dk.telnovan.validation.xds.documententry.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.xds.XDSDocument;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntryType;

/**
 * Perform various validation of the documentEntry.hash field.
 * - Validate hash is NOT specified for on-demand documents
 * - Validate hash is specified for stable documents
 */
public class DocumentEntryHashValidator extends AbstractValidatorImpl<XDSDocument> {
    @Override
    protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();

        if(input != null && input.getDocument() != null && input.getDocument().getDocumentEntry() != null) {
            // With no type neither rule applies, so the hash is not checked at all.
            if(input.getDocument().getDocumentEntry().getType() != null) {

                // Hash should not be specified for on-demand document entries
                if(input.getDocument().getDocumentEntry().getType().equals(DocumentEntryType.ON_DEMAND) && input.getDocument().getDocumentEntry().getHash() != null) {
                    // For on-demand entries any non-null hash, even an empty string, is an error.
                    validationResultSet.addValidationResult(StandardValidationError.DOCUMENTENTRY_HASH_SPECIFIED, validationLevel);
                }
                else if(input.getDocument().getDocumentEntry().getType().equals(DocumentEntryType.STABLE) && (input.getDocument().getDocumentEntry().getHash() == null || input.getDocument().getDocumentEntry().getHash().length() == 0)) {
                    // For stable entries both null and zero length count as missing, so an empty
                    // hash fails here even though the on-demand branch would treat it as
                    // specified.
                    validationResultSet.addValidationResult(StandardValidationError.DOCUMENTENTRY_HASH_NOT_SPECIFIED, validationLevel);
                }

            }

        }

        return validationResultSet;
    }
}
