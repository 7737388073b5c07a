package dk.telnovan.validation.audio.util;

import java.net.URL;

import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;

public class SchemaUtil {
    public static Schema loadSchema(String schemaResource) throws SAXException {
        SchemaFactory factory =
                SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");

        URL resource = SchemaUtil.class.getResource(schemaResource);
        if (resource == null) {
            return null;
        }
        Schema schema = factory.newSchema(resource);
        return schema;
    }
}
