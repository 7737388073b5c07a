/*
 * Tests CDA header decoding and its cross-check against the document entry, plus the APD, PHMR and
 * QRD content rules, mostly through the ITI-41 validator. Documents come from classpath resources
 * under /cda and are varied by string replacement, so each test shows which header fields changed.
 * The configuration turns CDA validation on and uses one list of type codes both as the allowed
 * entry types and as the types whose content is decoded. A separate helper runs the header
 * enricher alone, without the entry comparison.
 */
package dk.telnovan.validation.cda;

import static dk.telnovan.validation.StandardValidationError.*;
import static dk.telnovan.validation.xds.XdsTestData.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.cda.factory.CdaDocumentValidatorFactory;
import dk.telnovan.validation.config.ConfigCodeModel;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.xds.XDSConfiguration;
import dk.telnovan.validation.xds.XDSDocument;
import dk.telnovan.validation.xds.factory.Iti41ValidationFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.Code;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.Document;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntry;

class CdaValidationTest {

    /**
     * Type codes for PHMR and QRD documents, added to the CDA type list so that their content is
     * decoded.
     */
    static final Code PHMR_TYPE = code("53576-5", "Personal Health Monitoring Report", "2.16.840.1.113883.6.1");
    static final Code QRD_TYPE = code("74465-6", "Questionnaire Form Definition Document", "2.16.840.1.113883.6.1");
    /**
     * Custodian id fragments that include the closing tag, so a replace hits only the custodian's
     * id. Swapping the SOR fragment for the Yder fragment makes the organisation illegal for APD,
     * PHMR and QRD.
     */
    static final String SOR_CUSTODIAN = "<id root=\"1.2.208.176.1.1\" extension=\"88878685\"/>\n      </representedCustodianOrganization>";
    static final String YDER_CUSTODIAN = "<id root=\"1.2.208.176.1.4\" extension=\"123456\"/>\n      </representedCustodianOrganization>";

