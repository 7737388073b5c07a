/*
 * Common view of the audio code enums: each supplies one CodeModel, and toCode converts it to an
 * XDS Code through AudioCodeModelUtil.
 */
package dk.telnovan.validation.audio.type;

import dk.telnovan.validation.audio.util.AudioCodeModelUtil;
import dk.telnovan.validation.type.CodeModel;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.Code;

public interface AudioCodeModel {

    CodeModel getCodeModel();

    default Code toCode() {
        return AudioCodeModelUtil.toCode(this);
    }

}
