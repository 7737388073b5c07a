package dk.telnovan.validation.xds.factory;

import static dk.telnovan.validation.StandardValidationError.*;
import static dk.telnovan.validation.xds.XdsTestData.*;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import dk.telnovan.validation.config.ConfigValues;
import dk.telnovan.validation.xds.XDSConfiguration;
import dk.telnovan.validation.xds.impl.ProvideAndRegisterDocumentSetStarter;
import dk.telnovan.validation.xds.impl.RegisterDocumentSetStarter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Set;

import javax.activation.DataHandler;

import org.apache.cxf.attachment.AttachmentDataSource;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.AssigningAuthority;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntry;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntryType;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.Identifiable;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.Name;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.Person;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.XcnName;
import org.openehealth.ipf.commons.ihe.xds.core.requests.ProvideAndRegisterDocumentSet;
import org.openehealth.ipf.commons.ihe.xds.core.requests.RegisterDocumentSet;
import org.junit.jupiter.api.Test;

class ItiValidationFactoryTest {

    @Test
    void iti41ValidatesProvideAndRegister() throws IOException {
        ProvideAndRegisterDocumentSetStarter validator = Iti41ValidationFactory.createIti41Validator(configuration());
        assertEquals(Set.of(), codes(validator.validate(provideAndRegister(documentEntry(), "<ClinicalDocument/>"))));

        DocumentEntry entry = documentEntry();
        entry.setEntryUuid(null);
        entry.setClassCode(code("002", "Anden", "1.2.208.184.100.9"));
        ProvideAndRegisterDocumentSet request = provideAndRegister(entry, "<ClinicalDocument/>");
        request.getSubmissionSet().setPatientId(new Identifiable("0101010101", new AssigningAuthority(CPR_OID)));
        assertEquals(Set.of(DOCUMENTENTRY_ENTRY_UUID_NOT_SPECIFIED, CODE_CLASS_ILLEGAL, CROSS_VALIDATION_SUBMISSIONSET_DOCUMENTENTRY_PATIENT_ID_MISMATCH),
                codes(Iti41ValidationFactory.createIti41Validator(configuration()).validate(request)));

        byte[] pdf = {'%', 'P', 'D', 'F', (byte) 0xE2, (byte) 0xE3, (byte) 0xCF, (byte) 0xD3};
        ProvideAndRegisterDocumentSet binary = provideAndRegister(documentEntry(), null);
        binary.getDocuments().get(0).setDataHandler(new DataHandler(new AttachmentDataSource("application/pdf", new ByteArrayInputStream(pdf))));
        Iti41ValidationFactory.createIti41Validator(configuration()).validate(binary);
        DataHandler carriedOn = binary.getDocuments().get(0).getDataHandler();
        assertEquals("application/pdf", carriedOn.getContentType());
        assertArrayEquals(pdf, carriedOn.getInputStream().readAllBytes());
    }

    @Test
    void iti42ValidatesRegister() {
        assertEquals(Set.of(), codes(Iti42ValidationFactory.createIti42Validator(configuration()).validate(register(documentEntry()))));

        DocumentEntry entry = documentEntry();
        entry.setRepositoryUniqueId(null);
        entry.setMimeType("application/pdf");
        assertEquals(Set.of(DOCUMENTENTRY_REPOSITORY_UNIQUE_ID_NOT_SPECIFIED, MIMETYPE_ILLEGAL_VALUE),
                codes(Iti42ValidationFactory.createIti42Validator(configuration()).validate(register(entry))));

        DocumentEntry withoutAuthority = documentEntry();
        withoutAuthority.setPatientId(new Identifiable("2512489996", null));
        withoutAuthority.setSourcePatientId(new Identifiable("2512489996", null));
        assertEquals(Set.of(CODE_PATIENT_ILLEGAL_OR_UNSPECIFIED_CODESYSTEM, CROSS_VALIDATION_SUBMISSIONSET_DOCUMENTENTRY_PATIENT_ID_MISMATCH),
                codes(Iti42ValidationFactory.createIti42Validator(configuration()).validate(register(withoutAuthority))));
    }

