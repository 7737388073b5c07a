/*
 * Catalogues every validation failure this validator can report, each as an enum constant that
 * pairs a short string code with a Danish message. Callers work through the ValidationError
 * interface and read the pair back with getErrorCode and getErrorMessage. The constants fall into
 * groups: submission-set structure, CDA parsing and header, document entry metadata, audio
 * documents, coded values, and cross-validation between sources. When the class is initialised, a
 * static block walks all constants and refuses to load if two share a code, so codes stay unique
 * across the whole set. Nothing here maps a code string back to its constant.
 */
package dk.telnovan.validation;

import java.util.HashSet;
import java.util.Set;

/**
 * Implementing ValidationError lets result objects hold these constants next to other
 * ValidationError implementations. Declaration order fixes both ordinal() and the order of
 * values(), and the duplicate-code check in the static block walks that order. Reordering
 * constants therefore changes which one a duplicate is reported against, but not whether the class
 * loads.
 */
public enum StandardValidationError implements ValidationError {

    /**
     * Codes run XDSVAL.1, XDSVAL.2 and upward in declaration order, but only uniqueness is
     * enforced, not sequence. getErrorCode returns the code string, not the constant name or
     * ordinal. Renaming a constant leaves reported codes unchanged, while editing a code string
     * changes what callers receive.
     */
    DOCUMENT_TYPE_NOT_ALLOWED ("XDSVAL.1", "Dokumentet har ikke lovlig type"),
    DOCUMENT_UNREADABLE ("XDSVAL.2", "Dokumentet kunne ikke læses"),
    /**
     * These three ProvideAndRegisterDocumentSet errors cover a set with no documents at all, a
     * document with no entry, and a document with no content. The entry and content cases are
     * phrased per document, so a caller can report them once for each affected document.
     */
    PROVIDEANDREGISTERDOCUMENTSET_NO_DOCUMENTS ("XDSVAL.3", "Der er ingen dokumenter i ProvideAndRegisterDocumentSet"),
    PROVIDEANDREGISTERDOCUMENTSET_NO_DOCUMENT_ENTRY ("XDSVAL.4", "Der er ingen documententry i ProvideAndRegisterDocumentSet for et dokument"),
    PROVIDEANDREGISTERDOCUMENTSET_NO_DOCUMENT_CONTENT ("XDSVAL.5", "Der er ingen dokumentindhold i ProvideAndRegisterDocumentSet for et dokument"),
    PROVIDEANDREGISTERDOCUMENTSET_NO_SUBMISSIONSET ("XDSVAL.6", "Der er ingen submissionset i ProvideAndRegisterDocumentSet"),

    /**
     * The RegisterDocumentSet group mirrors XDSVAL.4 and XDSVAL.6, but has no counterpart to the
     * no-documents and no-content errors XDSVAL.3 and XDSVAL.5.
     */
    REGISTERDOCUMENTSET_NO_DOCUMENT_ENTRY ("XDSVAL.7", "Der er ingen documententry i RegisterDocumentSet for et dokument"),
    REGISTERDOCUMENTSET_NO_SUBMISSIONSET ("XDSVAL.8", "Der er ingen submissionset i RegisterDocumentSet"),

    /**
     * A generic CDA parse failure comes first, followed by type-specific variants for APD v2, QRD
     * and PHMR. XDSVAL.13 rejects a CDA document whose type is not allowed, which is separate from
     * XDSVAL.1 for the document as a whole.
     */
    CDA_DOCUMENT_NOT_PARSEABLE ("XDSVAL.9", "Cda dokumentet kunne ikke parses"),
    CDA_DOCUMENT_APD_V2_NOT_PARSEABLE ("XDSVAL.10", "APD (Appointment) v2 dokumentet kunne ikke parses"),
    CDA_DOCUMENT_QRD_NOT_PARSEABLE ("XDSVAL.11", "QRD (Questionnaire Response Document) dokumentet kunne ikke parses"),
    CDA_DOCUMENT_PHMR_NOT_PARSEABLE ("XDSVAL.12", "PHMR (Personal Healthcare Monitoring Report) dokumentet kunne ikke parses"),
    CDA_DOCUMENT_TYPE_NOT_ALLOWED ("XDSVAL.13", "Cda dokumentet har ikke lovlig type"),

