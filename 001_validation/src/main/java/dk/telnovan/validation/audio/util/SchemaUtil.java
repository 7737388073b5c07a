/*
 * Loads a W3C XML Schema from a classpath resource resolved against SchemaUtil, returning null
 * when the resource does not exist.
 */
package dk.telnovan.validation.audio.util;

import java.net.URL;

import javax.xml.XMLConstants;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;

public class SchemaUtil {
    public static Schema loadSchema(String schemaResource) throws SAXException {
        SchemaFactory factory =
                SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);

        URL resource = SchemaUtil.class.getResource(schemaResource);
        if (resource == null) {
            return null;
        }
        // Throws SAXException if the XSD itself cannot be parsed.
        return factory.newSchema(resource);
    }
}
