/*
 * Stand-in for the CDA builder library, which no registry here serves (see README): the header
 * metadata of a CDA document, read from these ClinicalDocument children:
 *   code, title, effectiveTime (creation time), confidentialityCode, languageCode;
 *   recordTarget/patientRole (patient); its id is also the source patient id (extension as code,
 *   root as code system), as CDA has no element of its own for that;
 *   author/assignedAuthor (author, its assignedPerson, and representedOrganization as the author
 *   institution: id extension as code, id root as code system, name as display name);
 *   legalAuthenticator/assignedEntity; documentationOf/serviceEvent (code of each as event code,
 *   effectiveTime low and high of the first as service start and stop time);
 *   formatCode (code, codeSystem, displayName), as CDA has no element of its own for the XDS
 *   format code; a document without one has no format code.
 */
package dk.s4.hl7.cda.model.cdametadata;

import static dk.s4.hl7.cda.convert.decode.CdaXmlReader.all;
import static dk.s4.hl7.cda.convert.decode.CdaXmlReader.attribute;
import static dk.s4.hl7.cda.convert.decode.CdaXmlReader.codedValue;
import static dk.s4.hl7.cda.convert.decode.CdaXmlReader.first;
import static dk.s4.hl7.cda.convert.decode.CdaXmlReader.text;
import static dk.s4.hl7.cda.convert.decode.CdaXmlReader.time;

import dk.s4.hl7.cda.model.CodedValue;
import dk.s4.hl7.cda.model.ID;
import dk.s4.hl7.cda.model.Participant;
import dk.s4.hl7.cda.model.Patient;
import dk.s4.hl7.cda.model.PersonIdentity;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.w3c.dom.Element;

public class CDAMetadata {

    private final CodedValue code;
    private final CodedValue formatCode;
    private final String title;
    private final Date creationTime;
    private final CodedValue confidentialityCode;
    private final String languageCode;
    private final Patient patient;
    private final CodedValue sourcePatientId;
    private final Participant author;
    private final CodedValue authorInstitution;
    private final Participant legalAuthenticator;
    private final List<CodedValue> eventCodeList;
    private final Date serviceStartTime;
    private final Date serviceStopTime;

    public CDAMetadata(Element clinicalDocument) {
        this.code = codedValue(first(clinicalDocument, "code"));
        this.formatCode = codedValue(first(clinicalDocument, "formatCode"));
        this.title = text(first(clinicalDocument, "title"));
        this.creationTime = time(first(clinicalDocument, "effectiveTime"));
        this.confidentialityCode = codedValue(first(clinicalDocument, "confidentialityCode"));
        this.languageCode = attribute(first(clinicalDocument, "languageCode"), "code");

        Element patientRole = first(clinicalDocument, "recordTarget/patientRole");
        this.patient = patientRole == null ? null : new Patient(patientRole);
        ID patientId = patient == null ? null : patient.getId();
        this.sourcePatientId = patientId == null ? null : new CodedValue(patientId.getExtension(), patientId.getRoot(), null);

        Element assignedAuthor = first(clinicalDocument, "author/assignedAuthor");
        this.author = assignedAuthor == null ? null : new Participant(assignedAuthor);
        Element organization = first(assignedAuthor, "representedOrganization");
        Element organizationId = first(organization, "id");
        this.authorInstitution = organization == null ? null : new CodedValue(attribute(organizationId, "extension"),
                attribute(organizationId, "root"), text(first(organization, "name")));

        Element assignedEntity = first(clinicalDocument, "legalAuthenticator/assignedEntity");
        this.legalAuthenticator = assignedEntity == null ? null : new Participant(assignedEntity);

        this.eventCodeList = all(clinicalDocument, "documentationOf/serviceEvent/code").stream()
                .map(element -> codedValue(element)).collect(Collectors.toList());
        Element serviceTime = first(clinicalDocument, "documentationOf/serviceEvent/effectiveTime");
        this.serviceStartTime = time(first(serviceTime, "low"));
        this.serviceStopTime = time(first(serviceTime, "high"));
    }

    public CodedValue getCodeCodedValue() {
        return code;
    }

    public CodedValue getFormatCode() {
        return formatCode;
    }

    public String getTitle() {
        return title;
    }

    public Date getCreationTime() {
        return creationTime;
    }

    public CodedValue getConfidentialityCodeCodedValue() {
        return confidentialityCode;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public Patient getPatient() {
        return patient;
    }

    public CodedValue getSourcePatientId() {
        return sourcePatientId;
    }

    public Participant getAuthor() {
        return author;
    }

    public PersonIdentity getAuthorperson() {
        return author == null ? null : author.getPersonIdentity();
    }

    public CodedValue getAuthorInstitution() {
        return authorInstitution;
    }

    public Participant getLegalAuthenticator() {
        return legalAuthenticator;
    }

    public List<CodedValue> getEventCodeList() {
        return eventCodeList;
    }

    public Date getServiceStartTime() {
        return serviceStartTime;
    }

    public Date getServiceStopTime() {
        return serviceStopTime;
    }
}
