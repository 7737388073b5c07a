package dk.telnovan.validation.code;

import static dk.telnovan.validation.StandardValidationError.*;
import static dk.telnovan.validation.xds.XdsTestData.codes;
import static org.junit.jupiter.api.Assertions.*;

import dk.telnovan.validation.code.util.ConfigCodeModelChecker;
import dk.telnovan.validation.datetime.DateCompare;
import dk.telnovan.validation.datetime.DateTimeCompare;
import dk.telnovan.validation.string.LanguageCodeValidation;
import dk.telnovan.validation.string.StringCompare;
import dk.telnovan.validation.string.TitleValidation;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.jupiter.api.Test;

/**
 * 003's code validations, 002's compare classes and string validations.
 */
class OlderHelpersTest {

    @Test
    void codeValidationsCheckPresenceRulesAndConfiguration() {
        // The config list holds a null entry and an all-null code next to the Yder system; the SOR
        // case below fails, so neither of these acts as a wildcard.
        ConfigCodeModel yder = new ConfigCodeModel(Arrays.asList(null, new CodeModel(null, null, null), new CodeModel(DefaultCodes.YDERNUMMER_OID, null, null)));
        // Six digits in the Yder system pass, five digits give a code value error, and a system
        // that is not in the list gives the organisation error.
        assertEquals(Set.of(), codes(new OrganisationCodeValidation(yder).validate(new CodeModel(DefaultCodes.YDERNUMMER_OID, "123456", null), 1)));
        assertEquals(Set.of(CODE_ORGANISATION_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE),
                codes(new OrganisationCodeValidation(yder).validate(new CodeModel(DefaultCodes.YDERNUMMER_OID, "12345", null), 1)));
        assertEquals(Set.of(CODE_ORGANISATION_ILLEGAL),
                codes(new OrganisationCodeValidation(yder).validate(new CodeModel(DefaultCodes.SOR_OID, "12345", null), 1)));
        // Under an allow-all config the class code "1234" is rejected, and an empty display name
        // counts as missing.
        assertEquals(Set.of(CODE_CLASS_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE, CODE_CLASS_ILLEGAL_OR_UNSPECIFIED_DISPLAY_NAME),
                codes(new ClassCodeValidation(new ConfigCodeModel(true)).validate(new CodeModel(DefaultCodes.CLASSCODE_OID, "1234", ""), 1)));
        // A null code reports all three parts as missing.
        assertEquals(Set.of(CODE_CLASS_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM, CODE_CLASS_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE, CODE_CLASS_ILLEGAL_OR_UNSPECIFIED_DISPLAY_NAME),
                codes(new ClassCodeValidation(new ConfigCodeModel(true)).validate(null, 1)));
        // "x1" is rejected as a facility type code value even under an allow-all config.
        assertEquals(Set.of(CODE_HEALTHCAREFACILITY_TYPE_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE),
                codes(new HealthcareFacilityTypeCodeValidation(new ConfigCodeModel(true)).validate(new CodeModel(DefaultCodes.SOR_OID, "x1", "d"), 1)));
        // With a null config the event code is reported as illegal.
        assertEquals(Set.of(CODE_EVENT_ILLEGAL), codes(new EventCodeValidation(null).validate(new CodeModel("s", "1", "d"), 1)));

        // An all-null config entry matches nothing, an entry with a null display name accepts any
        // display name, and a different display name fails.
        assertFalse(new ConfigCodeModelChecker(new ConfigCodeModel(List.of(new CodeModel(null, null, null)))).check(new CodeModel("s", "1", "d")));
        assertTrue(new ConfigCodeModelChecker(new ConfigCodeModel(List.of(new CodeModel("s", "1", null)))).check(new CodeModel("s", "1", "d")));
        assertFalse(new ConfigCodeModelChecker(new ConfigCodeModel(List.of(new CodeModel("s", "1", "e")))).check(new CodeModel("s", "1", "d")));
    }

    @Test
    void compareClassesCompareValuesAndLists() {
        // Codes are compared on all three parts, two nulls are equal, and a list with one code
        // differs from an empty list.
        assertTrue(new CodedModelCompare(new CodeModel("s", "1", "d")).isEqualsTo(new CodeModel("s", "1", "d")));
        assertFalse(new CodedModelCompare(new CodeModel("s", "1", "d")).isEqualsTo(new CodeModel("s", "1", null)));
        assertTrue(new CodedModelCompare((CodeModel) null).isEqualsTo((CodeModel) null));
        assertFalse(new CodedModelCompare(List.of(new CodeModel("s", "1", "d"))).isEqualsTo(List.of()));

        // String lists are compared in order, and a two-element list does not equal a single
        // string.
        assertTrue(new StringCompare(List.of("Hansen", "Anders")).isEqualsTo(List.of("Hansen", "Anders")));
        assertFalse(new StringCompare(List.of("Hansen", "Anders")).isEqualsTo(List.of("Anders", "Hansen")));
        assertFalse(new StringCompare(List.of("a", "b")).isEqualsTo("a"));

        // DateCompare looks only at the calendar date, so 08:00 and 23:00 on the same day are
        // equal.
        assertTrue(new DateCompare(new GregorianCalendar(2020, Calendar.MARCH, 1, 8, 0)).isEqualsTo(new GregorianCalendar(2020, Calendar.MARCH, 1, 23, 0)));
        assertFalse(new DateCompare(new GregorianCalendar(2020, Calendar.MARCH, 1)).isEqualsTo(new GregorianCalendar(2020, Calendar.MARCH, 2)));
        DateTime noon = new DateTime(2020, 3, 1, 12, 0, DateTimeZone.UTC);
        // DateTimeCompare compares instants, so the same moment in another zone is equal while one
        // second later is not.
        assertTrue(new DateTimeCompare(noon).isEqualsTo(noon.withZone(DateTimeZone.forOffsetHours(1))));
        assertFalse(new DateTimeCompare(noon).isEqualsTo(noon.plusSeconds(1)));
    }

    @Test
    void stringValidations() {
        // The default language set accepts da-DK but not en-GB, and a set passed to the
        // constructor accepts en-GB.
        assertEquals(Set.of(), codes(new LanguageCodeValidation().validate("da-DK", 1)));
        assertEquals(Set.of(CODE_LANGUAGE_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE), codes(new LanguageCodeValidation().validate("en-GB", 1)));
        assertEquals(Set.of(), codes(new LanguageCodeValidation(Set.of("en-GB")).validate("en-GB", 1)));
        // A title must be non-empty and at most 127 characters long: 127 characters pass and 128
        // fail.
        assertEquals(Set.of(TITLE_ILLEGAL_OR_UNSPECIFIED_VALUE), codes(new TitleValidation().validate("", 1)));
        assertEquals(Set.of(TITLE_ILLEGAL_OR_UNSPECIFIED_VALUE), codes(new TitleValidation().validate("x".repeat(128), 1)));
        assertEquals(Set.of(), codes(new TitleValidation().validate("x".repeat(127), 1)));
    }
}
