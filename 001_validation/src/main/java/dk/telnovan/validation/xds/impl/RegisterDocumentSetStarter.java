package dk.telnovan.validation.xds.impl;

import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractStarterImpl;
import dk.telnovan.validation.xds.XDSDocument;

import java.util.List;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.Document;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntry;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.SubmissionSet;
import org.openehealth.ipf.commons.ihe.xds.core.requests.RegisterDocumentSet;

/**
 * Entry point for validation of RegisterDocumentSet 
 */
public class RegisterDocumentSetStarter extends AbstractStarterImpl<XDSDocument, RegisterDocumentSet> {

	/**
    * Enriches the model {@code input}
    * 
    * @param input        Request object to be enriched
    * @return Result set of any detected errors
    */
    @Override
    protected ValidationResultSet enrich(RegisterDocumentSet input, int validationLevel) {        
        ValidationResultSet validationResultSet = new ValidationResultSet();
        SubmissionSet submissionSet = input.getSubmissionSet();
        List<DocumentEntry> inputDocumentEntries = input.getDocumentEntries();

        for (DocumentEntry documentEntry : inputDocumentEntries) 
        {
            Document document = new Document();
            document.setDocumentEntry(documentEntry);
            XDSDocument xdsDocument = new XDSDocument(document, submissionSet) ;
            documents.add(xdsDocument);
        }
        //Without document entries, add one without document so the submission set is still validated
        if ( documents.size() == 0 ) {
            XDSDocument xdsDocument = new XDSDocument(null, submissionSet) ;
            documents.add(xdsDocument);
        }

        return validationResultSet;        
    }
}
