/*
 * Splits a provide-and-register request into one XDSDocument per contained document, each paired
 * with the request's single shared submission set. The new objects are appended to the inherited
 * documents list. When that list ends up empty, PROVIDEANDREGISTERDOCUMENTSET_NO_DOCUMENTS is
 * recorded at the given level.
 */
package dk.telnovan.validation.xds.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractStarterImpl;
import dk.telnovan.validation.xds.XDSDocument;

import java.util.List;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.Document;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.SubmissionSet;
import org.openehealth.ipf.commons.ihe.xds.core.requests.ProvideAndRegisterDocumentSet;

public class ProvideAndRegisterDocumentSetStarter
        extends
        AbstractStarterImpl<XDSDocument, ProvideAndRegisterDocumentSet> {

    @Override
    protected ValidationResultSet enrich(ProvideAndRegisterDocumentSet input,
            int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();

        SubmissionSet submissionSet = input.getSubmissionSet();
        List<Document> inputDocuments = input.getDocuments();
        // Order is kept, so the XDSDocuments appear in the same order as the request's documents.
        for (Document document : inputDocuments) {
            XDSDocument xdsDocument = new XDSDocument(document, submissionSet);
            documents.add(xdsDocument);
        }

        // The check uses the inherited documents list, so it counts what the loop just appended
        // along with anything the list already held.
        if (documents.size() < 1) {
            validationResultSet
                    .addValidationResult(
                            StandardValidationError.PROVIDEANDREGISTERDOCUMENTSET_NO_DOCUMENTS,
                            validationLevel);
        }

        return validationResultSet;
    }

}
