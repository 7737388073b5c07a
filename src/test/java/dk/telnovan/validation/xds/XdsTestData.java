package dk.telnovan.validation.xds;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.config.ConfigCodeModel;
import dk.telnovan.validation.config.ConfigValues;
import dk.telnovan.validation.type.CodeModel;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.activation.DataHandler;

import org.apache.cxf.attachment.AttachmentDataSource;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.AssigningAuthority;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.Author;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.AvailabilityStatus;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.Code;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.Document;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntry;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntryType;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.Identifiable;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.LocalizedString;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.Organization;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.PatientInfo;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.Person;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.SubmissionSet;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.XcnName;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.XpnName;
import org.openehealth.ipf.commons.ihe.xds.core.requests.ProvideAndRegisterDocumentSet;
import org.openehealth.ipf.commons.ihe.xds.core.requests.RegisterDocumentSet;

/**
 * Well-formed XDS metadata built with IPF's classes, and a configuration that allows its codes.
 */
public final class XdsTestData {

    public static final String CPR_OID = "1.2.208.176.1.2";
    public static final String SOR_OID = "1.2.208.176.1.1";
    public static final Identifiable PATIENT_ID = new Identifiable("2512489996", new AssigningAuthority(CPR_OID));
    public static final Code CLASS_CODE = code("001", "Klinisk rapport", "1.2.208.184.100.9");
    public static final Code TYPE_CODE = code("39289-4", "Dato og tidspunkt for møde mellem patient og sundhedsperson", "2.16.840.1.113883.6.1");
    public static final Code FORMAT_CODE = code("urn:ad:dk:medcom:apd-v2.0.1:full", "DK APD schema", "1.2.208.184.100.10");
    public static final Code CONFIDENTIALITY_CODE = code("N", "Normal", "2.16.840.1.113883.5.25");
    public static final Code FACILITY_CODE = code("22232009", "hospital", "2.16.840.1.113883.6.96");
    public static final Code PRACTICE_CODE = code("408443003", "almen medicin", "2.16.840.1.113883.6.96");
    public static final DateTimeZone DANISH_WINTER = DateTimeZone.forOffsetHours(1);
    public static final DateTime CREATED = new DateTime(2017, 1, 13, 10, 0, DANISH_WINTER);
    public static final DateTime SERVICE_START = new DateTime(2017, 1, 31, 11, 0, DANISH_WINTER);
    public static final DateTime SERVICE_STOP = new DateTime(2017, 1, 31, 12, 0, DANISH_WINTER);

    private XdsTestData() {
    }

    public static Code code(String code, String displayName, String scheme) {
        return new Code(code, new LocalizedString(displayName), scheme);
    }

    public static Author author(String familyName, String givenName, String sorCode) {
        XcnName name = new XcnName();
        name.setFamilyName(familyName);
        name.setGivenName(givenName);
        Author author = new Author();
        author.setAuthorPerson(new Person(null, name));
        author.getAuthorInstitution().add(new Organization("Lægehuset", sorCode, new AssigningAuthority(SOR_OID)));
        return author;
    }

    public static DocumentEntry documentEntry() {
        DocumentEntry entry = new DocumentEntry();
        entry.getAuthors().add(author("Hansen", "Anders", "88878685"));
        entry.setAvailabilityStatus(AvailabilityStatus.APPROVED);
        entry.setClassCode(CLASS_CODE);
        entry.getConfidentialityCodes().add(CONFIDENTIALITY_CODE);
        entry.setCreationTime(CREATED);
        entry.setServiceStartTime(SERVICE_START);
        entry.setServiceStopTime(SERVICE_STOP);
        entry.setEntryUuid("urn:uuid:8a1d4fba-2e1b-4b2e-9d49-cf2f4cf3a1b3");
        entry.setFormatCode(FORMAT_CODE);
        entry.setHealthcareFacilityTypeCode(FACILITY_CODE);
        entry.setLanguageCode("da-DK");
        entry.setMimeType("text/xml");
        entry.setPatientId(PATIENT_ID);
        entry.setPracticeSettingCode(PRACTICE_CODE);
        entry.setSourcePatientId(PATIENT_ID);
        PatientInfo patientInfo = new PatientInfo();
        XpnName patientName = new XpnName();
        patientName.setFamilyName("Berggren");
        patientName.setGivenName("Nancy");
        patientInfo.setName(patientName);
        patientInfo.setDateOfBirth(new DateTime(1948, 12, 25, 0, 0));
        patientInfo.setGender("F");
        entry.setSourcePatientInfo(patientInfo);
        entry.setTitle(new LocalizedString("Aftale"));
        entry.setType(DocumentEntryType.STABLE);
        entry.setTypeCode(TYPE_CODE);
        entry.setUniqueId("1.2.208.184^a1b2c3");
        entry.setHash("da39a3ee5e6b4b0d3255bfef95601890afd80709");
        entry.setSize(20L);
        entry.setRepositoryUniqueId("1.2.208.176.43210.8.1.29");
        return entry;
    }

