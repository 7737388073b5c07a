/*
 * Audio document type codes; unlike the other audio enums, each constant carries its own code
 * system, and AUDIOLOGY_STUDY is what the audio enricher looks for.
 */
package dk.telnovan.validation.audio.type;

import dk.telnovan.validation.type.CodeModel;

public enum AudioTypeCodeModel implements AudioCodeModel {
    AUDIOLOGY_STUDY("2.16.840.1.113883.6.1", "28615-3", "Audiology Study")
    ;

    private final CodeModel codeModel;

    AudioTypeCodeModel(String codeSystem, String value, String displayName) {
        this.codeModel = new CodeModel(codeSystem, value, displayName);
    }

    @Override
    public CodeModel getCodeModel() {
        return codeModel;
    }
}
