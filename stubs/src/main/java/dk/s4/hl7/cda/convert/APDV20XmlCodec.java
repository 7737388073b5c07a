/*
 * Stand-in for the CDA builder library, which no registry here serves (see README): decodes CDA
 * XML into a AppointmentDocument.
 */
package dk.s4.hl7.cda.convert;

import dk.s4.hl7.cda.convert.decode.CdaBuilderException;
import dk.s4.hl7.cda.convert.decode.CdaXmlReader;
import dk.s4.hl7.cda.model.apd.v20.AppointmentDocument;

public class APDV20XmlCodec {

    /**
     * @throws CdaBuilderException when the text is no readable ClinicalDocument
     */
    public AppointmentDocument decode(String source) throws CdaBuilderException {
        return new AppointmentDocument(CdaXmlReader.parse(source));
    }
}
