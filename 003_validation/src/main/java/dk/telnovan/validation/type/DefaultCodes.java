/*
 * Shared string constants: OIDs for the class code, confidentiality code, SOR, ydernummer and CPR
 * code systems, plus the default confidentiality code.
 */
package dk.telnovan.validation.type;

public class DefaultCodes {
    public static final String CLASSCODE_OID = "1.2.208.184.100.9";
    public static final String CONFIDENTIALITYCODE_OID = "2.16.840.1.113883.5.25"; //HL7 Confidentiality OID
    public static final String CONFIDENTIALITYCODE_CODE = "N";
    public static final String SOR_OID = "1.2.208.176.1.1";
    public static final String YDERNUMMER_OID = "1.2.208.176.1.4";
    public static final String CPR_OID = "1.2.208.176.1.2";
}
