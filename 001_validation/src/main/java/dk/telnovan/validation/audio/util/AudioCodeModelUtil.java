/*
 * Converts between the internal CodeModel, the audio enums and IPF XDS Code objects, and maps
 * codes back to enum constants. Conversions return null for null input and carry a missing display
 * name through as null.
 */
package dk.telnovan.validation.audio.util;

import dk.telnovan.validation.audio.type.AudioCodeModel;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.util.CodedModelCompare;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.Code;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.LocalizedString;

public class AudioCodeModelUtil {

    public static Code toCode(AudioCodeModel audioCodeModel) {
        if (audioCodeModel == null) {
            return null;
        }
        return toCode(audioCodeModel.getCodeModel());
    }

    public static Code toCode(CodeModel codeModel) {

        if (codeModel == null) {
            return null;
        }
        LocalizedString displayName =
                codeModel.getDisplayName() != null ?
                        new LocalizedString(codeModel.getDisplayName()) :
                        null;
        // Code takes value, display name, then scheme name, so the CodeModel code system becomes
        // the scheme name.
        return new Code(codeModel.getValue(), displayName,
                codeModel.getCodeSystem());
    }


    /**
     * Inverse of toCode(CodeModel): scheme name becomes code system, code becomes value, and the
     * display name's text is copied.
     */
    public static CodeModel toCodeModel(Code code) {
        if (code == null) {
            return null;
        }
        return new CodeModel(code.getSchemeName(),
                code.getCode(),
                code.getDisplayName() != null ? code.getDisplayName().getValue() : null);
    }

    public static CodeModel toCodeModel(AudioCodeModel audioCodeModel) {
        if (audioCodeModel == null) {
            return null;
        }
        return audioCodeModel.getCodeModel();
    }

    /**
     * Scans the constants in declaration order and returns the first one the comparator treats as
     * equal to codeModel, or null if none does.
     */
    public static <T extends AudioCodeModel> T findAudioCodeModel(Class<T> audioCodeModelClass, CodeModel codeModel) {

        final CodedModelCompare comparator = new CodedModelCompare(codeModel, false);

        //noinspection unchecked

        return (T) Stream.of(audioCodeModelClass.getEnumConstants())
                .filter(event -> comparator.isEqualsTo(event.getCodeModel()))
                .findFirst()
                .orElse(null);
    }

    /**
     * A null code becomes a null CodeModel before the comparison.
     */
    public static <T extends AudioCodeModel> T findAudioCodeModel(Class<T> audioCodeModelClass, Code code) {
        return findAudioCodeModel(audioCodeModelClass, toCodeModel(code));
    }


    /**
     * Output keeps input order and size, one entry per code, with null where a code matches no
     * constant; for example, three codes of which only the second matches give [null, X, null].
     */
    public static  <T extends AudioCodeModel> Collection<T> findAudioCodeModels(
            Class<T> eventCodeModelClass, List<Code> eventCodeList) {
        return eventCodeList.stream()
                .map(c -> findAudioCodeModel(eventCodeModelClass, c))
                .collect(Collectors.toCollection(ArrayList::new));
    }

}
