/*
 * Stand-in for the CDA builder library, which no registry here serves (see README): a decoded APD
 * v2 (appointment) document. The appointment id is read from componentOf/encompassingEncounter/id
 * and the service start time from documentationOf/serviceEvent/effectiveTime/low.
 */
package dk.s4.hl7.cda.model.apd.v20;

import static dk.s4.hl7.cda.convert.decode.CdaXmlReader.first;
import static dk.s4.hl7.cda.convert.decode.CdaXmlReader.id;
import static dk.s4.hl7.cda.convert.decode.CdaXmlReader.time;

import dk.s4.hl7.cda.model.CustodianDocument;
import dk.s4.hl7.cda.model.ID;

import java.util.Date;

import org.w3c.dom.Element;

public class AppointmentDocument extends CustodianDocument {

    private final ID appointmentId;
    private final Date serviceStartTime;

    public AppointmentDocument(Element clinicalDocument) {
        super(clinicalDocument);
        this.appointmentId = id(first(clinicalDocument, "componentOf/encompassingEncounter/id"));
        this.serviceStartTime = time(first(clinicalDocument, "documentationOf/serviceEvent/effectiveTime/low"));
    }

    public ID getAppointmentId() {
        return appointmentId;
    }

    public Date getServiceStartTime() {
        return serviceStartTime;
    }
}