    /**
     * Reads a test resource as UTF-8 text; an IOException is rethrown unchecked so the helper can
     * be called inside expressions.
     */
    static String cda(String name) {
        try (InputStream in = CdaValidationTest.class.getResourceAsStream("/cda/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static XDSConfiguration cdaConfiguration() {
        XDSConfiguration configuration = configuration();
        configuration.setCdaValidationEnabled(true);
        // The same list is set as CDA types and as allowed type codes, so entries of these types
        // pass the type rule and also have their content decoded.
        ConfigCodeModel cdaTypes = new ConfigCodeModel(List.of(new CodeModel(TYPE_CODE.getSchemeName(), TYPE_CODE.getCode(), null),
                new CodeModel(PHMR_TYPE.getSchemeName(), PHMR_TYPE.getCode(), null), new CodeModel(QRD_TYPE.getSchemeName(), QRD_TYPE.getCode(), null)));
        configuration.setCdaTypeCodes(cdaTypes);
        configuration.setTypeCodes(cdaTypes);
        return configuration;
    }

    static Set<StandardValidationError> iti41(XDSConfiguration configuration, String content) {
        // Validates the shared test entry with the given content through a fresh ITI-41 validator
        // and returns the error constants.
        return codes(Iti41ValidationFactory.createIti41Validator(configuration).validate(provideAndRegister(documentEntry(), content)));
    }

    /** Validates one CDA document with the stand-alone header enricher. */
    static Set<StandardValidationError> alone(String content) {
        // The document gets no data handler and has its bytes set directly. The enricher then runs
        // at level 0 outside the ITI-41 chain, which is why cdaDocumentOnItsOwn expects header
        // errors without any entry mismatches.
        XDSDocument document = new XDSDocument(new Document(documentEntry(), null), submissionSet());
        document.setDocumentsBytes(ByteBuffer.wrap(content.getBytes(StandardCharsets.UTF_8)));
        return codes(CdaDocumentValidatorFactory.createCdaDocumentHeaderModelEnricher(cdaConfiguration()).validate(document, 0));
    }

    @Test
    void iti41ChecksTheCdaHeaderAgainstTheEntry() {
        // The resource header agrees with the shared test entry, so no error is expected.
        assertEquals(Set.of(), iti41(cdaConfiguration(), cda("valid-header.xml")));

        // Five edits, to the title, the patient id extension, the effective time, the author
        // family name and the confidentiality display name. The patient id edit alone gives two
        // mismatches, patient id and source patient id, so six errors are expected.
        String disagreeing = cda("valid-header.xml")
                .replace("<title>Aftale</title>", "<title>Aftale om kontrol</title>")
                .replace("extension=\"2512489996\"", "extension=\"0101010101\"")
                .replace("<effectiveTime value=\"20170113100000+0100\"/>", "<effectiveTime value=\"20170113110000+0100\"/>")
                .replace("<family>Hansen</family>", "<family>Jensen</family>")
                .replace("displayName=\"Normal\"", "displayName=\"Normalt\"");
        assertEquals(Set.of(CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_TITLE_MISMATCH, CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_PATIENT_ID_MISMATCH,
                        CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_SOURCE_PATIENT_ID_MISMATCH, CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_CREATIONTIME_MISMATCH,
                        CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_AUTHOR_PERSON_MISMATCH, CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_CONFIDENTIALITY_CODE_MISMATCH),
                iti41(cdaConfiguration(), disagreeing));

        // A prefix present in both the entry's patient name and the CDA name causes no mismatch.
        DocumentEntry entry = documentEntry();
        entry.getSourcePatientInfo().getName().setPrefix("Fru");
        assertEquals(Set.of(), codes(Iti41ValidationFactory.createIti41Validator(cdaConfiguration())
                .validate(provideAndRegister(entry, cda("valid-header.xml").replace("<name><given>Nancy", "<name><prefix>Fru</prefix><given>Nancy")))));
    }

    @Test
    void iti41ReportsMissingHeaderFieldsAndUnreadableText() {
        // A header lacking these fields gives a not-specified error for each one, plus the listed
        // cross-validation mismatches against the entry.
        assertEquals(Set.of(CDA_HEADER_AUTHOR_INSTITUTION_NOT_SPECIFIED, NAME_AUTHOR_PERSON_NOT_SPECIFIED, CDA_HEADER_CONFIDENTIALITY_CODE_NOT_SPECIFIED,
                        CDA_HEADER_LANGUAGE_CODE_NOT_SPECIFIED, CDA_HEADER_PATIENT_ID_NOT_SPECIFIED, CDA_HEADER_SOURCE_PATIENT_ID_NOT_SPECIFIED,
                        CDA_HEADER_SOURCE_PATIENT_INFO_NOT_SPECIFIED, CDA_HEADER_TITLE_NOT_SPECIFIED, CDA_HEADER_TYPE_CODE_NOT_SPECIFIED,
                        CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_AUTHOR_INSTITUTION_MISMATCH, CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_AUTHOR_PERSON_MISMATCH,
                        CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_CONFIDENTIALITY_CODE_MISMATCH, CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_LANGUAGE_CODE_MISMATCH,
                        CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_PATIENT_ID_MISMATCH, CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_SOURCE_PATIENT_ID_MISMATCH,
                        CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_SOURCE_PATIENT_NAME_MISMATCH, CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_SOURCE_PATIENT_BIRTH_MISMATCH,
                        CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_SOURCE_PATIENT_GENDER_MISMATCH, CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_SERVICESTARTTIME_MISMATCH,
                        CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_SERVICESTOPTIME_MISMATCH, CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_TITLE_MISMATCH,
                        CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_TYPE_CODE_MISMATCH),
                iti41(cdaConfiguration(), cda("missing-header-fields.xml")));
        // Text that is not XML and an empty ClinicalDocument root both stop at the parse error,
        // with no header or mismatch errors after it.
        assertEquals(Set.of(CDA_DOCUMENT_NOT_PARSEABLE), iti41(cdaConfiguration(), cda("not-cda.txt")));
        assertEquals(Set.of(CDA_DOCUMENT_NOT_PARSEABLE), iti41(cdaConfiguration(), "<ClinicalDocument/>"));
    }

    @Test
    void contentIsNotDecodedWhenCdaValidationIsOffOrTheTypeIsNoCdaType() {
        // With CDA validation off, even text that is not CDA passes ITI-41.
        XDSConfiguration off = cdaConfiguration();
        off.setCdaValidationEnabled(false);
        assertEquals(Set.of(), iti41(off, cda("not-cda.txt")));

        // When the entry's type code is not in the CDA type list, the content is not decoded
        // either.
        XDSConfiguration otherTypes = cdaConfiguration();
        otherTypes.setCdaTypeCodes(new ConfigCodeModel(List.of(new CodeModel(PHMR_TYPE.getSchemeName(), PHMR_TYPE.getCode(), null))));
        assertEquals(Set.of(), iti41(otherTypes, cda("not-cda.txt")));

        // Run directly with CDA validation off, the enricher leaves no header on the document,
        // even for valid CDA content.
        XDSDocument document = new XDSDocument(new Document(documentEntry(), null), submissionSet());
        document.setDocumentsBytes(ByteBuffer.wrap(cda("valid-header.xml").getBytes(StandardCharsets.UTF_8)));
        CdaDocumentValidatorFactory.createCdaDocumentHeaderModelEnricher(off).validate(document, 0);
        assertNull(document.getCdaHeader());
    }

    @Test
    void cdaDocumentOnItsOwn() {
        // Header errors are reported on their own, without the mismatches that ITI-41 adds for the
        // same resource.
        assertEquals(Set.of(), alone(cda("apd-v2.xml")));
        assertEquals(Set.of(CDA_HEADER_AUTHOR_INSTITUTION_NOT_SPECIFIED, NAME_AUTHOR_PERSON_NOT_SPECIFIED, CDA_HEADER_CONFIDENTIALITY_CODE_NOT_SPECIFIED,
                        CDA_HEADER_LANGUAGE_CODE_NOT_SPECIFIED, CDA_HEADER_PATIENT_ID_NOT_SPECIFIED, CDA_HEADER_SOURCE_PATIENT_ID_NOT_SPECIFIED,
                        CDA_HEADER_SOURCE_PATIENT_INFO_NOT_SPECIFIED, CDA_HEADER_TITLE_NOT_SPECIFIED, CDA_HEADER_TYPE_CODE_NOT_SPECIFIED),
                alone(cda("missing-header-fields.xml")));
        assertEquals(Set.of(CDA_DOCUMENT_NOT_PARSEABLE), alone(cda("not-cda.txt")));
    }

    @Test
    void iti41ChecksApdPhmrAndQrdDocuments() {
        String apd = cda("apd-v2.xml");
        assertEquals(Set.of(), iti41(cdaConfiguration(), apd));
        // Removing the start time value and the whole componentOf block gives the two APD errors
        // plus a start time mismatch against the entry. The (?s) flag lets the dot cross line
        // breaks, and the greedy match removes everything from the first opening to the last
        // closing componentOf tag.
        assertEquals(Set.of(APD_SERVICE_START_TIME_MISSING, APD_APPOINTMENT_ID_MISSING, CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_SERVICESTARTTIME_MISMATCH),
                iti41(cdaConfiguration(), apd.replace("<low value=\"20170131110000+0100\"/>", "").replaceAll("(?s)<componentOf>.*</componentOf>", "")));
        // Replacing the SOR custodian id with a Yder one makes the organisation code illegal.
        assertEquals(Set.of(CODE_ORGANISATION_ILLEGAL), iti41(cdaConfiguration(), apd.replace(SOR_CUSTODIAN, YDER_CUSTODIAN)));

        // Only the organisation error is asserted for PHMR and QRD: the SOR custodian avoids it
        // and the Yder custodian causes it.
        for (String document : List.of(cda("phmr.xml"), cda("qrd.xml"))) {
            assertFalse(iti41(cdaConfiguration(), document).contains(CODE_ORGANISATION_ILLEGAL));
            assertTrue(iti41(cdaConfiguration(), document.replace(SOR_CUSTODIAN, YDER_CUSTODIAN)).contains(CODE_ORGANISATION_ILLEGAL));
        }
    }
}
