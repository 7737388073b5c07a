/*
 * Checks a document's content against the XSD of its audio format and, if it conforms, stores that
 * format on the document. enrich resolves the entry's format code to a known audio format model
 * and stops quietly when there is no content, no entry, no known model, or a format this subclass
 * does not support. Otherwise validateDocumentAgainstSchema loads the model's XSD and validates
 * the content string. Only a clean result leads to setAudioFormat, so the stored format also marks
 * that the schema check passed. Subclasses choose the supported formats and the three error codes.
 */
package dk.telnovan.validation.audio;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.Validator;
import dk.telnovan.validation.audio.type.AudioFormatCodeModel;
import dk.telnovan.validation.audio.util.AudioCodeModelUtil;
import dk.telnovan.validation.audio.util.SchemaUtil;
import dk.telnovan.validation.impl.AbstractModelEnricherImpl;
import dk.telnovan.validation.xds.XDSDocument;

import java.io.IOException;
import java.io.StringReader;
import java.util.Collection;

import javax.xml.XMLConstants;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;

import org.xml.sax.SAXException;

public abstract class AbstractAudioDocumentModelEnricher extends AbstractModelEnricherImpl<XDSDocument> implements Validator<XDSDocument> {

    @Override
    protected ValidationResultSet enrich(XDSDocument input, int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();
        // Both guards return an empty result, so a document without content or without a document
        // entry is neither checked nor enriched, and gives no error.
        if (input.getDocumentsBytesAsString() == null) {
            return validationResultSet;
        }
        if (input.getDocument() == null || input.getDocument().getDocumentEntry() == null) {
            return validationResultSet;
        }
        // The resolved model is used twice: its XSD location drives the schema check, and the
        // model itself is what gets stored as the enrichment.
        AudioFormatCodeModel formatCode = AudioCodeModelUtil.findAudioCodeModel(AudioFormatCodeModel.class, input.getDocument().getDocumentEntry().getFormatCode());
        //if empty or unknown format code, there is nothing to enrich
        if (formatCode == null) {
            return validationResultSet;
        }
        //if this enricher does not support this, then we ignore it
        if (!this.getSupportedAudioFormatCodes().contains(formatCode)) {
            return validationResultSet;
        } else {
            //now validate the document!
            StandardValidationError error = this.validateDocumentAgainstSchema(formatCode.getXsdLocation(), input.getDocumentsBytesAsString());

            // On failure the error is added at the caller's level and the method returns before
            // setAudioFormat, so a document that fails the schema is never given an audio format.
            if (error != null) {
                validationResultSet.addValidationResult(error, validationLevel);
                return validationResultSet;
            }
        }

        //store enrichment
        input.setAudioFormat(formatCode);

        return validationResultSet;
    }

    /**
     * return a set of the formats that are supported,
     * and we will try to enrich
     *
     * @return the supported formats
     */
    protected abstract Collection<AudioFormatCodeModel> getSupportedAudioFormatCodes();

    /**
     * These three hooks let each subclass report its own error code for each failure case in
     * validateDocumentAgainstSchema.
     */
    protected abstract StandardValidationError getValidationErrorSchemaInvalid();

    protected abstract StandardValidationError getValidationErrorSchemaNotFound();

    protected abstract StandardValidationError getValidationErrorDocumentNotValid();

    /**
     * Returns null when the content conforms, otherwise exactly one subclass error: schema invalid
     * when the XSD itself throws while loading, schema not found when loading yields null,
     * document not valid when validation throws. The schema is loaded again on every call.
     */
    protected StandardValidationError validateDocumentAgainstSchema(String xsdLocation, String documentBytesAsString) {
        Schema schema;
        try {
            schema = SchemaUtil.loadSchema(xsdLocation);
        } catch (SAXException e) {
            return this.getValidationErrorSchemaInvalid();
        }

        if (schema == null) {
            return this.getValidationErrorSchemaNotFound();
        } else {
            StringReader inputReader = new StringReader(documentBytesAsString);

            Source source = new StreamSource(inputReader);

            javax.xml.validation.Validator validator = schema.newValidator();
            try {
                //external DTDs and entities of incoming documents are not resolved
                validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
            } catch (SAXException e) {
                //property not supported by this implementation
            }
            // Any SAX validation error or I/O failure while reading the string becomes the single
            // document-not-valid error, so the details of the exception are not kept.
            try {
                validator.validate(source);
            } catch (SAXException | IOException e) {
                return this.getValidationErrorDocumentNotValid();
            }

        }

        //no errors, the document passed the validation!
        return null;
    }
}
