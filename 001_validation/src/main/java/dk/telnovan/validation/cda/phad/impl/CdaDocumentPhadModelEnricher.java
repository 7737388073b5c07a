/*
 * Checks whether the CDA header placed by CdaDocumentHeaderModelEnricher carries the code system
 * in CODE_OID and the code in CODE_PHAD. No result is ever added, so every path returns an empty
 * ValidationResultSet and the input is left unchanged.
 */
package dk.telnovan.validation.cda.phad.impl;

import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.Validator;
import dk.telnovan.validation.impl.AbstractModelEnricherImpl;
import dk.telnovan.validation.xds.XDSDocument;
import dk.s4.hl7.cda.model.cdametadata.CDAMetadata;

public class CdaDocumentPhadModelEnricher extends AbstractModelEnricherImpl<XDSDocument> implements Validator<XDSDocument> {

    public static final String CODE_PHAD = "103140-0";
    public static final String CODE_OID = "2.16.840.1.113883.6.1";

    @Override
    protected ValidationResultSet enrich(final XDSDocument input, final int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();
        // There is no header when CDA validation is off, the type code was rejected, or header
        // decoding failed.
        if (input == null || input.getCdaHeader() == null) {
            return validationResultSet;
        }
        CDAMetadata cdaHeader = input.getCdaHeader();
        boolean isPhad = cdaHeader != null
                && cdaHeader.getCodeCodedValue() != null
                && cdaHeader.getCodeCodedValue().getCodeSystem() != null
                && cdaHeader.getCodeCodedValue().getCode() != null
                && cdaHeader.getCodeCodedValue().getCodeSystem().equals(CODE_OID)
                && cdaHeader.getCodeCodedValue().getCode().equals(CODE_PHAD);

        // PHAD documents are detected but not parsed
        return validationResultSet;
    }
}
