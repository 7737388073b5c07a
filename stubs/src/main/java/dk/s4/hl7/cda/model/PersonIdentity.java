/*
 * Stand-in for the CDA builder library, which no registry here serves (see README): the name of a
 * person in a CDA document, read from a name element (family, given*).
 */
package dk.s4.hl7.cda.model;

import static dk.s4.hl7.cda.convert.decode.CdaXmlReader.all;
import static dk.s4.hl7.cda.convert.decode.CdaXmlReader.first;
import static dk.s4.hl7.cda.convert.decode.CdaXmlReader.text;

import org.w3c.dom.Element;

public class PersonIdentity {

    private final String familyName;
    private final String[] givenNames;

    public PersonIdentity(Element name) {
        this.familyName = text(first(name, "family"));
        this.givenNames = all(name, "given").stream().map(given -> text(given)).toArray(String[]::new);
    }

    public String getFamilyName() {
        return familyName;
    }

    public String[] getGivenNames() {
        return givenNames;
    }
}
