/*
 * Tests single-value code, title, mime type and configured-value validations, plus the
 * event-to-format pair checker and the configured-value checker. Validations are called directly
 * with a level, and each result is reduced to its set of error constants; checkers return a
 * boolean. The cases fix presence rules, digit and length rules, how null and blank configuration
 * entries behave, and that the given level is kept on each result.
 */
package dk.telnovan.validation.impl;

import dk.telnovan.validation.ValidationResult;
import dk.telnovan.validation.config.ConfigCodeModel;
import dk.telnovan.validation.config.ConfigMapEntryCodeModel;
import dk.telnovan.validation.config.ConfigMapEntryCodeModelChecker;
import dk.telnovan.validation.config.ConfigValues;
import dk.telnovan.validation.config.ConfigValuesChecker;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.type.DefaultCodes;
import dk.telnovan.validation.validator.ConfigValuesValidator;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;
import java.util.Set;

import static dk.telnovan.validation.StandardValidationError.*;
import static dk.telnovan.validation.xds.XdsTestData.codes;
import static org.junit.jupiter.api.Assertions.*;

class ValueValidationTest {

    @Test
    void organisationCodeChecksYderNumberAndConfiguredCodes() {
        // Only the Yder system is configured.
        OrganisationCodeValidation validation = new OrganisationCodeValidation(
                new ConfigCodeModel(List.of(new CodeModel(DefaultCodes.YDERNUMMER_OID, null, null))));

        // Six digits pass; five digits or a trailing letter give a code value error, and a SOR
        // code is rejected because its system is not configured.
        assertEquals(Set.of(), codes(validation.validate(new CodeModel(DefaultCodes.YDERNUMMER_OID, "123456", null), 1)));
        assertEquals(Set.of(CODE_ORGANISATION_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE),
                codes(validation.validate(new CodeModel(DefaultCodes.YDERNUMMER_OID, "12345", null), 1)));
        assertEquals(Set.of(CODE_ORGANISATION_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE),
                codes(validation.validate(new CodeModel(DefaultCodes.YDERNUMMER_OID, "12345a", null), 1)));
        assertEquals(Set.of(CODE_ORGANISATION_ILLEGAL),
                codes(validation.validate(new CodeModel(DefaultCodes.SOR_OID, "12345", null), 1)));
        // A missing system and an empty code give the two presence errors and no organisation
        // error.
        assertEquals(Set.of(CODE_ORGANISATION_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM, CODE_ORGANISATION_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE),
                codes(validation.validate(new CodeModel(null, "", null), 1)));
        // The level passed in, 3 here, is carried on the result.
        ValidationResult result = validation.validate(new CodeModel(DefaultCodes.SOR_OID, "1", null), 3).getValidationResults().iterator().next();
        assertEquals(3, result.getValidationLevel());
    }

    @Test
    void codedValueRulesOfTheCodeKinds() {
        ConfigCodeModel all = new ConfigCodeModel(true);
        // Under an allow-all config the class code "1234" is still rejected on its value, while
        // the display name "Lang" passes.
        assertEquals(Set.of(CODE_CLASS_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE),
                codes(new ClassCodeValidation(all).validate(new CodeModel("1.2.208.184.100.9", "1234", "Lang"), 1)));
        // "12a" is rejected as a facility type code value.
        assertEquals(Set.of(CODE_HEALTHCAREFACILITY_TYPE_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE),
                codes(new HealthcareFacilityTypeCodeValidation(all).validate(new CodeModel(DefaultCodes.SOR_OID, "12a", "Klinik"), 1)));
        // For type codes an empty system and a null display name are errors, while the value "x"
        // passes.
        assertEquals(Set.of(CODE_TYPE_ILLEGAL_OR_UNSPECIFIED_DISPLAY_NAME, CODE_TYPE_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM),
                codes(new TypeCodeValidation(all).validate(new CodeModel("", "x", null), 1)));
        // A null code reports all three parts as missing, for type and class codes alike.
        assertEquals(Set.of(CODE_TYPE_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM, CODE_TYPE_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE, CODE_TYPE_ILLEGAL_OR_UNSPECIFIED_DISPLAY_NAME),
                codes(new TypeCodeValidation(all).validate(null, 1)));
        assertEquals(Set.of(CODE_CLASS_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM, CODE_CLASS_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE, CODE_CLASS_ILLEGAL_OR_UNSPECIFIED_DISPLAY_NAME),
                codes(new ClassCodeValidation(all).validate(null, 1)));
        // A confidentiality code with no display name passes.
        assertEquals(Set.of(), codes(new ConfidentialityCodeValidation(all).validate(new CodeModel(DefaultCodes.CONFIDENTIALITYCODE_OID, "N", null), 1)));
        // A patient id in the SOR system fails when only CPR_OID is configured.
        assertEquals(Set.of(CODE_PATIENT_ILLEGAL),
                codes(new PatientIdCodeValidation(new ConfigCodeModel(List.of(new CodeModel(DefaultCodes.CPR_OID, null, null))))
                        .validate(new CodeModel(DefaultCodes.SOR_OID, "2512489996", null), 1)));
    }