    /**
     * Turns an entry into an ON_DEMAND entry, which has no creation time, hash or size.
     */
    public static DocumentEntry onDemand(DocumentEntry entry) {
        entry.setType(DocumentEntryType.ON_DEMAND);
        entry.setCreationTime((String) null);
        entry.setHash(null);
        entry.setSize(null);
        return entry;
    }

    public static SubmissionSet submissionSet() {
        SubmissionSet submissionSet = new SubmissionSet();
        submissionSet.getAuthors().add(author("Hansen", "Anders", "88878685"));
        submissionSet.setEntryUuid("urn:uuid:0f3c2a53-5d11-4b5c-a8a1-2c6f3e1c9a10");
        submissionSet.setUniqueId("1.2.208.184.1.2.3");
        submissionSet.setPatientId(PATIENT_ID);
        return submissionSet;
    }

    private static ConfigCodeModel allow(Code... codes) {
        return new ConfigCodeModel(List.of(codes).stream()
                .map(c -> new CodeModel(c.getSchemeName(), c.getCode(), null)).collect(Collectors.toList()));
    }

    /**
     * Allows the codes of {@link #documentEntry()}, its authors' institution and its patient id.
     */
    public static XDSConfiguration configuration() {
        XDSConfiguration configuration = new XDSConfiguration();
        configuration.setClassCodes(allow(CLASS_CODE));
        configuration.setTypeCodes(allow(TYPE_CODE));
        configuration.setFormatCodes(allow(FORMAT_CODE));
        configuration.setConfidentialityCodes(allow(CONFIDENTIALITY_CODE));
        configuration.setHealthcareFacilityTypeCodes(allow(FACILITY_CODE));
        configuration.setPracticeSettingCodes(allow(PRACTICE_CODE));
        configuration.setEventCodes(new ConfigCodeModel(true));
        configuration.setOrganisationCodes(new ConfigCodeModel(List.of(new CodeModel(SOR_OID, null, null))));
        configuration.setPatientIdCodes(new ConfigCodeModel(List.of(new CodeModel(CPR_OID, null, null))));
        configuration.setMimeTypes(new ConfigValues(List.of("text/xml")));
        return configuration;
    }

    public static ProvideAndRegisterDocumentSet provideAndRegister(DocumentEntry entry, String content) {
        ProvideAndRegisterDocumentSet request = new ProvideAndRegisterDocumentSet();
        request.setSubmissionSet(submissionSet());
        request.getDocuments().add(new Document(entry, content == null ? null : dataHandler(content)));
        return request;
    }

    public static DataHandler dataHandler(String content) {
        try {
            return new DataHandler(new AttachmentDataSource("text/xml", new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8))));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static RegisterDocumentSet register(DocumentEntry... entries) {
        RegisterDocumentSet request = new RegisterDocumentSet();
        request.setSubmissionSet(submissionSet());
        request.getDocumentEntries().addAll(List.of(entries));
        return request;
    }

    public static Set<StandardValidationError> codes(ValidationResultSet results) {
        return results.getValidationResults().stream()
                .map(r -> (StandardValidationError) r.getValidationError()).collect(Collectors.toSet());
    }
}