    /**
     * Each CDA header error means a required header field is absent. Most have a same-named
     * DOCUMENTENTRY counterpart further down, for example XDSVAL.16 for the header and XDSVAL.33
     * for the entry. The CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY constants cover values present in
     * both places that disagree.
     */
    CDA_HEADER_AUTHOR_INSTITUTION_NOT_SPECIFIED ("XDSVAL.14", "Author.institution og tilhørende id skal være angivet i CDA Header"),
    CDA_HEADER_CONFIDENTIALITY_CODE_NOT_SPECIFIED ("XDSVAL.15", "ConfidentialityCode skal være angivet i CDA Header"),
    CDA_HEADER_CREATION_TIME_NOT_SPECIFIED ("XDSVAL.16", "Creation time (EffectiveTime) skal være angivet i CDA Header"),
    /**
     * Unlike the plain presence checks around it, this message also requires the event code to
     * have the correct format. A malformed event code is therefore reported under the same code as
     * a missing one.
     */
    CDA_HEADER_EVENT_CODE_NOT_SPECIFIED ("XDSVAL.17", "Event code skal være angivet i CDA Header for en given event med korrekt format"),
    CDA_HEADER_LANGUAGE_CODE_NOT_SPECIFIED ("XDSVAL.18", "Language code skal være angivet i CDA Header"),
    CDA_HEADER_PATIENT_ID_NOT_SPECIFIED ("XDSVAL.19", "Patient og tilhørende id skal være angivet i CDA Header"),
    CDA_HEADER_SOURCE_PATIENT_ID_NOT_SPECIFIED ("XDSVAL.20", "Source patient id skal være angivet i CDA Header"),
    CDA_HEADER_SOURCE_PATIENT_INFO_NOT_SPECIFIED("XDSVAL.21", "Source patient info skal være angivet i CDA Header"),
    CDA_HEADER_SOURCE_PATIENT_NAME_NOT_SPECIFIED("XDSVAL.22", "Source patient name skal være angivet i CDA Header"),
    CDA_HEADER_SOURCE_PATIENT_BIRTH_NOT_SPECIFIED ("XDSVAL.23", "Source patient birth skal være angivet i CDA Header"),
    CDA_HEADER_SOURCE_PATIENT_GENDER_NOT_SPECIFIED ("XDSVAL.24", "Source patient gender skal være angivet i CDA Header"),
    CDA_HEADER_TYPE_CODE_NOT_SPECIFIED ("XDSVAL.25", "Type Code skal være angivet i CDA Header"),
    CDA_HEADER_TITLE_NOT_SPECIFIED ("XDSVAL.26", "Title skal være angivet i CDA Header"),

    /**
     * These two checks apply only to appointment (APD) CDA documents, on top of the general header
     * checks above.
     */
    APD_SERVICE_START_TIME_MISSING("XDSVAL.27", "Service Start Time skal være udfyldt for Aftale CDA dokument"),
    APD_APPOINTMENT_ID_MISSING("XDSVAL.28", "Appointment id skal være udfyldt for Aftale CDA dokument"),

