/*
 * Decodes a document as a QRD model when its CDA header marks it as QRD version 1, and stores the
 * model on the XDSDocument for validators such as QrdCustodianIdValidator that read getQrd. It
 * relies on a header already set by CdaDocumentHeaderModelEnricher and returns early without one.
 * A decode failure yields one CDA_DOCUMENT_QRD_NOT_PARSEABLE result; every other path returns an
 * empty set.
 */
package dk.telnovan.validation.cda.qrd.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.Validator;
import dk.telnovan.validation.impl.AbstractModelEnricherImpl;
import dk.telnovan.validation.xds.XDSDocument;
import dk.s4.hl7.cda.convert.QRDXmlCodec;
import dk.s4.hl7.cda.convert.decode.CdaBuilderException;
import dk.s4.hl7.cda.model.cdametadata.CDAMetadata;
import dk.s4.hl7.cda.model.qrd.QRDDocument;

public class CdaDocumentQrdModelEnricher extends AbstractModelEnricherImpl<XDSDocument> implements Validator<XDSDocument> {

    public static final String CODE_QRD = "74465-6";
    public static final String CODE_OID = "2.16.840.1.113883.6.1";

    private QRDXmlCodec qrdXmlCodec = new QRDXmlCodec();

    @Override
    protected ValidationResultSet enrich(final XDSDocument input, final int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();
        if (input == null || input.getCdaHeader() == null) {
            return validationResultSet;
        }
        CDAMetadata cdaHeader = input.getCdaHeader();
        // Code system and code must both match; the null checks come before equals so a partly
        // filled coded value cannot throw.
        boolean isQrd = cdaHeader != null
                && cdaHeader.getCodeCodedValue() != null
                && cdaHeader.getCodeCodedValue().getCodeSystem() != null
                && cdaHeader.getCodeCodedValue().getCode() != null
                && cdaHeader.getCodeCodedValue().getCodeSystem().equals(CODE_OID)
                && cdaHeader.getCodeCodedValue().getCode().equals(CODE_QRD);

        // A missing format code is taken as version 1.
        final boolean isV1 = cdaHeader != null && cdaHeader.getFormatCode() == null;

        // For example, code system CODE_OID and code 74465-6 with a format code present give
        // false, so no QRD decoding is tried and no error is added.
        final boolean isQrdV1 = isQrd && isV1;

        if (isQrdV1) {
            try {
                final String document = input.getDocumentsBytesAsString();
                QRDDocument qrd = qrdXmlCodec.decode(document);
                input.setQrd(qrd);
            } catch (CdaBuilderException e) {
                validationResultSet.addValidationResult(StandardValidationError.CDA_DOCUMENT_QRD_NOT_PARSEABLE, validationLevel);
            }
        }
        return validationResultSet;
    }
}
