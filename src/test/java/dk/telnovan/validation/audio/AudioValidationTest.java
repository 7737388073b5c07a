/*
 * Tests the audio rules for document entries and audio content through the ITI-41, ITI-42, ITI-57
 * and ITI-61 validators built by their factories. Each test starts from a valid audio entry,
 * changes one or a few fields, and compares the set of reported error constants with the expected
 * set. The shared configuration allows the audiology type, the audio format code system and a
 * fixed set of event-to-format pairs, and it sets the earliest allowed service start to one year
 * before the test data's start time.
 */
package dk.telnovan.validation.audio;

import static dk.telnovan.validation.StandardValidationError.*;
import static dk.telnovan.validation.audio.type.AudioEventCodeModel.*;
import static dk.telnovan.validation.audio.type.AudioFormatCodeModel.*;
import static dk.telnovan.validation.xds.XdsTestData.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.audio.type.AudioEventCodeModel;
import dk.telnovan.validation.audio.type.AudioFormatCodeModel;
import dk.telnovan.validation.audio.type.AudioTypeCodeModel;
import dk.telnovan.validation.config.ConfigCodeModel;
import dk.telnovan.validation.config.ConfigMapEntryCodeModel;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.xds.XDSConfiguration;
import dk.telnovan.validation.xds.factory.Iti41ValidationFactory;
import dk.telnovan.validation.xds.factory.Iti42ValidationFactory;
import dk.telnovan.validation.xds.factory.Iti57ValidationFactory;
import dk.telnovan.validation.xds.factory.Iti61ValidationFactory;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.AssigningAuthority;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntry;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.Identifiable;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.ReferenceId;

class AudioValidationTest {

    /**
     * Reference id type code that the audio entry rules expect; audioEntryRules shows that a copy
     * with a leading space and upper-case letters is rejected.
     */
    static final String ACTION_UUID = "urn:ad:dk:medcom:noah:action-uuid";

    /**
     * Builds an audio entry on top of the shared test entry, with the audiology type code, the
     * given format, one event code and one reference id whose id is a UUID, with no assigning
     * authority and with the expected id type code.
     */
    static DocumentEntry audioEntry(AudioFormatCodeModel format, AudioEventCodeModel event) {
        DocumentEntry entry = documentEntry();
        entry.setTypeCode(AudioTypeCodeModel.AUDIOLOGY_STUDY.toCode());
        entry.setFormatCode(format.toCode());
        entry.getEventCodeList().add(event.toCode());
        entry.getReferenceIdList().add(new ReferenceId("2f8e4a7c-9b1d-4c3e-8f5a-6d7b8c9e0a1b", null, ACTION_UUID, null));
        return entry;
    }

    /**
     * A configuration that allows the audio codes, with audio entry validation on or off.
     */
    static XDSConfiguration audioConfiguration(boolean audioValidationEnabled) {
        XDSConfiguration configuration = configuration();
        configuration.setTypeCodes(new ConfigCodeModel(List.of(AudioTypeCodeModel.AUDIOLOGY_STUDY.getCodeModel())));
        // The format code setting names the audio code system with no code, and the NOAH formats
        // used below pass it; the only format errors expected in these tests are the audio pairing
        // errors.
        configuration.setFormatCodes(new ConfigCodeModel(List.of(new CodeModel("1.2.208.184.100.10", null, null))));
        configuration.setAudioValidationEnabled(audioValidationEnabled);
        configuration.setAudioTypeCodes(new ConfigCodeModel(List.of(AudioTypeCodeModel.AUDIOLOGY_STUDY.getCodeModel())));
        // Allowed event-to-format pairs. An event may appear in several pairs, so the audiogram
        // accepts formats 500 and 502, and left-ear impedance accepts impedance 500 and admittance
        // 501; any other combination is reported as an audio format error.
        configuration.setEventCodeFormatCodesMap(new ConfigMapEntryCodeModel(List.of(
                Map.entry(AUDIOGRAM.getCodeModel(), NOAH_AUDIOGRAM_FORMAT_500.getCodeModel()),
                Map.entry(AUDIOGRAM.getCodeModel(), NOAH_AUDIOGRAM_FORMAT_502.getCodeModel()),
                Map.entry(IMPEDANCE_LEFT_EAR.getCodeModel(), NOAH_IMPEDANCE_FORMAT_500.getCodeModel()),
                Map.entry(IMPEDANCE_LEFT_EAR.getCodeModel(), NOAH_ADMITTANCE_FORMAT_501.getCodeModel()),
                Map.entry(HEARING_INSTRUMENT_SELECTION_LEFT_EAR.getCodeModel(), NOAH_HEARING_INSTRUMENT_SELECTION_FORMAT_500.getCodeModel()))));
        // With the limit one year back, the start time two years back set in audioEntryRules falls
        // outside it.
        configuration.setNotBefore(SERVICE_START.minusYears(1));
        return configuration;
    }

