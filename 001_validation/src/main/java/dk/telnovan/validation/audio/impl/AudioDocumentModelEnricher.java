/*
 * Marks an XDS document as audio when its document entry type code maps to an audio type code that
 * the configured checker also accepts. The enricher never adds validation results: it returns an
 * empty set in every case, and its only effect is calling setAudio on the input. The type code is
 * turned into a CodeModel and matched against the AudioTypeCodeModel constants. The match is kept
 * only if ConfigCodeModelChecker.check approves its code model. When audio validation is switched
 * off, the document is left untouched.
 */
package dk.telnovan.validation.audio.impl;

import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.Validator;
import dk.telnovan.validation.audio.type.AudioTypeCodeModel;
import dk.telnovan.validation.audio.util.AudioCodeModelUtil;
import dk.telnovan.validation.config.ConfigCodeModel;
import dk.telnovan.validation.config.ConfigCodeModelChecker;
import dk.telnovan.validation.impl.AbstractModelEnricherImpl;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.xds.XDSDocument;

import java.util.Optional;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.Code;

public class AudioDocumentModelEnricher extends AbstractModelEnricherImpl<XDSDocument>
        implements Validator<XDSDocument> {
    /**
     * Unboxed on every enrich call; false makes enrich return before any lookup.
     */
    private final Boolean audioValidationEnabled;
    /**
     * Built once from the configured audio type codes and consulted for each matched constant.
     */
    private final ConfigCodeModelChecker configCodeModelChecker;

    public AudioDocumentModelEnricher(Boolean audioValidationEnabled,
            ConfigCodeModel audioTypeCodesConfigCodeModel) {
        this.audioValidationEnabled = audioValidationEnabled;
        configCodeModelChecker = new ConfigCodeModelChecker(audioTypeCodesConfigCodeModel);
    }

    @Override
    protected ValidationResultSet enrich(XDSDocument input, int validationLevel) {

        final ValidationResultSet validationResultSet = new ValidationResultSet();

        if (!audioValidationEnabled) {
            return validationResultSet;
        }

        final Optional<AudioTypeCodeModel> audioTypeCodeModel = getAudioTypeCodeModel(input);
        if (!audioTypeCodeModel.isPresent()) {
            return validationResultSet;
        } else {
            // This branch runs only with a present value, so ifPresent always stores the matched
            // constant, for example AUDIOLOGY_STUDY when the type code matches it.
            audioTypeCodeModel.ifPresent(input::setAudio);
        }

        return validationResultSet;
    }

    private boolean isAudioDocument(final XDSDocument input) {

        CodeModel codeModel = null;
        if (input.getDocument() != null
                && input.getDocument().getDocumentEntry() != null
                && input.getDocument().getDocumentEntry().getTypeCode() != null
        ) {
            Code typeCode = input.getDocument().getDocumentEntry().getTypeCode();

            final String displayName = typeCode.getDisplayName() == null ? null : typeCode.getDisplayName().getValue();
            codeModel = new CodeModel(typeCode.getSchemeName(), typeCode.getCode(), displayName);
        }
        return configCodeModelChecker.check(codeModel);
    }

    private Optional<AudioTypeCodeModel> getAudioTypeCodeModel(final XDSDocument input) {
        AudioTypeCodeModel audioTypeCodeModel = null;
        if (input.getDocument() != null && input.getDocument().getDocumentEntry() != null) {
            audioTypeCodeModel = AudioCodeModelUtil.findAudioCodeModel(AudioTypeCodeModel.class,
                    input.getDocument().getDocumentEntry().getTypeCode());
        }

        // An enum match that the checker rejects becomes an empty Optional, so enrich treats it
        // like a document with no audio type code.
        return Optional.ofNullable(audioTypeCodeModel)
                .filter(acm -> configCodeModelChecker.check(acm.getCodeModel()));
    }
}
