/*
 * Checks only that an XDSDocument carries a submission set and adds
 * REGISTERDOCUMENTSET_NO_SUBMISSIONSET when it does not. A missing document, entry or content
 * passes this check.
 */
package dk.telnovan.validation.xds.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.xds.XDSDocument;

/**
 * ITI_57 specific validation of XDS document. This requires each document to
 * have a submission set.
 * 
 * For simplicity we only require this for all rather than individual
 * requirements for document 1..n
 */
public class XDSDocumentITI57StructureValidator extends
        AbstractValidatorImpl<XDSDocument> {

    @Override
    protected ValidationResultSet validateInternal(XDSDocument input,
            int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();
        // A null input is reported the same way as a missing submission set rather than being
        // skipped.
        if (input == null || input.getSubmissionSet() == null) {
            validationResultSet
                    .addValidationResult(
                            StandardValidationError.REGISTERDOCUMENTSET_NO_SUBMISSIONSET,
                            validationLevel);
        }

        // An empty set means a submission set was present.
        return validationResultSet;
    }

}
