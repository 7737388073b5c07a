/*
 * Decodes the document body as an APD v2 appointment when the CDA header identifies it as one, and
 * stores the result on the input for the APD v2 validators. Both the header code and the format
 * code must match exactly; anything else returns an empty result set and leaves ApdV2 unset. A
 * decode failure adds one not-parseable error instead of throwing.
 */
package dk.telnovan.validation.cda.appointment.v2.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.Validator;
import dk.telnovan.validation.impl.AbstractModelEnricherImpl;
import dk.telnovan.validation.xds.XDSDocument;
import dk.s4.hl7.cda.convert.APDV20XmlCodec;
import dk.s4.hl7.cda.convert.decode.CdaBuilderException;
import dk.s4.hl7.cda.model.apd.v20.AppointmentDocument;
import dk.s4.hl7.cda.model.cdametadata.CDAMetadata;

public class CdaDocumentApdV2ModelEnricher extends AbstractModelEnricherImpl<XDSDocument> implements Validator<XDSDocument> {

    public static final String CODE_OID = "2.16.840.1.113883.6.1";
    public static final String CODE_APD = "39289-4";
    public static final String FORMATCODE_OID = "1.2.208.184.100.10";
    public static final String FORMATCODE_CODE = "urn:ad:dk:medcom:apd-v2.0.1:full";
    /**
     * One codec per enricher instance, reused for every document.
     */
    private APDV20XmlCodec apdXmlCodec = new APDV20XmlCodec();

    @Override
    protected ValidationResultSet enrich(XDSDocument input, int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();

        if (input == null || input.getCdaHeader() == null) {
            return validationResultSet;
        }

        CDAMetadata cdaHeader = input.getCdaHeader();
        // String equals is case-sensitive, so code 39289-4 in system 2.16.840.1.113883.6.1
        // matches, while a differently cased value or one with extra spaces does not.
        boolean isApd =
                cdaHeader != null
                        && cdaHeader.getCodeCodedValue() != null
                        && cdaHeader.getCodeCodedValue().getCodeSystem() != null
                        && cdaHeader.getCodeCodedValue().getCode() != null
                        && cdaHeader.getCodeCodedValue().getCodeSystem().equals(CODE_OID)
                        && cdaHeader.getCodeCodedValue().getCode().equals(CODE_APD);

        boolean isV2 =
                cdaHeader != null
                        && cdaHeader.getFormatCode() != null
                        && cdaHeader.getFormatCode().getCodeSystem() != null
                        && cdaHeader.getFormatCode().getCode() != null
                        && cdaHeader.getFormatCode().getCodeSystem().equals(FORMATCODE_OID)
                        && cdaHeader.getFormatCode().getCode().equals(FORMATCODE_CODE);

        // A header with the APD code but another format code, such as a different version, fails
        // here and is not decoded.
        boolean isApdV2 = isApd && isV2;
        if (!isApdV2) {
            return validationResultSet;
        }

        try {
            String document = input.getDocumentsBytesAsString();
            AppointmentDocument apd = apdXmlCodec.decode(document);
            input.setApdV2(apd);
        }
        catch (CdaBuilderException e) {
            validationResultSet.addValidationResult(StandardValidationError.CDA_DOCUMENT_APD_V2_NOT_PARSEABLE, validationLevel);
        }
        return validationResultSet;
    }
}
