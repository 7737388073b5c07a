/*
 * Checks one XDSDocument for a document entry and a submission set, using the same
 * REGISTERDOCUMENTSET errors and logic as the ITI42 check. Each absence is reported separately,
 * and content is not required.
 */
package dk.telnovan.validation.xds.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.xds.XDSDocument;

/**
 * ITI_61 specific validation of XDS document. This requires each document to
 * have a document entry and a submission set.
 */
public class XDSDocumentITI61StructureValidator extends
        AbstractValidatorImpl<XDSDocument> {

    @Override
    protected ValidationResultSet validateInternal(XDSDocument input,
            int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();
        // A null input or document reports the missing entry, and the submission-set check below
        // still runs.
        if (input == null || input.getDocument() == null
                || input.getDocument().getDocumentEntry() == null) {
            validationResultSet
                    .addValidationResult(
                            StandardValidationError.REGISTERDOCUMENTSET_NO_DOCUMENT_ENTRY,
                            validationLevel);
        }
        // Only the input's submission set is read here; the document is not consulted.
        if (input == null || input.getSubmissionSet() == null) {
            validationResultSet
                    .addValidationResult(
                            StandardValidationError.REGISTERDOCUMENTSET_NO_SUBMISSIONSET,
                            validationLevel);
        }

        return validationResultSet;
    }

}
