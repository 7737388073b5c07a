package dk.telnovan.validation.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResult;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.config.ConfigCodeModel;
import dk.telnovan.validation.config.ConfigValues;
import dk.telnovan.validation.config.ConfigValuesChecker;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.type.DefaultCodes;
import dk.telnovan.validation.validator.ConfigValuesValidator;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static dk.telnovan.validation.StandardValidationError.*;
import static org.junit.jupiter.api.Assertions.*;

class ValueValidationTest {

    static Set<StandardValidationError> codes(ValidationResultSet results) {
        return results.getValidationResults().stream()
                .map(r -> (StandardValidationError) r.getValidationError()).collect(Collectors.toSet());
    }

    @Test
    void organisationCodeChecksYderNumberAndConfiguredCodes() {
        OrganisationCodeValidation validation = new OrganisationCodeValidation(
                new ConfigCodeModel(List.of(new CodeModel(DefaultCodes.YDERNUMMER_OID, null, null))));

        assertEquals(Set.of(), codes(validation.validate(new CodeModel(DefaultCodes.YDERNUMMER_OID, "123456", null), 1)));
        assertEquals(Set.of(CODE_ORGANISATION_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE),
                codes(validation.validate(new CodeModel(DefaultCodes.YDERNUMMER_OID, "12345", null), 1)));
        assertEquals(Set.of(CODE_ORGANISATION_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE),
                codes(validation.validate(new CodeModel(DefaultCodes.YDERNUMMER_OID, "12345a", null), 1)));
        assertEquals(Set.of(CODE_ORGANISATION_ILLEGAL),
                codes(validation.validate(new CodeModel(DefaultCodes.SOR_OID, "12345", null), 1)));
        assertEquals(Set.of(CODE_ORGANISATION_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM, CODE_ORGANISATION_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE),
                codes(validation.validate(new CodeModel(null, "", null), 1)));
        ValidationResult result = validation.validate(new CodeModel(DefaultCodes.SOR_OID, "1", null), 3).getValidationResults().iterator().next();
        assertEquals(3, result.getValidationLevel());
    }

    @Test
    void titleIsRequiredAndAtMost127Characters() {
        TitleValidation validation = new TitleValidation();
        assertEquals(Set.of(), codes(validation.validate("x".repeat(127), 1)));
        assertEquals(Set.of(TITLE_ILLEGAL_OR_UNSPECIFIED_VALUE), codes(validation.validate("x".repeat(128), 1)));
        assertEquals(Set.of(TITLE_ILLEGAL_OR_UNSPECIFIED_VALUE), codes(validation.validate(null, 1)));
    }

    @Test
    void configValuesValidatorAcceptsOnlyListedValuesWithinLength() {
        ConfigValuesValidator validator = new ConfigValuesValidator(new ConfigValues(List.of("text/xml", "ABCDEFG")), MIMETYPE_ILLEGAL_VALUE, 5);
        assertEquals(Set.of(), codes(new MimeTypeValidation(new ConfigValues(List.of("text/xml"))).validate("text/xml", 1)));
        assertEquals(Set.of(MIMETYPE_ILLEGAL_VALUE), codes(new MimeTypeValidation(new ConfigValues(List.of("text/xml"))).validate("text/plain", 1)));
        assertEquals(Set.of(MIMETYPE_ILLEGAL_VALUE), codes(validator.validate("ABCDEFG", 1)));
        assertEquals(Set.of(MIMETYPE_ILLEGAL_VALUE), codes(validator.validate(null, 1)));
    }

    @Test
    void configInputCheckerBranches() {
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
