/*
 * Stand-in for the CDA builder library, which no registry here serves (see README): a decoded
 * QRD document.
 */
package dk.s4.hl7.cda.model.qrd;

import dk.s4.hl7.cda.model.CustodianDocument;

import org.w3c.dom.Element;

public class QRDDocument extends CustodianDocument {

    public QRDDocument(Element clinicalDocument) {
        super(clinicalDocument);
    }
}
