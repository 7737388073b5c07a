/*
 * Checks the parsed XML of hearing instrument selection documents with the format code listed
 * here. validateDocument requires the root element's local name to be HearingInstrumentSelection
 * and at least one InstrumentTypeName element with text. It stops at the first failure, so one
 * call reports at most one error, and a null document yields an empty set.
 */
package dk.telnovan.validation.audio.hearingInstrumentSelection.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.audio.AbstractAudioDocumentModelValidator;
import dk.telnovan.validation.audio.type.AudioFormatCodeModel;
import dk.telnovan.validation.xds.XDSDocument;

import java.util.Collection;
import java.util.EnumSet;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Validator for hearing instrument selection audio documents,
 * validates the content of the document
 */
public class AudioDocumentHearingInstrumentSelectionModelValidator extends AbstractAudioDocumentModelValidator
{
  private static final EnumSet<AudioFormatCodeModel> SUPPORTED_AUDIO_DOCUMENT_HEARING_INSTRUMENT_SELECTION_FORMAT_CODES = EnumSet.of(
    AudioFormatCodeModel.NOAH_HEARING_INSTRUMENT_SELECTION_FORMAT_500);
  
  @Override
  protected Collection<AudioFormatCodeModel> getSupportedAudioFormatCodes()
  {
    return SUPPORTED_AUDIO_DOCUMENT_HEARING_INSTRUMENT_SELECTION_FORMAT_CODES;
  }

  @Override
  protected ValidationResultSet validateDocument(final XDSDocument xdsDocument, final Document xmlDocument,
                                                 final int validationLevel)
  {
    ValidationResultSet validationResultSet = new ValidationResultSet();
    // A null xmlDocument adds nothing, so the returned set is empty.
    if (xmlDocument != null)
    {
      Element root = xmlDocument.getDocumentElement();

      // getLocalName is null when the DOM was built without namespace awareness, so such a
      // document fails here even if its root tag reads HearingInstrumentSelection; a namespace
      // prefix on the root does not matter.
      if (root == null || root.getLocalName() == null
          || !root.getLocalName().equals("HearingInstrumentSelection"))
      {
        validationResultSet.addValidationResult(StandardValidationError.AUDIO_DOCUMENT_HEARING_INSTRUMENT_SELECTION_DOCUMENT_INVALID_ROOT,
                                                validationLevel);
        return validationResultSet;
      }

      // Searches all descendants of the root by tag name, so a nested InstrumentTypeName counts;
      // only the first match is checked below.
      NodeList instrumentTypeName = root.getElementsByTagName("InstrumentTypeName");

      // Whitespace-only text is not empty and passes, while an empty <InstrumentTypeName/> fails.
      if (instrumentTypeName.getLength() == 0
          || instrumentTypeName.item(0).getTextContent().isEmpty())
      {
        validationResultSet.addValidationResult(StandardValidationError.AUDIO_DOCUMENT_HEARING_INSTRUMENT_SELECTION_DOCUMENT_MISSING_INSTRUMENT_TYPE_NAME,
                                                validationLevel);
        return validationResultSet;
      }
    }
    return validationResultSet;
  }

  @Override
  protected StandardValidationError getValidationErrorCouldNotParseDocument()
  {
    return StandardValidationError.AUDIO_DOCUMENT_HEARING_INSTRUMENT_SELECTION_DOCUMENT_NOT_PARSEABLE;
  }
}
