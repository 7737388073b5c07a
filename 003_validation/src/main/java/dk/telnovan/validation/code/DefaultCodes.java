package dk.telnovan.validation.code;

/**
 * Defines default code systems and codes to be used in {@link ConfigCodeModel}.
 * 
 */
public class DefaultCodes {
	// Class Code: Class of care
	public static final String CLASSCODE_OID = "1.2.208.184.100.9";
	
	// Confidentiality (High/Normal/Low)
	public static final String CONFIDENTIALITYCODE_OID = "2.16.840.1.113883.5.25";
	public static final String CONFIDENTIALITYCODE_CODE = "N"; // Normal
		
	// Healthcare facility type code: List of SOR codes
	public static final String SOR_OID = "1.2.208.176.1.1"; // SOR
	 
	// Yder numbers (practicing physician codes)
	public static final String YDERNUMMER_OID = "1.2.208.176.1.4"; // Yder
	 
	// Person identifiers aka CPR numbers
	public static final String CPR_OID = "1.2.208.176.1.2";
}
