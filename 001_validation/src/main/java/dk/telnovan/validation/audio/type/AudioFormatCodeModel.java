/*
 * Audio format codes, each tied to the XSD classpath resource that XmlUtil loads to validate
 * documents of that format; all share one code system.
 */
package dk.telnovan.validation.audio.type;

import dk.telnovan.validation.type.CodeModel;

public enum AudioFormatCodeModel implements AudioCodeModel{
    NOAH_AUDIOGRAM_FORMAT_500("urn:ad:dk:medcom:nauf-v500:full", "Noah Audiogram format 500", "/schema/audio/Audiogram-1-500.xsd"),
    NOAH_AUDIOGRAM_FORMAT_502("urn:ad:dk:medcom:nauf-v502:full", "Noah Audiogram format 502", "/schema/audio/Audiogram-1-502.xsd"),
    NOAH_IMPEDANCE_FORMAT_500("urn:ad:dk:medcom:nimf-v500:full", "Noah Impedance format 500", "/schema/audio/Impedance-15-16-500.xsd"),
    NOAH_ADMITTANCE_FORMAT_501("urn:ad:dk:medcom:nadf-v501:full", "Noah Admittance format 501", "/schema/audio/Admittance-15-16-501.xsd"),
    NOAH_HEARING_INSTRUMENT_SELECTION_FORMAT_500("urn:ad:dk:medcom:nhisf-v500:full", "Noah Hearing Instrument Selection format 500", "/schema/audio/HearingInstrumentSelection-129-130-500.xsd"),
    ;

    /**
     * This is set before the constructor body runs, because field initializers precede it; the
     * same code system string is the APD format code OID in CdaDocumentApdV2ModelEnricher.
     */
    private final String codeSystem = "1.2.208.184.100.10";
    private final CodeModel codeModel;
    private final String xsdLocation;

    AudioFormatCodeModel(String value, String displayName, String xsdLocation) {
        this.codeModel = new CodeModel(codeSystem, value, displayName);
        this.xsdLocation = xsdLocation;
    }

    @Override
    public CodeModel getCodeModel() {
        return codeModel;
    }

    /**
     * Resource path starting with a slash, so SchemaUtil resolves it from the classpath root.
     */
    public String getXsdLocation() {
        return xsdLocation;
    }
}
