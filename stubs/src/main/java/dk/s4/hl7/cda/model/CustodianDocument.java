/*
 * Stand-in for the CDA builder library, which no registry here serves (see README): a decoded CDA
 * document with its custodian, read from
 * custodian/assignedCustodian/representedCustodianOrganization.
 */
package dk.s4.hl7.cda.model;

import static dk.s4.hl7.cda.convert.decode.CdaXmlReader.first;

import org.w3c.dom.Element;

public abstract class CustodianDocument {

    private final OrganizationIdentity custodianIdentity;

    protected CustodianDocument(Element clinicalDocument) {
        Element organization = first(clinicalDocument, "custodian/assignedCustodian/representedCustodianOrganization");
        this.custodianIdentity = organization == null ? null : new OrganizationIdentity(organization);
    }

    public OrganizationIdentity getCustodianIdentity() {
        return custodianIdentity;
    }
}