    /**
     * This block covers presence and format errors for individual document entry fields, from
     * XDSVAL.29 through XDSVAL.66.
     */
    DOCUMENTENTRY_AUTHOR_INSTITUTION_NOT_SPECIFIED ("XDSVAL.29", "Author.institution og tilhørende id skal være angivet i documententry"),
    DOCUMENTENTRY_AVAILABILITY_STATUS_NOT_SPECIFIED ("XDSVAL.30", "Availability Status skal være angivet i documententry"),
    DOCUMENTENTRY_CLASS_CODE_NOT_SPECIFIED ("XDSVAL.31", "Class Code skal være angivet i documententry"),
    DOCUMENTENTRY_CONFIDENTIALITY_CODE_NOT_SPECIFIED ("XDSVAL.32", "ConfidentialityCode skal være angivet i documententry"),
    DOCUMENTENTRY_CREATION_TIME_NOT_SPECIFIED ("XDSVAL.33", "Creation time skal være angivet i documententry"),
    /**
     * This is the inverse of XDSVAL.33 and reports that creation time is present where it must be
     * absent. The same NOT_SPECIFIED/SPECIFIED pairing appears for hash (XDSVAL.38/39) and size
     * (XDSVAL.55/56). Which constant of a pair applies depends on the calling context, because
     * this enum carries no rule for choosing between them.
     */
    DOCUMENTENTRY_CREATION_TIME_SPECIFIED ("XDSVAL.34", "Creation time må ikke være angivet i documententry"),
    DOCUMENTENTRY_ENTRY_UUID_NOT_SPECIFIED ("XDSVAL.35", "EntryUUID skal være angivet i documententry"),
    DOCUMENTENTRY_EVENT_CODE_NOT_SPECIFIED ("XDSVAL.36", "Event code skal være angivet i documententry for en given event med korrekt format"),
    DOCUMENTENTRY_FORMAT_CODE_NOT_SPECIFIED ("XDSVAL.37", "Format Code skal være angivet i documententry"),
    DOCUMENTENTRY_HASH_NOT_SPECIFIED ("XDSVAL.38", "Hash skal være angivet i documententry"),
    DOCUMENTENTRY_HASH_SPECIFIED ("XDSVAL.39","Hash må ikke være angivet i documententry"),
    DOCUMENTENTRY_HEALTHCAREFACILITY_TYPE_CODE_NOT_SPECIFIED ("XDSVAL.40","HealthcareFacility Type Code skal være angivet i documententry"),
    DOCUMENTENTRY_HOME_COMMUNITY_ID_NOT_SPECIFIED ("XDSVAL.41","HomeCommunityId skal være angivet i documententry"),
    DOCUMENTENTRY_LANGUAGE_CODE_NOT_SPECIFIED ("XDSVAL.42","Language code skal være angivet i documententry"),
    /**
     * Both a missing legal authenticator and a badly formatted one map to XDSVAL.43. The three
     * constants that follow reject specific name parts, prefix, suffix and degree, when they are
     * filled in.
     */
    DOCUMENTENTRY_LEGAL_AUTHENTICATOR_PERSON_NOT_SPECIFIED ("XDSVAL.43","Legal Authenticator Person skal være angivet i documententry og i korrekt format"),
    DOCUMENTENTRY_LEGAL_AUTHENTICATOR_PERSON_PREFIX_FIELD_MUST_NOT_BE_SPECIFIED ("XDSVAL.44","Legal Authenticator Person må ikke have angivet prefix"),
    DOCUMENTENTRY_LEGAL_AUTHENTICATOR_PERSON_SUFFIX_FIELD_MUST_NOT_BE_SPECIFIED ("XDSVAL.45","Legal Authenticator Person må ikke have angivet suffix"),
    DOCUMENTENTRY_LEGAL_AUTHENTICATOR_PERSON_DEGREE_FIELD_MUST_NOT_BE_SPECIFIED ("XDSVAL.46","Legal Authenticator Person må ikke have angivet degree"),
    /**
     * This repeats the prefix/suffix/degree prohibitions for the author person. The author-name
     * problem reported as XDSVAL.138 is a separate constant.
     */
    DOCUMENTENTRY_AUTHOR_PERSON_PREFIX_FIELD_MUST_NOT_BE_SPECIFIED ("XDSVAL.47","Author Person må ikke have angivet prefix"),
    DOCUMENTENTRY_AUTHOR_PERSON_SUFFIX_FIELD_MUST_NOT_BE_SPECIFIED ("XDSVAL.48","Author Person må ikke have angivet suffix"),
    DOCUMENTENTRY_AUTHOR_PERSON_DEGREE_FIELD_MUST_NOT_BE_SPECIFIED ("XDSVAL.49","Author Person må ikke have angivet degree"),
    DOCUMENTENTRY_MIMETYPE_NOT_SPECIFIED ("XDSVAL.50","Mimetype skal være angivet i documententry"),
    /**
     * This one code covers both an absent type and a type that is present but has an unexpected
     * value.
     */
    DOCUMENTENTRY_TYPE_NOT_SPECIFIED ("XDSVAL.51","Type skal være angivet i documententry og have forventet værdi"),
    DOCUMENTENTRY_PATIENT_ID_NOT_SPECIFIED ("XDSVAL.52","Patient og tilhørende id skal være angivet i documententry"),
    DOCUMENTENTRY_REFERENCEID_LIST_CODE_NOT_SPECIFIED("XDSVAL.53","Referenceid list Code skal være angivet i documententry og i korrekt format"),
    DOCUMENTENTRY_REPOSITORY_UNIQUE_ID_NOT_SPECIFIED("XDSVAL.54","Repository unique id skal være angivet i documententry"),
    DOCUMENTENTRY_SIZE_NOT_SPECIFIED("XDSVAL.55","Size skal være angivet i documententry"),
    DOCUMENTENTRY_SIZE_SPECIFIED("XDSVAL.56","Size må ikke være angivet i documententry"),
    DOCUMENTENTRY_SOURCE_PATIENT_ID_NOT_SPECIFIED("XDSVAL.57","Source patient id skal være angivet i documententry"),
    DOCUMENTENTRY_SOURCE_PATIENT_INFO_NOT_SPECIFIED("XDSVAL.58","Source patient info skal være angivet i documententry"),
    DOCUMENTENTRY_SOURCE_PATIENT_NAME_NOT_SPECIFIED("XDSVAL.59","Source patient name skal være angivet i documententry"),
    DOCUMENTENTRY_SOURCE_PATIENT_BIRTH_NOT_SPECIFIED("XDSVAL.60","Source patient birth skal være angivet i documententry"),
    DOCUMENTENTRY_SOURCE_PATIENT_GENDER_NOT_SPECIFIED("XDSVAL.61","Source patient gender skal være angivet i documententry"),
    DOCUMENTENTRY_SUBMISSIONTIME_NOT_SPECIFIED("XDSVAL.62","Submissiontime skal være angivet i documententry"),
    DOCUMENTENTRY_TITLE_NOT_SPECIFIED("XDSVAL.63","Title skal være angivet i documententry"),
    DOCUMENTENTRY_TYPE_CODE_NOT_SPECIFIED("XDSVAL.64","Type Code skal være angivet i documententry"),
    DOCUMENTENTRY_UNIQUE_ID_NOT_SPECIFIED("XDSVAL.65","Unique Id skal være angivet i documententry"),
    /**
     * The URI is optional, and this error applies only when a URI is present but malformed.
     */
    DOCUMENTENTRY_URI_ILLEGAL("XDSVAL.66","URI skal hvis angivet i documententry have korrekt format"),

