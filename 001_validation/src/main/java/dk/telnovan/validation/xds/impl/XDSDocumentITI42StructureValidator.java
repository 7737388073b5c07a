/*
 * Checks one XDSDocument for a document entry and a submission set and reports each absence with
 * its own REGISTERDOCUMENTSET error at the given level. Content is not required, and a null input
 * fails both checks.
 */
package dk.telnovan.validation.xds.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.xds.XDSDocument;

/**
 * ITI_42 specific validation of XDS document. This requires each document to
 * have a document entry and a submission set.
 * 
 * For simplicity we only require this for all rather than individual
 * requirements for document 1..n
 */
public class XDSDocumentITI42StructureValidator extends
        AbstractValidatorImpl<XDSDocument> {

    @Override
    protected ValidationResultSet validateInternal(XDSDocument input,
            int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();
        // A missing document and a document without an entry both map to the same
        // NO_DOCUMENT_ENTRY error.
        if (input == null || input.getDocument() == null
                || input.getDocument().getDocumentEntry() == null) {
            validationResultSet
                    .addValidationResult(
                            StandardValidationError.REGISTERDOCUMENTSET_NO_DOCUMENT_ENTRY,
                            validationLevel);
        }
        // This runs even when the first check failed, so both errors can appear together.
        if (input == null || input.getSubmissionSet() == null) {
            validationResultSet
                    .addValidationResult(
                            StandardValidationError.REGISTERDOCUMENTSET_NO_SUBMISSIONSET,
                            validationLevel);
        }

        // An empty set means both the entry and the submission set were present.
        return validationResultSet;
    }

}