    @Test
    void iti57ValidatesUpdateOfEitherEntryType() {
        assertEquals(Set.of(), codes(Iti57ValidationFactory.createIti57Validator(configuration()).validate(register(documentEntry(), onDemand(documentEntry())))));

        DocumentEntry entry = documentEntry();
        entry.setTitle(null);
        assertEquals(Set.of(DOCUMENTENTRY_TITLE_NOT_SPECIFIED),
                codes(Iti57ValidationFactory.createIti57Validator(configuration()).validate(register(entry))));
    }

    @Test
    void iti61ValidatesOnDemandEntries() {
        assertEquals(Set.of(), codes(Iti61ValidationFactory.createIti61Validator(configuration()).validate(register(onDemand(documentEntry())))));

        DocumentEntry entry = onDemand(documentEntry());
        entry.setHash("da39a3ee5e6b4b0d3255bfef95601890afd80709");
        assertEquals(Set.of(DOCUMENTENTRY_HASH_SPECIFIED), codes(Iti61ValidationFactory.createIti61Validator(configuration()).validate(register(entry))));
        assertEquals(Set.of(DOCUMENTENTRY_TYPE_NOT_SPECIFIED),
                codes(Iti61ValidationFactory.createIti61Validator(configuration()).validate(register(documentEntry()))));
    }

    @Test
    void structureIsCheckedPerTransaction() {
        ProvideAndRegisterDocumentSet withoutContent = provideAndRegister(documentEntry(), null);
        assertEquals(Set.of(PROVIDEANDREGISTERDOCUMENTSET_NO_DOCUMENT_CONTENT),
                codes(Iti41ValidationFactory.createIti41Validator(configuration()).validate(withoutContent)));
        ProvideAndRegisterDocumentSet empty = new ProvideAndRegisterDocumentSet();
        empty.setSubmissionSet(submissionSet());
        assertEquals(Set.of(PROVIDEANDREGISTERDOCUMENTSET_NO_DOCUMENTS), codes(Iti41ValidationFactory.createIti41Validator(configuration()).validate(empty)));

        assertEquals(Set.of(REGISTERDOCUMENTSET_NO_DOCUMENT_ENTRY), codes(Iti42ValidationFactory.createIti42Validator(configuration()).validate(register())));
        assertEquals(Set.of(REGISTERDOCUMENTSET_NO_DOCUMENT_ENTRY), codes(Iti61ValidationFactory.createIti61Validator(configuration()).validate(register())));
        assertEquals(Set.of(), codes(Iti57ValidationFactory.createIti57Validator(configuration()).validate(register())));
        RegisterDocumentSet withoutSubmissionSet = register(documentEntry());
        withoutSubmissionSet.setSubmissionSet(null);
        assertEquals(Set.of(REGISTERDOCUMENTSET_NO_SUBMISSIONSET),
                codes(Iti57ValidationFactory.createIti57Validator(configuration()).validate(withoutSubmissionSet)));
    }

    @Test
    void creationTimeHashAndSizeFollowTheEntryType() {
        DocumentEntry stable = documentEntry();
        stable.setCreationTime((String) null);
        stable.setHash("");
        stable.setSize(0L);
        assertEquals(Set.of(DOCUMENTENTRY_CREATION_TIME_NOT_SPECIFIED, DOCUMENTENTRY_HASH_NOT_SPECIFIED, DOCUMENTENTRY_SIZE_NOT_SPECIFIED),
                codes(Iti42ValidationFactory.createIti42Validator(configuration()).validate(register(stable))));

        DocumentEntry onDemand = onDemand(documentEntry());
        onDemand.setCreationTime(CREATED);
        onDemand.setSize(20L);
        assertEquals(Set.of(DOCUMENTENTRY_CREATION_TIME_SPECIFIED, DOCUMENTENTRY_SIZE_SPECIFIED),
                codes(Iti61ValidationFactory.createIti61Validator(configuration()).validate(register(onDemand))));
    }

    @Test
    void homeCommunityIdIsCheckedWhenGivenAndRequiredWhenConfigured() {
        XDSConfiguration configuration = configuration();
        configuration.setHomeCommunityIds(new ConfigValues(List.of("urn:oid:1.2.208.176.8.1")));
        RegisterDocumentSet request = register(documentEntry());
        assertEquals(Set.of(), codes(Iti42ValidationFactory.createIti42Validator(configuration).validate(request)));

        request.getDocumentEntries().get(0).setHomeCommunityId("urn:oid:9.9");
        assertEquals(Set.of(HOME_COMMUNITY_ID_ILLEGAL_VALUE), codes(Iti42ValidationFactory.createIti42Validator(configuration).validate(request)));

        configuration.setHomeCommunityIdRequired(true);
        request.getDocumentEntries().get(0).setHomeCommunityId(null);
        assertEquals(Set.of(DOCUMENTENTRY_HOME_COMMUNITY_ID_NOT_SPECIFIED, SUBMISSIONSET_HOME_COMMUNITY_ID_NOT_SPECIFIED),
                codes(Iti42ValidationFactory.createIti42Validator(configuration).validate(request)));
    }

