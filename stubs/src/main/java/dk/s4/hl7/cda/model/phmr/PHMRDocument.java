/*
 * Stand-in for the CDA builder library, which no registry here serves (see README): a decoded
 * PHMR document.
 */
package dk.s4.hl7.cda.model.phmr;

import dk.s4.hl7.cda.model.CustodianDocument;

import org.w3c.dom.Element;

public class PHMRDocument extends CustodianDocument {

    public PHMRDocument(Element clinicalDocument) {
        super(clinicalDocument);
    }
}
