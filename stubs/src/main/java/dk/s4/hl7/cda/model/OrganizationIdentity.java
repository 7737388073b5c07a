/*
 * Stand-in for the CDA builder library, which no registry here serves (see README): the custodian
 * organisation of a CDA document.
 */
package dk.s4.hl7.cda.model;

import static dk.s4.hl7.cda.convert.decode.CdaXmlReader.first;
import static dk.s4.hl7.cda.convert.decode.CdaXmlReader.id;

import org.w3c.dom.Element;

public class OrganizationIdentity {

    private final ID id;

    public OrganizationIdentity(Element organization) {
        this.id = id(first(organization, "id"));
    }

    public ID getId() {
        return id;
    }
}
