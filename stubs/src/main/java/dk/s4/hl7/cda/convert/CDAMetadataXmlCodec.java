/*
 * Stand-in for the CDA builder library, which no registry here serves (see README): decodes CDA
 * XML into a CDAMetadata.
 */
package dk.s4.hl7.cda.convert;

import dk.s4.hl7.cda.convert.decode.CdaBuilderException;
import dk.s4.hl7.cda.convert.decode.CdaXmlReader;
import dk.s4.hl7.cda.model.cdametadata.CDAMetadata;

public class CDAMetadataXmlCodec {

    /**
     * @throws CdaBuilderException when the text is no readable ClinicalDocument
     */
    public CDAMetadata decode(String source) throws CdaBuilderException {
        return new CDAMetadata(CdaXmlReader.parse(source));
    }
}
