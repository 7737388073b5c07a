/*
 * Checks the parsed XML of impedance and admittance documents. validateDocument picks the expected
 * root local name from the XDS document's audio format code: AcousticImpedanceCompleteMeasurement
 * for NOAH_IMPEDANCE_FORMAT_500 and AcousticImmittanceAssessment for NOAH_ADMITTANCE_FORMAT_501.
 * It then requires the root to have at least one child element. Both checks report at the
 * requested level and stop at the first failure, so one call yields at most one error, and a null
 * document yields an empty set.
 */
package dk.telnovan.validation.audio.impedance.impl;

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
import org.w3c.dom.Node;

/**
 * Validator for impedance and admittance audio documents,
 * validates the content of the document
 */
public class AudioDocumentImpedanceModelValidator extends AbstractAudioDocumentModelValidator
{

  private static final EnumSet<AudioFormatCodeModel> SUPPORTED_AUDIO_DOCUMENT_IMPEDANCE_FORMAT_CODES = EnumSet.of(AudioFormatCodeModel.NOAH_IMPEDANCE_FORMAT_500,
                                                                                                                 AudioFormatCodeModel.NOAH_ADMITTANCE_FORMAT_501);
  
  @Override
  protected Collection<AudioFormatCodeModel> getSupportedAudioFormatCodes()
  {
    return SUPPORTED_AUDIO_DOCUMENT_IMPEDANCE_FORMAT_CODES;
  }

  @Override
  protected ValidationResultSet validateDocument(final XDSDocument xdsDocument, final Document xmlDocument,
                                                 int validationLevel)
  {
    ValidationResultSet validationResultSet = new ValidationResultSet();
    if (xmlDocument != null)
    {
      Element root = xmlDocument.getDocumentElement();

      // The format code comes from the XDS metadata rather than the XML, so an
      // AcousticImmittanceAssessment root under the impedance code fails the root check. For any
      // other code, the root name is not checked and only the child test below applies.
      AudioFormatCodeModel audioFormatCode = xdsDocument.getAudioFormat();

      if (audioFormatCode == AudioFormatCodeModel.NOAH_IMPEDANCE_FORMAT_500)
      {
        if (root == null || root.getLocalName() == null
            || !root.getLocalName().equals("AcousticImpedanceCompleteMeasurement"))
        {
          validationResultSet.addValidationResult(StandardValidationError.AUDIO_DOCUMENT_IMPEDANCE_DOCUMENT_INVALID_ROOT,
                                                  validationLevel);
          return validationResultSet;
        }
      }
      else if (audioFormatCode == AudioFormatCodeModel.NOAH_ADMITTANCE_FORMAT_501)
      {
        if (root == null || root.getLocalName() == null
            || !root.getLocalName().equals("AcousticImmittanceAssessment"))
        {
          validationResultSet.addValidationResult(StandardValidationError.AUDIO_DOCUMENT_IMPEDANCE_DOCUMENT_INVALID_ROOT,
                                                  validationLevel);
          return validationResultSet;
        }
      }
      // Only element children count, and grandchildren are not inspected. A root holding just
      // text, comments or whitespace, such as <AcousticImmittanceAssessment>
      // </AcousticImmittanceAssessment>, fails with INVALID_CONTENT.
      boolean hasNonTextContent = IntStream.range(0, root.getChildNodes().getLength())
                                           .mapToObj(i -> root.getChildNodes().item(i))
                                           .anyMatch(child -> child.getNodeType() == Node.ELEMENT_NODE);
      
      if(!hasNonTextContent)
      {
        validationResultSet.addValidationResult(StandardValidationError.AUDIO_DOCUMENT_IMPEDANCE_DOCUMENT_INVALID_CONTENT,
                                                validationLevel);
        return validationResultSet;
      }
    }
    return validationResultSet;
  }

  /**
   * A single error code for input that could not be parsed, shared by both the impedance and the
   * admittance format.
   */
  @Override
  protected StandardValidationError getValidationErrorCouldNotParseDocument()
  {
    return StandardValidationError.AUDIO_DOCUMENT_IMPEDANCE_DOCUMENT_NOT_PARSEABLE;
  }
}
