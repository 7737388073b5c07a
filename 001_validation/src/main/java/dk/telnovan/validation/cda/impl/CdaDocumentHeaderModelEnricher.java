/*
 * Decodes the submitted document's bytes into a CDA header model and stores it on the XDSDocument,
 * so later steps that read getCdaHeader have something to inspect. enrich adds nothing and returns
 * an empty set if any of these hold: the input or its bytes are missing, CDA validation is
 * switched off, or isCdaDocument rejects the entry's type code. Only a decode failure adds an
 * error. isCdaDocument turns the XDS type code into a CodeModel and asks the checker built from
 * the configured CDA type codes.
 */
package dk.telnovan.validation.cda.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.Validator;
import dk.telnovan.validation.config.ConfigCodeModel;
import dk.telnovan.validation.config.ConfigCodeModelChecker;
import dk.telnovan.validation.impl.AbstractModelEnricherImpl;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.xds.XDSDocument;
import dk.s4.hl7.cda.convert.CDAMetadataXmlCodec;
import dk.s4.hl7.cda.convert.decode.CdaBuilderException;
import dk.s4.hl7.cda.model.cdametadata.CDAMetadata;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.Code;

public class CdaDocumentHeaderModelEnricher extends AbstractModelEnricherImpl<XDSDocument> implements Validator<XDSDocument> {

    /**
     * Read on every enrich call, after the byte check; when false, no decoding is attempted.
     */
    private final Boolean cdaValidationEnabled;
    private final ConfigCodeModelChecker configCodeModelChecker;

    public CdaDocumentHeaderModelEnricher(Boolean cdaValidationEnabled, ConfigCodeModel cdaTypeCodesConfigCodeModel) {
        this.cdaValidationEnabled = cdaValidationEnabled;
        configCodeModelChecker = new ConfigCodeModelChecker(cdaTypeCodesConfigCodeModel);
    }

    /**
     * One codec is created per enricher and reused by every enrich call.
     */
    private CDAMetadataXmlCodec codec = new CDAMetadataXmlCodec();

    @Override
    protected ValidationResultSet enrich(final XDSDocument input, final int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();
        if (input == null || input.getDocumentsBytes() == null) {
            return validationResultSet;
        }
        if (!cdaValidationEnabled) {
            return validationResultSet;
        }
        if (!isCdaDocument(input)) {
            return validationResultSet;
        }
        try {
            String document = input.getDocumentsBytesAsString();
            CDAMetadata cdaMetadata = codec.decode(document);
            input.setCdaHeader(cdaMetadata);
        } catch (CdaBuilderException e) {
            validationResultSet.addValidationResult(StandardValidationError.CDA_DOCUMENT_NOT_PARSEABLE, validationLevel);
        }
        return validationResultSet;
    }

    private boolean isCdaDocument(final XDSDocument input) {
        // Stays null when the document, its entry or the type code is absent, and that null is
        // passed to the checker unchanged.
        CodeModel codeModel = null;
        if (input.getDocument() != null
                && input.getDocument().getDocumentEntry() != null
                && input.getDocument().getDocumentEntry().getTypeCode() != null) {

            Code typeCode = input.getDocument().getDocumentEntry().getTypeCode();

            // The display name is optional, so a missing one becomes a null CodeModel field rather
            // than a dereference.
            String displayName = typeCode.getDisplayName() == null ? null : typeCode.getDisplayName().getValue();
            codeModel = new CodeModel(typeCode.getSchemeName(), typeCode.getCode(), displayName);
        }

        return configCodeModelChecker.check(codeModel);
    }

}