    @Test
    void titleIsRequiredAndAtMost127Characters() {
        TitleValidation validation = new TitleValidation();
        assertEquals(Set.of(), codes(validation.validate("x".repeat(127), 1)));
        assertEquals(Set.of(TITLE_ILLEGAL_OR_UNSPECIFIED_VALUE), codes(validation.validate("x".repeat(128), 1)));
        // A null title is reported the same way as one that is too long.
        assertEquals(Set.of(TITLE_ILLEGAL_OR_UNSPECIFIED_VALUE), codes(validation.validate(null, 1)));
    }

    @Test
    void configValuesValidatorAcceptsOnlyListedValuesWithinLength() {
        // Both values are listed but the limit is five characters, so "ABCDEFG" fails on length,
        // and null fails as well.
        ConfigValuesValidator validator = new ConfigValuesValidator(new ConfigValues(List.of("text/xml", "ABCDEFG")), MIMETYPE_ILLEGAL_VALUE, 5);
        // MimeTypeValidation accepts the listed "text/xml" and reports MIMETYPE_ILLEGAL_VALUE for
        // the unlisted "text/plain".
        assertEquals(Set.of(), codes(new MimeTypeValidation(new ConfigValues(List.of("text/xml"))).validate("text/xml", 1)));
        assertEquals(Set.of(MIMETYPE_ILLEGAL_VALUE), codes(new MimeTypeValidation(new ConfigValues(List.of("text/xml"))).validate("text/plain", 1)));
        assertEquals(Set.of(MIMETYPE_ILLEGAL_VALUE), codes(validator.validate("ABCDEFG", 1)));
        assertEquals(Set.of(MIMETYPE_ILLEGAL_VALUE), codes(validator.validate(null, 1)));
    }

    @Test
    void eventCodeFormatCodeMapMatchesWholePairs() {
        CodeModel audiogram = new CodeModel("urn:ad:dk:medcom:noah:action-categories", "1", null);
        CodeModel format500 = new CodeModel("1.2.208.184.100.10", "urn:ad:dk:medcom:nauf-v500:full", null);
        CodeModel format502 = new CodeModel("1.2.208.184.100.10", "urn:ad:dk:medcom:nauf-v502:full", null);
        // The list pairs the audiogram with format 500 and with an all-null code; the 502 case
        // fails, so the all-null code does not act as a wildcard.
        ConfigMapEntryCodeModelChecker checker = new ConfigMapEntryCodeModelChecker(new ConfigMapEntryCodeModel(
                List.of(Map.entry(audiogram, format500), Map.entry(audiogram, new CodeModel(null, null, null)))));

        // A display name on the event does not prevent the match, since the configured event has
        // none.
        assertTrue(checker.check(Map.entry(new CodeModel(audiogram.getCodeSystem(), "1", "Audiogram"), format500)));
        assertFalse(checker.check(Map.entry(audiogram, format502)));
        // Pairs have a direction: swapping event and format fails.
        assertFalse(checker.check(Map.entry(format500, audiogram)));
    }

    @Test
    void configInputCheckerBranches() {
        // A null config accepts nothing, and allow-all accepts even null. ConfigValues(false), an
        // empty list and a lone empty string accept nothing. A blank entry does not stop a later
        // entry from matching, null input fails against a list, and a null list is refused with a
        // NullPointerException at construction.
        assertFalse(new ConfigValuesChecker(null).check("a"));
        assertTrue(new ConfigValuesChecker(new ConfigValues(true)).check(null));
        assertFalse(new ConfigValuesChecker(new ConfigValues(false)).check("a"));
        assertFalse(new ConfigValuesChecker(new ConfigValues(List.of())).check("a"));
        assertFalse(new ConfigValuesChecker(new ConfigValues(List.of(""))).check(""));
        assertTrue(new ConfigValuesChecker(new ConfigValues(List.of("", "a"))).check("a"));
        assertFalse(new ConfigValuesChecker(new ConfigValues(List.of("a"))).check(null));
        assertThrows(NullPointerException.class, () -> new ConfigValues((List<String>) null));
    }
}
