package dk.telnovan.validation.xds.factory;

import static dk.telnovan.validation.StandardValidationError.*;
import static dk.telnovan.validation.xds.XdsTestData.codes;
import static org.junit.jupiter.api.Assertions.assertEquals;

import dk.telnovan.validation.config.ConfigCodeModel;
import dk.telnovan.validation.config.ConfigValues;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.xds.XDSConfiguration;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class CodeValidatorsFactoryTest {

    @Test
    void validatorsFollowTheConfiguration() {
        XDSConfiguration configuration = new XDSConfiguration();
        configuration.setClassCodes(new ConfigCodeModel(List.of(new CodeModel("1.2.208.184.100.9", "001", null))));
        configuration.setHomeCommunityIds(new ConfigValues(List.of("urn:oid:1.2.208.176.8.1")));
        configuration.setHomeCommunityIdRequired(true);
        CodeValidators validators = CodeValidatorsFactory.createCodeValidators(configuration);

        assertEquals(Set.of(), codes(validators.getClassCodeValidation().validate(new CodeModel("1.2.208.184.100.9", "001", "Klinisk rapport"), 1)));
        assertEquals(Set.of(CODE_CLASS_ILLEGAL), codes(validators.getClassCodeValidation().validate(new CodeModel("1.2.208.184.100.9", "002", "Anden"), 1)));
        assertEquals(Set.of(), codes(validators.getHomeCommunityIdValidation().validate("urn:oid:1.2.208.176.8.1", 1)));
        assertEquals(Set.of(CODE_PRACTICE_SETTING_ILLEGAL), codes(validators.getPracticeSetingCodeValidation().validate(new CodeModel("s", "1", "d"), 1)));
        assertEquals(Set.of(CODE_LANGUAGE_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE), codes(validators.getLanguageCodeValidation().validate("en-GB", 1)));
        assertEquals(Set.of(), codes(validators.getLanguageCodeValidation().validate("da-DK", 1)));
        assertEquals(true, configuration.getHomeCommunityIdRequired());

        assertEquals(Set.of(CODE_CLASS_ILLEGAL), codes(CodeValidatorsFactory.createCodeValidators(null)
                .getClassCodeValidation().validate(new CodeModel("1.2.208.184.100.9", "001", "Klinisk rapport"), 1)));
    }
}