    // Audio dokumenter
    AUDIO_DOCUMENT_AUDIOGRAM_SCHEMA_NOT_VALID ("XDSVAL.67","XSD Skema for Audio dokument med Audiogram format kunne ikke læses"),
    /**
     * Each audio format (Audiogram, Impedance, Hearing Instrument Selection) has its own run of
     * six codes. These distinguish an XSD schema that could not be read from one that could not be
     * found. They also separate a document that fails the schema, one that cannot be parsed, one
     * with the wrong root element, and one with missing content.
     */
    AUDIO_DOCUMENT_AUDIOGRAM_SCHEMA_NOT_FOUND ("XDSVAL.68","XSD Skema for Audio dokument med Audiogram format kunne ikke findes"),
    AUDIO_DOCUMENT_AUDIOGRAM_DOCUMENT_NOT_VALID ("XDSVAL.69","Audio dokument med Audiogram format er ikke gyldigt ift. XSD skema"),
    AUDIO_DOCUMENT_AUDIOGRAM_DOCUMENT_NOT_PARSEABLE ("XDSVAL.70","Audio dokumentet med Audiogram format kunne ikke parses"),
    AUDIO_DOCUMENT_AUDIOGRAM_DOCUMENT_INVALID_ROOT ("XDSVAL.71","Audio dokument med Audiogram format er ikke gyldigt. Root element er ikke korrekt"),
    /**
     * For Audiogram and Impedance, a correct root element with zero child elements counts as
     * invalid content. A root element with at least one child passes this particular check.
     */
    AUDIO_DOCUMENT_AUDIOGRAM_DOCUMENT_INVALID_CONTENT ("XDSVAL.72","Audio dokument med Audiogram format er ikke gyldigt. Root element skal have mindst 1 child element"),

    AUDIO_DOCUMENT_IMPEDANCE_SCHEMA_NOT_VALID ("XDSVAL.73","XSD Skema for Audio dokument med Impedance format kunne ikke læses"),
    AUDIO_DOCUMENT_IMPEDANCE_SCHEMA_NOT_FOUND ("XDSVAL.74","XSD Skema for Audio dokument med Impedance format kunne ikke findes"),
    AUDIO_DOCUMENT_IMPEDANCE_DOCUMENT_NOT_VALID ("XDSVAL.75","Audio dokument med Impedance format er ikke gyldigt ift. XSD skema"),
    AUDIO_DOCUMENT_IMPEDANCE_DOCUMENT_NOT_PARSEABLE ("XDSVAL.76","Audio dokumentet med Impedance format kunne ikke parses"),
    AUDIO_DOCUMENT_IMPEDANCE_DOCUMENT_INVALID_ROOT ("XDSVAL.77","Audio dokument med Impedance format er ikke gyldigt. Root element er ikke korrekt"),
    AUDIO_DOCUMENT_IMPEDANCE_DOCUMENT_INVALID_CONTENT ("XDSVAL.78","Audio dokument med Impedance format er ikke gyldigt. Root element skal have mindst 1 child element"),

    AUDIO_DOCUMENT_HEARING_INSTRUMENT_SELECTION_SCHEMA_NOT_VALID ("XDSVAL.79","XSD Skema for Audio dokument med Hearing Instrument Selection format kunne ikke læses"),
    AUDIO_DOCUMENT_HEARING_INSTRUMENT_SELECTION_SCHEMA_NOT_FOUND ("XDSVAL.80","XSD Skema for Audio dokument med Hearing Instrument Selection format kunne ikke findes"),
    AUDIO_DOCUMENT_HEARING_INSTRUMENT_SELECTION_DOCUMENT_NOT_VALID ("XDSVAL.81","Audio dokument med Hearing Instrument Selection format er ikke gyldigt ift. XSD skema"),
    AUDIO_DOCUMENT_HEARING_INSTRUMENT_SELECTION_DOCUMENT_NOT_PARSEABLE ("XDSVAL.82","Audio dokumentet med Hearing Instrument Selection format kunne ikke parses"),
    AUDIO_DOCUMENT_HEARING_INSTRUMENT_SELECTION_DOCUMENT_INVALID_ROOT ("XDSVAL.83","Audio dokument med Hearing Instrument Selection format er ikke gyldigt. Root element er ikke korrekt"),
    /**
     * Hearing Instrument Selection has no generic invalid-content code. Its sixth code instead
     * names the required InstrumentTypeName element under the root.
     */
    AUDIO_DOCUMENT_HEARING_INSTRUMENT_SELECTION_DOCUMENT_MISSING_INSTRUMENT_TYPE_NAME ("XDSVAL.84","Audio dokument med Hearing Instrument Selection format mangler InstrumentTypeName element i root elementet"),

