/*
 * Stand-in for the CDA builder library, which no registry here serves (see README): decodes CDA
 * XML into a QRDDocument.
 */
package dk.s4.hl7.cda.convert;

import dk.s4.hl7.cda.convert.decode.CdaBuilderException;
import dk.s4.hl7.cda.convert.decode.CdaXmlReader;
import dk.s4.hl7.cda.model.qrd.QRDDocument;

public class QRDXmlCodec {

    /**
     * @throws CdaBuilderException when the text is no readable ClinicalDocument
     */
    public QRDDocument decode(String source) throws CdaBuilderException {
        return new QRDDocument(CdaXmlReader.parse(source));
    }
}