    @Test
    void authorPersonAndLegalAuthenticatorNames() {
        DocumentEntry entry = documentEntry();
        entry.getAuthor().getAuthorPerson().getName().setPrefix("Dr.");
        XcnName givenNameOnly = new XcnName();
        givenNameOnly.setGivenName("Bente");
        entry.setLegalAuthenticator(new Person(null, givenNameOnly));
        Name<?> legalName = entry.getLegalAuthenticator().getName();
        RegisterDocumentSet request = register(entry);
        request.getSubmissionSet().getAuthor().getAuthorPerson().getName().setPrefix("Dr.");
        assertEquals(Set.of(DOCUMENTENTRY_AUTHOR_PERSON_PREFIX_FIELD_MUST_NOT_BE_SPECIFIED, DOCUMENTENTRY_LEGAL_AUTHENTICATOR_PERSON_NOT_SPECIFIED),
                codes(Iti42ValidationFactory.createIti42Validator(configuration()).validate(request)));

        entry.getAuthor().getAuthorPerson().getName().setPrefix(null);
        entry.getAuthor().getAuthorPerson().getName().setGivenName(null);
        legalName.setFamilyName("Jensen");
        legalName.setDegree("MD");
        assertEquals(Set.of(NAME_AUTHOR_PERSON_NOT_SPECIFIED, DOCUMENTENTRY_LEGAL_AUTHENTICATOR_PERSON_DEGREE_FIELD_MUST_NOT_BE_SPECIFIED,
                        CROSS_VALIDATION_SUBMISSIONSET_DOCUMENTENTRY_AUTHOR_PERSON_MISMATCH),
                codes(Iti42ValidationFactory.createIti42Validator(configuration()).validate(register(entry))));

        legalName.setDegree(null);
        legalName.setFamilyName("J".repeat(250));
        entry.getAuthor().getAuthorPerson().getName().setGivenName("Anders");
        assertEquals(Set.of(DOCUMENTENTRY_LEGAL_AUTHENTICATOR_PERSON_NOT_SPECIFIED),
                codes(Iti42ValidationFactory.createIti42Validator(configuration()).validate(register(entry))));
    }

    @Test
    void helperAssemblesStartersWithAppendValidator() {
        CodeValidators codeValidators = CodeValidatorsFactory.createCodeValidators(configuration());
        ProvideAndRegisterDocumentSetStarter iti41 = new ProvideAndRegisterDocumentSetStarter();
        ItiValidationFactoryHelper.addDocumentEntryValidators(iti41, codeValidators);
        ItiValidationFactoryHelper.addSubmissionSetvalidators(iti41, codeValidators);
        ItiValidationFactoryHelper.addSubmissionSetCrossDocumentEntryValidators(iti41);
        assertEquals(Set.of(), codes(iti41.validate(provideAndRegister(documentEntry(), "<a/>"))));

        DocumentEntry entry = documentEntry();
        entry.setSourcePatientInfo(null);
        entry.setMimeType("text/plain");
        entry.setHash(null);
        RegisterDocumentSetStarter iti42 = new RegisterDocumentSetStarter();
        ItiValidationFactoryHelper.addDocumentEntryValidators(iti42, codeValidators, DocumentEntryType.STABLE);
        ItiValidationFactoryHelper.addDocumentEntryValidatorsRegistryExtra(iti42);
        ItiValidationFactoryHelper.addSubmissionSetvalidators(iti42, codeValidators);
        ItiValidationFactoryHelper.addSubmissionSetCrossDocumentEntryValidators(iti42);
        assertEquals(Set.of(DOCUMENTENTRY_SOURCE_PATIENT_INFO_NOT_SPECIFIED, MIMETYPE_ILLEGAL_VALUE, DOCUMENTENTRY_HASH_NOT_SPECIFIED),
                codes(iti42.validate(register(entry))));
    }
}