    /**
     * The message of XDSVAL.85 is word for word the same as XDSVAL.36. Only the code tells an
     * audio event-code failure apart from the general one. The uniqueness check in the static
     * block looks at codes alone, so repeated messages are allowed.
     */
    AUDIO_DOCUMENTENTRY_EVENT_CODE_NOT_SPECIFIED ("XDSVAL.85", "Event code skal være angivet i documententry for en given event med korrekt format"),
    /**
     * Audio entries accept exactly one event code. XDSVAL.85 covers zero event codes and this
     * constant covers two or more.
     */
    AUDIO_DOCUMENTENTRY_EVENT_CODE_ONLY_ONE ("XDSVAL.86", "Der må kun angives 1 Event code i documententry for en given event med korrekt format"),
    /**
     * This check relates the format code to the event code list. A format code can be well formed,
     * with no CODE_FORMAT_* error, and still be rejected here.
     */
    AUDIO_DOCUMENTENTRY_FORMAT_CODE_ILLEGAL_VALUE ("XDSVAL.87","Format Code skal være tilladt ift. Event code listen i documententry"),

    /**
     * ReferenceId errors for audio entries cover absence, a missing id, more than one entry, a bad
     * UUID, and the wrong type code. They also cover assigning authority or HomeCommunityId being
     * present where those must be absent.
     */
    AUDIO_DOCUMENTENTRY_REFERENCEID_LIST_CODE_NOT_SPECIFIED("XDSVAL.88","ReferenceId skal være angivet i documententry og i korrekt format"),
    AUDIO_DOCUMENTENTRY_REFERENCEID_LIST_CODE_ID_NOT_SPECIFIED("XDSVAL.89","Id skal være angivet for ReferenceId i documententry"),
    AUDIO_DOCUMENTENTRY_REFERENCEID_LIST_CODE_ONLY_ONE("XDSVAL.90","Der må kun angives 1 ReferenceId i documententry og i korrekt format"),
    /**
     * This, like XDSVAL.94, applies only when the checked value is present. An absent UUID is not
     * reported under this code.
     */
    AUDIO_DOCUMENTENTRY_REFERENCEID_LIST_CODE_ILLEGAL_UUID("XDSVAL.91","UUID skal hvis angivet i ReferenceId have korrekt format"),
    AUDIO_DOCUMENTENTRY_REFERENCEID_LIST_ASSIGNING_AUTHORITY_SPECIFIED("XDSVAL.92","Assigning Authority må ikke være angivet i Referenceid list Code"),
    AUDIO_DOCUMENTENTRY_REFERENCEID_LIST_CODE_TYPE_CODE_NODE_SPECIFIED("XDSVAL.93","Type kode skal være angivet i ReferenceId"),
    AUDIO_DOCUMENTENTRY_REFERENCEID_LIST_CODE_ILLEGAL_ID_TYPE_CODE("XDSVAL.94","IdTypeCode skal hvis angivet i ReferenceId have korrekt værdi"),
    AUDIO_DOCUMENTENTRY_REFERENCEID_LIST_HOME_COMMUNITY_ID_SPECIFIED("XDSVAL.95","HomeCommunityId må ikke være angivet i Referenceid"),

    AUDIO_DOCUMENTENTRY_SERVICESTARTTIME_NOT_SPECIFIED("XDSVAL.96","ServiceStartTime skal være angivet i documententry"),
    /**
     * Presence and validity are separate codes. A start time that is supplied but is not a valid
     * date is reported here rather than as XDSVAL.96.
     */
    AUDIO_DOCUMENTENTRY_SERVICESTARTTIME_ILLEGAL_VALUE("XDSVAL.97","ServiceStartTime skal være en gyldig dato i documententry"),

