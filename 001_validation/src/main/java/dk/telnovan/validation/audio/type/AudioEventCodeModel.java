/*
 * Fixed list of audio event codes, all in one code system, each wrapped as a CodeModel with its
 * display name.
 */
package dk.telnovan.validation.audio.type;

import dk.telnovan.validation.type.CodeModel;

public enum AudioEventCodeModel implements AudioCodeModel {
    AUDIOGRAM("1", "Audiogram"),
    IMPEDANCE_LEFT_EAR("15", "Impedance (left ear)"),
    IMPEDANCE_RIGHT_EAR("16", "Impedance (right ear)"),
    HEARING_INSTRUMENT_SELECTION_LEFT_EAR("129", "Hearing Instrument Selection (left ear)"),
    HEARING_INSTRUMENT_SELECTION_RIGHT_EAR("130", "Hearing Instrument Selection (right ear)")
    ;

    /**
     * Instance field initializers run before the constructor body, so this value is already set
     * when the constructor builds the CodeModel.
     */
    private final String codeSystem = "urn:ad:dk:medcom:noah:action-categories";
    private final CodeModel codeModel;

    AudioEventCodeModel(String value, String displayName) {
        this.codeModel = new CodeModel(codeSystem, value, displayName);
    }

    @Override
    public CodeModel getCodeModel() {
        return codeModel;
    }
}
