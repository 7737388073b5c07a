/*
 * Checks the content of an audiogram document that was parsed after its format was stored.
 * validateDocument requires the root element's local name to be HIMSAAudiometricStandard and
 * requires at least one element child under it. Parse failures are reported through the audiogram
 * not-parseable error.
 */
package dk.telnovan.validation.audio.audiogram.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.audio.AbstractAudioDocumentModelValidator;
import dk.telnovan.validation.audio.type.AudioFormatCodeModel;
import dk.telnovan.validation.xds.XDSDocument;

import java.util.Collection;
import java.util.EnumSet;
import java.util.stream.IntStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This validator validates the content of the document.
 *
 * This particular implementation simply checks that the root and one child exist
 *
 */
public class AudioDocumentAudiogramModelValidator extends AbstractAudioDocumentModelValidator {
    private static final EnumSet<AudioFormatCodeModel> SUPPORTED_AUDIO_DOCUMENT_AUDIOGRAM_FORMAT_CODES = EnumSet.of(AudioFormatCodeModel.NOAH_AUDIOGRAM_FORMAT_500, AudioFormatCodeModel.NOAH_AUDIOGRAM_FORMAT_502);

    @Override
    protected Collection<AudioFormatCodeModel> getSupportedAudioFormatCodes() {
        return SUPPORTED_AUDIO_DOCUMENT_AUDIOGRAM_FORMAT_CODES;
    }

    /**
     * The root check runs before the content check and each failure returns at once, so at most
     * one error is reported. A null DOM gives an empty result.
     */
    @Override
    protected ValidationResultSet validateDocument(XDSDocument xdsDocument, Document xmlDocument, int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();
        if (xmlDocument != null) { //should not be null! but anyway
            // The null checks make a missing root, or a DOM built without namespace awareness
            // (where getLocalName is null), count as an invalid root.
            Element root = xmlDocument.getDocumentElement();
            //the root must be HIMSAAudiometricStandard
            if (root == null || root.getLocalName() == null || !root.getLocalName().equals("HIMSAAudiometricStandard")) {
                validationResultSet.addValidationResult(StandardValidationError.AUDIO_DOCUMENT_AUDIOGRAM_DOCUMENT_INVALID_ROOT, validationLevel);
                return validationResultSet;
            }
            //check if the HIMSAAudiometricStandard contains one or more child elements
            boolean hasChildren = IntStream.range(0, root.getChildNodes().getLength())
                    .mapToObj(i -> root.getChildNodes().item(i))
                    .anyMatch(node -> node.getNodeType() == Element.ELEMENT_NODE);
            // Only element nodes count. A root that holds just whitespace text or comments, such
            // as a start and end tag with a space between them, has no element child and fails
            // here.
            if (!hasChildren) {
                validationResultSet.addValidationResult(StandardValidationError.AUDIO_DOCUMENT_AUDIOGRAM_DOCUMENT_INVALID_CONTENT, validationLevel);
                return validationResultSet;
            }
        }
        return validationResultSet;
    }

    @Override
    protected StandardValidationError getValidationErrorCouldNotParseDocument() {
        return StandardValidationError.AUDIO_DOCUMENT_AUDIOGRAM_DOCUMENT_NOT_PARSEABLE;
    }

}