    AUDIO_DOCUMENTENTRY_SERVICESTOPTIME_NOT_SPECIFIED("XDSVAL.98","ServiceStopTime skal være angivet i documententry"),
    /**
     * The message forbids only a stop time earlier than the start time, so equal start and stop
     * times fall outside this error.
     */
    AUDIO_DOCUMENTENTRY_SERVICESTOPTIME_BEFORE_SERVICESTARTTIME("XDSVAL.99","ServiceStopTime må ikke ligge før ServiceStartTime i documententry"),

    /**
     * Unlike the CROSS_VALIDATION constants, this compares two fields inside the same audio
     * document entry, source patient id against patient id.
     */
    AUDIO_DOCUMENTENTRY_SOURCE_PATIENT_ID_MISMATCH("XDSVAL.100","Source patient id matcher ikke patient id i documententry"),


    /**
     * Submission set errors are presence checks only. Disagreement between the submission set and
     * a document entry is reported through the CROSS_VALIDATION_SUBMISSIONSET_DOCUMENTENTRY
     * constants.
     */
    SUBMISSIONSET_ENTRY_UUID_NOT_SPECIFIED("XDSVAL.101", "EntryUUID skal være angivet i submissionset"),
    SUBMISSIONSET_HOME_COMMUNITY_ID_NOT_SPECIFIED("XDSVAL.102","HomeCommunityId skal være angivet i submissionset"),
    SUBMISSIONSET_PATIENT_ID_NOT_SPECIFIED("XDSVAL.103","Patient og tilhørende id skal være angivet i submissionset"),
    SUBMISSIONSET_UNIQUE_ID_NOT_SPECIFIED("XDSVAL.104","Unique Id skal være angivet i submissionset"),

    /**
     * Each coded value type has a run of codes for a bad or missing code system, a bad or missing
     * code value, and an overall invalid code. Patient, organisation and confidentiality have no
     * display-name variant, while class, event, format, facility type, practice setting and type
     * codes do.
     */
    CODE_PATIENT_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM("XDSVAL.105","Kodesystemet for patient er ikke angivet eller har en ulovlig værdi"),
    CODE_PATIENT_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE("XDSVAL.106","Værdien for patient er ikke angivet eller har en ulovlig værdi"),
    CODE_PATIENT_ILLEGAL("XDSVAL.107","Koden for patient er ikke gyldig"),

    CODE_ORGANISATION_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM("XDSVAL.108","Kodesystemet for organisation er ikke angivet eller har en ulovlig værdi"),
    CODE_ORGANISATION_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE("XDSVAL.109","Værdien for organisation er ikke angivet eller har en ulovlig værdi"),
    CODE_ORGANISATION_ILLEGAL("XDSVAL.110","Koden for organisation er ikke gyldig"),

    CODE_CLASS_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM("XDSVAL.111","Kodesystemet for class code er ikke angivet eller har en ulovlig værdi"),
    CODE_CLASS_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE("XDSVAL.112","Værdien for class code er ikke angivet eller har en ulovlig værdi"),
    CODE_CLASS_ILLEGAL_OR_UNSPECIFIED_DISPLAY_NAME("XDSVAL.113","DisplayName for class code er ikke angivet eller har en ulovlig værdi"),
    /**
     * Each *_ILLEGAL constant is separate from the system, value and display-name codes before it
     * in the same run. It reports the code as a whole being invalid, not a single missing part.
     */
    CODE_CLASS_ILLEGAL("XDSVAL.114","Koden for class code er ikke gyldig"),

    CODE_CONFIDENTIALITY_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM("XDSVAL.115","Kodesystemet for confidentiality er ikke angivet eller har en ulovlig værdi"),
    CODE_CONFIDENTIALITY_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE("XDSVAL.116","Værdien for confidentiality er ikke angivet eller har en ulovlig værdi"),
    CODE_CONFIDENTIALITY_ILLEGAL("XDSVAL.117","Koden for confidentiality er ikke gyldig"),

    CODE_EVENT_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM("XDSVAL.118","Kodesystemet for event code er ikke angivet eller har en ulovlig værdi"),
    CODE_EVENT_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE("XDSVAL.119","Værdien for event code er ikke angivet eller har en ulovlig værdi"),
    CODE_EVENT_ILLEGAL_OR_UNSPECIFIED_DISPLAY_NAME("XDSVAL.120","DisplayName for event code er ikke angivet eller har en ulovlig værdi"),
    CODE_EVENT_ILLEGAL("XDSVAL.121","Koden for event code er ikke gyldig"),

    CODE_FORMAT_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM("XDSVAL.122","Kodesystemet for format code er ikke angivet eller har en ulovlig værdi"),
    CODE_FORMAT_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE("XDSVAL.123","Værdien for format code er ikke angivet eller har en ulovlig værdi"),
    CODE_FORMAT_ILLEGAL_OR_UNSPECIFIED_DISPLAY_NAME("XDSVAL.124","DisplayName for format code er ikke angivet eller har en ulovlig værdi"),
    CODE_FORMAT_ILLEGAL("XDSVAL.125","Koden for format code er ikke gyldig"),