    /**
     * Runs a fresh ITI-41 validator with audio validation on over one audio entry plus the given
     * content, and returns the error constants it reports.
     */
    static Set<StandardValidationError> iti41(AudioFormatCodeModel format, AudioEventCodeModel event, String content) {
        return codes(Iti41ValidationFactory.createIti41Validator(audioConfiguration(true)).validate(provideAndRegister(audioEntry(format, event), content)));
    }

    @Test
    void iti41ChecksAudioContent() {
        // Each format gets content whose root element fits that format and holds a non-empty
        // child, so no error is expected.
        assertEquals(Set.of(), iti41(NOAH_AUDIOGRAM_FORMAT_502, AUDIOGRAM, "<HIMSAAudiometricStandard><Audiogram/></HIMSAAudiometricStandard>"));
        assertEquals(Set.of(), iti41(NOAH_IMPEDANCE_FORMAT_500, IMPEDANCE_LEFT_EAR,
                "<AcousticImpedanceCompleteMeasurement><Tympanogram/></AcousticImpedanceCompleteMeasurement>"));
        assertEquals(Set.of(), iti41(NOAH_ADMITTANCE_FORMAT_501, IMPEDANCE_LEFT_EAR, "<AcousticImmittanceAssessment><Reflex/></AcousticImmittanceAssessment>"));
        assertEquals(Set.of(), iti41(NOAH_HEARING_INSTRUMENT_SELECTION_FORMAT_500, HEARING_INSTRUMENT_SELECTION_LEFT_EAR,
                "<HearingInstrumentSelection><Instrument><InstrumentTypeName>BTE</InstrumentTypeName></Instrument></HearingInstrumentSelection>"));

        // Content whose root belongs to another format is reported as not valid for the format's
        // document kind, and so is text that is not XML at all.
        assertEquals(Set.of(AUDIO_DOCUMENT_AUDIOGRAM_DOCUMENT_NOT_VALID),
                iti41(NOAH_AUDIOGRAM_FORMAT_500, AUDIOGRAM, "<AcousticImmittanceAssessment><Reflex/></AcousticImmittanceAssessment>"));
        assertEquals(Set.of(AUDIO_DOCUMENT_IMPEDANCE_DOCUMENT_NOT_VALID),
                iti41(NOAH_IMPEDANCE_FORMAT_500, IMPEDANCE_LEFT_EAR, "<AcousticImmittanceAssessment><Reflex/></AcousticImmittanceAssessment>"));
        assertEquals(Set.of(AUDIO_DOCUMENT_HEARING_INSTRUMENT_SELECTION_DOCUMENT_NOT_VALID),
                iti41(NOAH_HEARING_INSTRUMENT_SELECTION_FORMAT_500, HEARING_INSTRUMENT_SELECTION_LEFT_EAR, "no XML at all"));

        // The right root containing only whitespace, having no child, or holding an empty
        // InstrumentTypeName passes the root check but fails the content check, each with its own
        // error.
        assertEquals(Set.of(AUDIO_DOCUMENT_AUDIOGRAM_DOCUMENT_INVALID_CONTENT), iti41(NOAH_AUDIOGRAM_FORMAT_500, AUDIOGRAM, "<HIMSAAudiometricStandard> </HIMSAAudiometricStandard>"));
        assertEquals(Set.of(AUDIO_DOCUMENT_IMPEDANCE_DOCUMENT_INVALID_CONTENT), iti41(NOAH_ADMITTANCE_FORMAT_501, IMPEDANCE_LEFT_EAR, "<AcousticImmittanceAssessment/>"));
        assertEquals(Set.of(AUDIO_DOCUMENT_HEARING_INSTRUMENT_SELECTION_DOCUMENT_MISSING_INSTRUMENT_TYPE_NAME),
                iti41(NOAH_HEARING_INSTRUMENT_SELECTION_FORMAT_500, HEARING_INSTRUMENT_SELECTION_LEFT_EAR,
                        "<HearingInstrumentSelection><Instrument><InstrumentTypeName/></Instrument></HearingInstrumentSelection>"));
    }

