/*
 * Parses audio XML into a DOM, validating it against the XSD of the given audio format.
 * getDocument builds a fresh factory and builder on each call, loading the schema each time. The
 * builder uses a handler that turns validation errors into exceptions, so parse fails on schema
 * errors instead of returning a document.
 */
package dk.telnovan.validation.audio.util;

import dk.telnovan.validation.audio.type.AudioFormatCodeModel;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.validation.Schema;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlUtil {

    public static DocumentBuilderFactory getDocumentBuilderFactory(AudioFormatCodeModel audioFormatCodeModel) throws SAXException {
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        // namespace aware is always true
        documentBuilderFactory.setNamespaceAware(true);

        // reject DOCTYPE declarations so no external entities are resolved
        try {
            documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            // Wraps the parser configuration failure so callers see only SAXException from this
            // method.
            throw new SAXException(e);
        }

        // set schema validation

        Schema schema = SchemaUtil.loadSchema(audioFormatCodeModel.getXsdLocation());
        // If the XSD resource is absent, loadSchema returns null and no schema is set, so parsing
        // checks only well-formedness.
        documentBuilderFactory.setSchema(schema);

        return documentBuilderFactory;
    }

    /**
     * DefaultHandler ignores recoverable errors, which is how schema violations are reported;
     * rethrowing makes parse abort with the SAXParseException.
     */
    private static class RethrowErrorHandler extends DefaultHandler {
        @Override
        public void error(SAXParseException e) throws SAXException {
            throw e;
        }
    }

    public static DocumentBuilder getDocumentBuilder(AudioFormatCodeModel audioFormatCodeModel) throws SAXException, ParserConfigurationException {
        // Each builder comes from a new factory, so builders share no state between calls.
        DocumentBuilder documentBuilder = getDocumentBuilderFactory(audioFormatCodeModel).newDocumentBuilder();
        // set error detection
        documentBuilder.setErrorHandler(new RethrowErrorHandler());
        return documentBuilder;
    }

    public static Document getDocument(AudioFormatCodeModel audioFormatCodeModel, String xmlContent) throws SAXException, ParserConfigurationException, IOException {
        DocumentBuilder documentBuilder = XmlUtil.getDocumentBuilder(audioFormatCodeModel);

        // parse document
        Reader xmlReader = new StringReader(xmlContent);
        InputSource inputSource = new InputSource(xmlReader);
        return documentBuilder.parse(inputSource);
    }
}