    CODE_HEALTHCAREFACILITY_TYPE_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM("XDSVAL.126","Kodesystemet for HealthcareFacility Type code er ikke angivet eller har en ulovlig værdi"),
    CODE_HEALTHCAREFACILITY_TYPE_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE("XDSVAL.127","Værdien for HealthcareFacility Type code er ikke angivet eller har en ulovlig værdi"),
    CODE_HEALTHCAREFACILITY_TYPE_ILLEGAL_OR_UNSPECIFIED_DISPLAY_NAME("XDSVAL.128","DisplayName for HealthcareFacility Type code er ikke angivet eller har en ulovlig værdi"),
    CODE_HEALTHCAREFACILITY_TYPE_ILLEGAL("XDSVAL.129","Koden for HealthcareFacility Type code er ikke gyldig"),

    CODE_PRACTICE_SETTING_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM("XDSVAL.130","Kodesystemet for Practice Setting code er ikke angivet eller har en ulovlig værdi"),
    CODE_PRACTICE_SETTING_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE("XDSVAL.131","Værdien for Practice Setting code er ikke angivet eller har en ulovlig værdi"),
    CODE_PRACTICE_SETTING_ILLEGAL_OR_UNSPECIFIED_DISPLAY_NAME("XDSVAL.132","DisplayName for Practice Setting code er ikke angivet eller har en ulovlig værdi"),
    CODE_PRACTICE_SETTING_ILLEGAL("XDSVAL.133","Koden for Practice Setting code er ikke gyldig"),

    CODE_TYPE_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM("XDSVAL.134","Kodesystemet for type code er ikke angivet eller har en ulovlig værdi"),
    CODE_TYPE_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE("XDSVAL.135","Værdien for type code er ikke angivet eller har en ulovlig værdi"),
    CODE_TYPE_ILLEGAL_OR_UNSPECIFIED_DISPLAY_NAME("XDSVAL.136","DisplayName for type code er ikke angivet eller har en ulovlig værdi"),
    CODE_TYPE_ILLEGAL("XDSVAL.137","Koden for type code er ikke gyldig"),

    /**
     * This single code reports author name values that are not filled in correctly and carries no
     * detail about which name part is wrong.
     */
    NAME_AUTHOR_PERSON_NOT_SPECIFIED("XDSVAL.138","Værdierne for author navne er ikke korrekt udfyldt"),

    CODE_LANGUAGE_ILLEGAL_OR_UNSPECIFIED_CODE_VALUE("XDSVAL.139","Værdien for language er ikke angivet eller har en ulovlig værdi"),

    /**
     * The message hardcodes a 128-character title limit. Any change to the limit that is checked
     * must be mirrored in this text, or the message will misstate it.
     */
    TITLE_ILLEGAL_OR_UNSPECIFIED_VALUE("XDSVAL.140","Værdien for titel er ikke angivet eller er længere end 128 karakterer"),

    /**
     * Like the other single-code checks around it, this folds "not given" and "not allowed" into
     * one code, so callers cannot tell the two cases apart from the code alone.
     */
    AVAILABILITY_STATUS_ILLEGAL_OR_UNSPECIFIED_VALUE("XDSVAL.141","Værdien for Availability Status er ikke angivet eller har en ulovlig værdi"),

    MIMETYPE_ILLEGAL_VALUE("XDSVAL.142","Værdien for mime-type har en ulovlig værdi"),

    HOME_COMMUNITY_ID_ILLEGAL_VALUE("XDSVAL.143","Værdien for HomeCommunityId har en ulovlig værdi"),

