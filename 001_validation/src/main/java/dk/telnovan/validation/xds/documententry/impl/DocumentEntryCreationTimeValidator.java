/*
 * Enforces that a document entry's creation time matches its type: an on-demand entry must not
 * carry one, and a stable entry must. Only the type and the creation time are read, and at most
 * one error is added. A null input, document or entry, or a null type, yields no errors.
 */
package dk.telnovan.validation.xds.documententry.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.xds.XDSDocument;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntryType;

/**
 * Validates the documentEntry.creationTime
 * Will rule that creationTime is specified for stable documents and not specified for on-demand documents.
 */
public class DocumentEntryCreationTimeValidator extends AbstractValidatorImpl<XDSDocument> {
    @Override
    protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();

        // Validate
        if(input != null && input.getDocument() != null && input.getDocument().getDocumentEntry() != null) {

            // With no type neither rule applies, so a missing type produces no error whatever the
            // creation time is.
            if(input.getDocument().getDocumentEntry().getType() != null) {

                // Creation time must not be specified for on-demand and must be specified for stable document entries
                if(input.getDocument().getDocumentEntry().getType().equals(DocumentEntryType.ON_DEMAND) && input.getDocument().getDocumentEntry().getCreationTime() != null) {
                    // On-demand with any creation time set is reported as specified.
                    validationResultSet.addValidationResult(StandardValidationError.DOCUMENTENTRY_CREATION_TIME_SPECIFIED, validationLevel);
                }
                else if(input.getDocument().getDocumentEntry().getType().equals(DocumentEntryType.STABLE) && input.getDocument().getDocumentEntry().getCreationTime() == null) {
                    // Stable with no creation time is reported as missing; only null counts as
                    // missing here.
                    validationResultSet.addValidationResult(StandardValidationError.DOCUMENTENTRY_CREATION_TIME_NOT_SPECIFIED, validationLevel);
                }

            }
        }

        return validationResultSet;
    }
}