    @Test
    void audioEntryChecksInEveryTransaction() {
        DocumentEntry entry = audioEntry(NOAH_IMPEDANCE_FORMAT_500, IMPEDANCE_LEFT_EAR);
        // ITI-42 and ITI-57 carry no content, so only the entry rules apply, and a valid impedance
        // entry passes both.
        assertEquals(Set.of(), codes(Iti42ValidationFactory.createIti42Validator(audioConfiguration(true)).validate(register(entry))));
        assertEquals(Set.of(), codes(Iti57ValidationFactory.createIti57Validator(audioConfiguration(true)).validate(register(entry))));

        // A second event code, a second reference id and a stop time one minute before the start
        // time each break one audio entry rule, giving three errors.
        entry.getEventCodeList().add(HEARING_INSTRUMENT_SELECTION_LEFT_EAR.toCode());
        entry.getReferenceIdList().add(new ReferenceId("3f8e4a7c-9b1d-4c3e-8f5a-6d7b8c9e0a1b", null, ACTION_UUID, null));
        entry.setServiceStopTime(SERVICE_START.minusMinutes(1));
        assertEquals(Set.of(AUDIO_DOCUMENTENTRY_EVENT_CODE_ONLY_ONE, AUDIO_DOCUMENTENTRY_REFERENCEID_LIST_CODE_ONLY_ONE,
                        AUDIO_DOCUMENTENTRY_SERVICESTOPTIME_BEFORE_SERVICESTARTTIME),
                codes(Iti42ValidationFactory.createIti42Validator(audioConfiguration(true)).validate(register(entry))));
        // With audio validation off the same entry gives no audio errors; the filter keeps only
        // AUDIO-prefixed constants, so other errors do not affect this check.
        assertEquals(Set.of(), codes(Iti42ValidationFactory.createIti42Validator(audioConfiguration(false)).validate(register(entry))).stream()
                .filter(code -> code.name().startsWith("AUDIO")).collect(Collectors.toSet()));

        // An on-demand entry with empty event and reference lists, a format that no configured
        // pair accepts without an event, and a replaced source patient id under CPR_OID, checked
        // through ITI-61.
        DocumentEntry onDemand = onDemand(audioEntry(NOAH_AUDIOGRAM_FORMAT_500, IMPEDANCE_LEFT_EAR));
        onDemand.getEventCodeList().clear();
        onDemand.getReferenceIdList().clear();
        onDemand.setSourcePatientId(new Identifiable("0101010101", new AssigningAuthority(CPR_OID)));
        assertEquals(Set.of(AUDIO_DOCUMENTENTRY_EVENT_CODE_NOT_SPECIFIED, AUDIO_DOCUMENTENTRY_FORMAT_CODE_ILLEGAL_VALUE,
                        AUDIO_DOCUMENTENTRY_REFERENCEID_LIST_CODE_NOT_SPECIFIED, AUDIO_DOCUMENTENTRY_SOURCE_PATIENT_ID_MISMATCH),
                codes(Iti61ValidationFactory.createIti61Validator(audioConfiguration(true)).validate(register(onDemand))));
    }

    @Test
    void audioEntryRules() {
        // One configuration serves all three cases, and each case starts from a fresh entry.
        XDSConfiguration configuration = audioConfiguration(true);
        DocumentEntry entry = audioEntry(NOAH_AUDIOGRAM_FORMAT_500, IMPEDANCE_LEFT_EAR);
        // A reference id that is not a UUID, on an entry whose audiogram format 500 is not paired
        // with the left-ear impedance event, gives exactly these two errors.
        entry.getReferenceIdList().set(0, new ReferenceId("not-a-uuid", null, ACTION_UUID, null));
        assertEquals(Set.of(AUDIO_DOCUMENTENTRY_FORMAT_CODE_ILLEGAL_VALUE, AUDIO_DOCUMENTENTRY_REFERENCEID_LIST_CODE_ILLEGAL_UUID),
                codes(Iti42ValidationFactory.createIti42Validator(configuration).validate(register(entry))));

        entry = audioEntry(NOAH_IMPEDANCE_FORMAT_500, IMPEDANCE_LEFT_EAR);
        // An assigning authority on the reference id is not allowed, and a start time two years
        // back lies before the configured not-before limit.
        entry.getReferenceIdList().set(0, new ReferenceId("2f8e4a7c-9b1d-4c3e-8f5a-6d7b8c9e0a1b", new AssigningAuthority("1.2.3"), ACTION_UUID, null));
        entry.setServiceStartTime(SERVICE_START.minusYears(2));
        assertEquals(Set.of(AUDIO_DOCUMENTENTRY_REFERENCEID_LIST_ASSIGNING_AUTHORITY_SPECIFIED, AUDIO_DOCUMENTENTRY_SERVICESTARTTIME_ILLEGAL_VALUE),
                codes(Iti42ValidationFactory.createIti42Validator(configuration).validate(register(entry))));

        // Only the id type code error is expected here: the leading space and upper-case letters
        // make the code differ from ACTION_UUID, so it is compared without trimming or case
        // folding.
        entry = audioEntry(NOAH_AUDIOGRAM_FORMAT_500, AUDIOGRAM);
        entry.setServiceStartTime(SERVICE_START.minusYears(2));
        entry.getReferenceIdList().set(0, new ReferenceId("2f8e4a7c-9b1d-4c3e-8f5a-6d7b8c9e0a1b", null, " " + ACTION_UUID.toUpperCase(), null));
        assertEquals(Set.of(AUDIO_DOCUMENTENTRY_REFERENCEID_LIST_CODE_ILLEGAL_ID_TYPE_CODE),
                codes(Iti42ValidationFactory.createIti42Validator(configuration).validate(register(entry))));
    }
}
