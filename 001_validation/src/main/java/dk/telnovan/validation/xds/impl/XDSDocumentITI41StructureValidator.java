/*
 * Checks one XDSDocument from a provide-and-register request for a document entry, content and a
 * submission set. Each missing part adds its own PROVIDEANDREGISTERDOCUMENTSET error at the given
 * level. The three checks run independently, so one input can collect several errors.
 */
package dk.telnovan.validation.xds.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.xds.XDSDocument;

/**
 * ITI_41 specific validation of XDS document. This requires each document to
 * have contents, a document entry and a submission set.
 * 
 * For simplicity we only require this for all documents individually rather
 * than individual requirements for document 1..n (ex n = 1)
 */
public class XDSDocumentITI41StructureValidator extends
        AbstractValidatorImpl<XDSDocument> {

    @Override
    protected ValidationResultSet validateInternal(XDSDocument input,
            int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();

        // A null input or document fails both the entry and the content checks, and a null input
        // also fails the submission-set check, giving three errors.
        if (input == null || input.getDocument() == null
                || input.getDocument().getDocumentEntry() == null) {
            validationResultSet
                    .addValidationResult(
                            StandardValidationError.PROVIDEANDREGISTERDOCUMENTSET_NO_DOCUMENT_ENTRY,
                            validationLevel);
        }
        // Content counts as present when the document has a data handler; its bytes are not read.
        if (input == null || input.getDocument() == null
                || input.getDocument().getDataHandler() == null) {
            validationResultSet
                    .addValidationResult(
                            StandardValidationError.PROVIDEANDREGISTERDOCUMENTSET_NO_DOCUMENT_CONTENT,
                            validationLevel);
        }
        // This check looks only at the input, not at the document, so a null document with a
        // submission set passes it.
        if (input == null || input.getSubmissionSet() == null) {
            validationResultSet
                    .addValidationResult(
                            StandardValidationError.PROVIDEANDREGISTERDOCUMENTSET_NO_SUBMISSIONSET,
                            validationLevel);
        }

        // An empty set means all three parts were present.
        return validationResultSet;
    }

}
