/*
 * Stand-in for the CDA builder library, which no registry here serves (see README): the patient of
 * a CDA document, read from recordTarget/patientRole.
 */
package dk.s4.hl7.cda.model;

import static dk.s4.hl7.cda.convert.decode.CdaXmlReader.attribute;
import static dk.s4.hl7.cda.convert.decode.CdaXmlReader.first;
import static dk.s4.hl7.cda.convert.decode.CdaXmlReader.id;
import static dk.s4.hl7.cda.convert.decode.CdaXmlReader.text;
import static dk.s4.hl7.cda.convert.decode.CdaXmlReader.time;

import java.util.Date;

import org.w3c.dom.Element;

public class Patient extends PersonIdentity {

    /**
     * HL7 AdministrativeGender: M, F and UN.
     */
    public enum Gender {
        Male, Female, Undifferentiated
    }

    private final ID id;
    private final String prefix;
    private final Date birthDate;
    private final Gender gender;

    public Patient(Element patientRole) {
        super(first(patientRole, "patient/name"));
        this.id = id(first(patientRole, "id"));
        this.prefix = text(first(patientRole, "patient/name/prefix"));
        this.birthDate = time(first(patientRole, "patient/birthTime"));
        String genderCode = attribute(first(patientRole, "patient/administrativeGenderCode"), "code");
        this.gender = "M".equals(genderCode) ? Gender.Male : "F".equals(genderCode) ? Gender.Female
                : "UN".equals(genderCode) ? Gender.Undifferentiated : null;
    }

    public ID getId() {
        return id;
    }

    public String getPrefix() {
        return prefix;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public Gender getGender() {
        return gender;
    }
}
