/*
 * Decodes a document as a PHMR model when its CDA header marks it as PHMR version 1, and stores
 * the model on the XDSDocument for validators such as PhmrCustodianIdValidator that read getPhmr.
 * It needs a header already set by CdaDocumentHeaderModelEnricher and returns early without one. A
 * decode failure yields one CDA_DOCUMENT_PHMR_NOT_PARSEABLE result; every other path returns an
 * empty set.
 */
package dk.telnovan.validation.cda.phmr.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.Validator;
import dk.telnovan.validation.impl.AbstractModelEnricherImpl;
import dk.telnovan.validation.xds.XDSDocument;
import dk.s4.hl7.cda.convert.PHMRXmlCodec;
import dk.s4.hl7.cda.convert.decode.CdaBuilderException;
import dk.s4.hl7.cda.model.cdametadata.CDAMetadata;
import dk.s4.hl7.cda.model.phmr.PHMRDocument;

public class CdaDocumentPhmrModelEnricher extends AbstractModelEnricherImpl<XDSDocument> implements Validator<XDSDocument> {

    public static final String CODE_PHMR = "53576-5";
    public static final String CODE_OID = "2.16.840.1.113883.6.1";

    private PHMRXmlCodec phmrXmlCodec = new PHMRXmlCodec();

    @Override
    protected ValidationResultSet enrich(final XDSDocument input, final int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();
        if (input == null || input.getCdaHeader() == null) {
            return validationResultSet;
        }
        CDAMetadata cdaHeader = input.getCdaHeader();
        // Code system and code must both match; the null checks before each equals keep a partly
        // filled coded value from throwing.
        boolean isPhmr = cdaHeader != null
                && cdaHeader.getCodeCodedValue() != null
                && cdaHeader.getCodeCodedValue().getCodeSystem() != null
                && cdaHeader.getCodeCodedValue().getCode() != null
                && cdaHeader.getCodeCodedValue().getCodeSystem().equals(CODE_OID)
                && cdaHeader.getCodeCodedValue().getCode().equals(CODE_PHMR);

        // A header without a format code counts as version 1.
        boolean isV1 = cdaHeader != null && cdaHeader.getFormatCode() == null;

        // For example, code system CODE_OID and code 53576-5 with a format code present give false
        // here, so nothing is decoded and no error is added.
        boolean isPhmrV1 = isPhmr && isV1;

        if (isPhmrV1) {
            try {
                final String document = input.getDocumentsBytesAsString();
                PHMRDocument phmr = phmrXmlCodec.decode(document);
                input.setPhmr(phmr);
            } catch (CdaBuilderException e) {
                validationResultSet.addValidationResult(StandardValidationError.CDA_DOCUMENT_PHMR_NOT_PARSEABLE, validationLevel);
            }
        }
        return validationResultSet;
    }
}
