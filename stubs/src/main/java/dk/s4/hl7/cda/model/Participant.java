/*
 * Stand-in for the CDA builder library, which no registry here serves (see README): an author or
 * legal authenticator of a CDA document, read from its assignedAuthor or assignedEntity (id and
 * assignedPerson/name).
 */
package dk.s4.hl7.cda.model;

import static dk.s4.hl7.cda.convert.decode.CdaXmlReader.first;
import static dk.s4.hl7.cda.convert.decode.CdaXmlReader.id;

import org.w3c.dom.Element;

public class Participant {

    private final ID id;
    private final PersonIdentity personIdentity;

    public Participant(Element assigned) {
        this.id = id(first(assigned, "id"));
        Element person = first(assigned, "assignedPerson");
        this.personIdentity = person == null ? null : new PersonIdentity(first(person, "name"));
    }

    public ID getId() {
        return id;
    }

    public PersonIdentity getPersonIdentity() {
        return personIdentity;
    }
}