    // Cross validation
    CROSS_VALIDATION_SUBMISSIONSET_DOCUMENTENTRY_PATIENT_ID_MISMATCH("XDSVAL.144","Patient id i submissionset matcher ikke patient id i documententry"),
    /**
     * SUBMISSIONSET_DOCUMENTENTRY constants compare the submission set with a document entry.
     * DOCUMENT_DOCUMENTENTRY constants compare the delivered CDA document with its document entry,
     * one code per compared field.
     */
    CROSS_VALIDATION_SUBMISSIONSET_DOCUMENTENTRY_AUTHOR_INSTITUTION_MISMATCH("XDSVAL.145","Author institution i submissionset matcher ikke author institution i document entry"),
    CROSS_VALIDATION_SUBMISSIONSET_DOCUMENTENTRY_AUTHOR_PERSON_MISMATCH("XDSVAL.146","Author person i submissionset matcher ikke author person i document entry"),
    CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_AUTHOR_INSTITUTION_MISMATCH("XDSVAL.147","Author institution i det leverede CDA dokument matcher ikke author institution i document entry"),
    CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_AUTHOR_PERSON_MISMATCH("XDSVAL.148","Author person i det leverede CDA dokument matcher ikke author person i document entry"),
    CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_CONFIDENTIALITY_CODE_MISMATCH("XDSVAL.149","Confidentiality code i det leverede CDA dokument matcher ikke code i document entry"),
    CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_CREATIONTIME_MISMATCH("XDSVAL.150","Creationtime i det leverede CDA dokument matcher ikke creationtime i document entry"),
    CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_EVENT_CODE_MISMATCH("XDSVAL.151","Event codes i det leverede CDA dokument matcher ikke event codes i document entry"),
    CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_SERVICESTARTTIME_MISMATCH("XDSVAL.152","Service start time i det leverede CDA dokument matcher ikke service start time i document entry"),
    CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_SERVICESTOPTIME_MISMATCH("XDSVAL.153","Service stop time i det leverede CDA dokument matcher ikke service stop time i document entry"),
    CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_LANGUAGE_CODE_MISMATCH("XDSVAL.154","Language code i det leverede CDA dokument matcher ikke language code i document entry"),
    CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_LEGAL_AUTHENTICATOR_NAME_MISMATCH("XDSVAL.155","Legal authenticator name i det leverede CDA dokument matcher ikke legal authenticator name i document entry"),
    CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_PATIENT_ID_MISMATCH("XDSVAL.156","Patient id i det leverede CDA dokument matcher ikke patient id i document entry"),
    CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_SOURCE_PATIENT_ID_MISMATCH("XDSVAL.157","Source patient id i det leverede CDA dokument matcher ikke source patient id i document entry"),
    CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_SOURCE_PATIENT_NAME_MISMATCH("XDSVAL.158","Source patient name i det leverede CDA dokument matcher ikke source patient name i document entry"),
    CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_SOURCE_PATIENT_BIRTH_MISMATCH("XDSVAL.159","Source patient birth i det leverede CDA dokument matcher ikke source patient birth i document entry"),
    CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_SOURCE_PATIENT_GENDER_MISMATCH("XDSVAL.160","Source patient gender i det leverede CDA dokument matcher ikke source patient gender i document entry"),
    CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_TITLE_MISMATCH("XDSVAL.161","Title i det leverede CDA dokument matcher ikke title i document entry"),
    /**
     * The semicolon ends the constant list. A new constant must be added before it, with a comma
     * after the previous constant and a code that no other constant uses.
     */
    CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_TYPE_CODE_MISMATCH("XDSVAL.162","Coded value i det leverede CDA dokument matcher ikke type code i document entry");

    /**
     * This field is set once by the constructor and returned as-is by getErrorCode.
     */
    private final String code;
    /**
     * This holds the Danish text returned by getErrorMessage, with no translation or formatting
     * applied.
     */
    private final String errorMessage;

    /**
     * Enum constants are created before other static fields, and static initialisers then run in
     * source order. This initializer therefore runs before the static block below. If the block
     * were moved above this line, USED_CODES would still be null and the add call would throw
     * NullPointerException. The check cannot live in the constructor, because Java forbids an enum
     * constructor from reading a non-constant static field.
     */
    private static final Set<String> USED_CODES = new HashSet<String>();
    // Fails class initialisation if two constants share the same error code
    static {

        // HashSet.add returns false when the code is already present, so a duplicate is reported
        // against the later-declared constant. For example, if a new last constant reused
        // "XDSVAL.85", codes XDSVAL.1 to XDSVAL.162 would be added first. Then add would return
        // false on the new constant and the exception text would end in XDSVAL.85.
        for(StandardValidationError e : StandardValidationError.values()) {
            if(USED_CODES.add(e.code) == false) {
                // An exception thrown from a static initializer surfaces as
                // ExceptionInInitializerError on first use of the enum. Later attempts to use the
                // class then fail with NoClassDefFoundError, so a duplicate stops every use of
                // this enum.
                throw new IllegalStateException("Dublet errorCode i StandardValidationError: " + e.code);
            }
        }
    }

    /**
     * Enum constructors are implicitly private, so only the constants above can create instances.
     * Neither argument is checked for null or format.
     */
    StandardValidationError(String code, String errorMessage) {
        this.code = code;
        this.errorMessage = errorMessage;
    }

    @Override
    public String getErrorCode() {
        // This returns the XDSVAL.n string given to the constant, which the static block
        // guarantees is unique among all constants.
        return code;
    }

    @Override
    public String getErrorMessage() {
        // The message is returned exactly as declared, in Danish, regardless of caller locale.
        return errorMessage;
    }


}
