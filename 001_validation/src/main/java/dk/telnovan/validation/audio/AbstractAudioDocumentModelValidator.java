/*
 * Runs content checks on documents whose audio format was already stored on the XDS document.
 * validateInternal reads that stored format, parses the content into a DOM for that format through
 * XmlUtil, and passes the tree to the subclass's validateDocument. The subclass's results are
 * copied into the returned set. Any parse failure is replaced by one subclass-defined
 * not-parseable error.
 */
package dk.telnovan.validation.audio;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.audio.type.AudioFormatCodeModel;
import dk.telnovan.validation.audio.util.XmlUtil;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.xds.XDSDocument;

import java.io.IOException;
import java.util.Collection;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public abstract class AbstractAudioDocumentModelValidator extends AbstractValidatorImpl<XDSDocument> {
    @Override
    protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();
        // Missing content returns an empty result before the stored format is even read.
        if (input.getDocumentsBytesAsString() == null) {
            return validationResultSet;
        }
        // the audio format is set by the enricher once the document has passed schema validation
        AudioFormatCodeModel enrichment = input.getAudioFormat();
        // only validate documents of a format that this validator supports
        if (getSupportedAudioFormatCodes().contains(enrichment)) {
            //we will now perform the actual document validation
            try {
                // Parsing and the subclass check share one try block, so a parse failure skips
                // validateDocument and reports only the not-parseable error.
                Document xmlDocument = XmlUtil.getDocument(enrichment, input.getDocumentsBytesAsString());
                ValidationResultSet resultSet = this.validateDocument(input, xmlDocument, validationLevel);
                //add the validation result to our set
                validationResultSet.addValidationResults(resultSet.getValidationResults());
            } catch (SAXException | ParserConfigurationException | IOException e) {
                //the document is not parseable, so we just add it to the results
                validationResultSet.addValidationResult(this.getValidationErrorCouldNotParseDocument(), validationLevel);
                return validationResultSet;
            }
        }
        return validationResultSet;
    }

    protected abstract Collection<AudioFormatCodeModel> getSupportedAudioFormatCodes();

    /**
     * Gets the parsed DOM together with the XDS document; the results it returns are merged as
     * they are, at whatever levels the subclass assigned.
     */
    protected abstract ValidationResultSet validateDocument(XDSDocument xdsDocument, Document xmlDocument, int validationLevel);

    protected abstract StandardValidationError getValidationErrorCouldNotParseDocument();
}
