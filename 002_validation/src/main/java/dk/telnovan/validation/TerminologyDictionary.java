/*
 * Holds one LegalCodeChecker for each kind of document code and hands them to callers such as the
 * code validators, which skip the legal-code check when given null. The no-argument constructor
 * fills only the class, confidentiality, organisation and patient-id checkers with list checkers,
 * and the other five stay null until their setters are called. Each default checker accepts an
 * input that matches any of its patterns, where a null field on either side matches anything, and
 * otherwise reports the one error it was built with.
 */
package dk.telnovan.validation;

import dk.telnovan.validation.code.CodeModel;

import java.util.Arrays;

public class TerminologyDictionary {
	/**
	 * Public so validators can share them; for example, OrganisationCodeValidation compares the
	 * code system against YDERNUMMER_OID to decide whether its length and digit rule applies.
	 */
	public static final String CLASSCODE_OID = "1.2.208.184.100.9";
	public static final String CONFIDENTIALITYCODE_OID = "2.16.840.1.113883.5.25";
	public static final String CONFIDENTIALITYCODE_CODE = "N"; // code value within the confidentiality code system

	public static final String SOR_OID = "1.2.208.176.1.1";
	public static final String YDERNUMMER_OID = "1.2.208.176.1.4";
	public static final String CPR_OID = "1.2.208.176.1.2";

	/**
	 * Any of these may be null, which means no list of legal codes applies to that kind of code.
	 */
	private LegalCodeChecker legalCodeCheckerClassCode;
	private LegalCodeChecker legalCodeCheckerConfidentialityCode;
	private LegalCodeChecker legalCodeCheckerEventCode;
	private LegalCodeChecker legalCodeCheckerFormatCode;
	private LegalCodeChecker legalCodeCheckerHealthcareFacilityTypeCode;
	private LegalCodeChecker legalCodeCheckerOrganisationCode;
	private LegalCodeChecker legalCodeCheckerPatientIdCode;
	private LegalCodeChecker legalCodeCheckerPracticeSettingCode;
	private LegalCodeChecker legalCodeCheckerTypeCode;

	/**
	 * Initialises a number of default codeSystems
	 */
	public TerminologyDictionary() {
		// validate classCode
		legalCodeCheckerClassCode = new LegalCodeCheckerAsList(Arrays.asList(
				new CodeModel(CLASSCODE_OID, null, null) // asserts codeSystem is classCode
			), 
			ValidationError.CODE_CLASS_ILLEGAL
		);
		
		// The pattern fixes both code system and value, so an input passes only if each is null or
		// equal: (CONFIDENTIALITYCODE_OID, "N", any name) passes, but the same system with value
		// "R" gets CODE_CONFIDENTIALITY_ILLEGAL.
		legalCodeCheckerConfidentialityCode = new LegalCodeCheckerAsList(Arrays.asList(
				new CodeModel(CONFIDENTIALITYCODE_OID, CONFIDENTIALITYCODE_CODE, null) // asserts codeSystem is HL7ConfidentialityCode and value = N
			), 
			ValidationError.CODE_CONFIDENTIALITY_ILLEGAL
		);

		// There are two patterns, so an input passes if its code system is SOR_OID, YDERNUMMER_OID
		// or null, whatever its value and display name.
		legalCodeCheckerOrganisationCode = new LegalCodeCheckerAsList(Arrays.asList(
				new CodeModel(SOR_OID, null, null),
				new CodeModel(YDERNUMMER_OID, null, null)
			), 
			ValidationError.CODE_ORGANISATION_ILLEGAL
		);

		// Only the code system is fixed, so any value is accepted under CPR_OID.
		legalCodeCheckerPatientIdCode = new LegalCodeCheckerAsList(Arrays.asList(
				new CodeModel(CPR_OID, null, null) // asserts codeSystem is cpr
			), 
			ValidationError.CODE_PATIENT_ILLEGAL
		);
		
	}

	/**
	 * Creates a dictionary without any default codeSystems
	 * @param dontIncludeDefaultCodeSystems
	 */
	public TerminologyDictionary(boolean dontIncludeDefaultCodeSystems) {
	}

	
	/**
	 * This returns null if the dictionary was built with the boolean constructor, which leaves
	 * every checker unset.
	 */
	public LegalCodeChecker getLegalCodeCheckerClassCode() {
		return legalCodeCheckerClassCode;
	}

	public void setLegalCodeCheckerClassCode(LegalCodeChecker legalCodeCheckerClassCode) {
		this.legalCodeCheckerClassCode = legalCodeCheckerClassCode;
	}

	public LegalCodeChecker getLegalCodeCheckerConfidentialityCode() {
		return legalCodeCheckerConfidentialityCode;
	}

	public void setLegalCodeCheckerConfidentialityCode(LegalCodeChecker legalCodeCheckerConfidentialityCode) {
		this.legalCodeCheckerConfidentialityCode = legalCodeCheckerConfidentialityCode;
	}

	/**
	 * Neither constructor sets this checker, so it stays null until its setter is called; the same
	 * holds for the format, healthcare facility type, practice setting and type checkers.
	 */
	public LegalCodeChecker getLegalCodeCheckerEventCode() {
		return legalCodeCheckerEventCode;
	}

	public void setLegalCodeCheckerEventCode(LegalCodeChecker legalCodeCheckerEventCode) {
		this.legalCodeCheckerEventCode = legalCodeCheckerEventCode;
	}

	public LegalCodeChecker getLegalCodeCheckerFormatCode() {
		return legalCodeCheckerFormatCode;
	}

	public void setLegalCodeCheckerFormatCode(LegalCodeChecker legalCodeCheckerFormatCode) {
		this.legalCodeCheckerFormatCode = legalCodeCheckerFormatCode;
	}

	public LegalCodeChecker getLegalCodeCheckerHealthcareFacilityTypeCode() {
		return legalCodeCheckerHealthcareFacilityTypeCode;
	}

	public void setLegalCodeCheckerHealthcareFacilityTypeCode(LegalCodeChecker legalCodeCheckerHealthcareFacilityTypeCode) {
		this.legalCodeCheckerHealthcareFacilityTypeCode = legalCodeCheckerHealthcareFacilityTypeCode;
	}

	public LegalCodeChecker getLegalCodeCheckerOrganisationCode() {
		return legalCodeCheckerOrganisationCode;
	}

	public void setLegalCodeCheckerOrganisationCode(LegalCodeChecker legalCodeCheckerOrganisationCode) {
		this.legalCodeCheckerOrganisationCode = legalCodeCheckerOrganisationCode;
	}

	public LegalCodeChecker getLegalCodeCheckerPatientIdCode() {
		return legalCodeCheckerPatientIdCode;
	}

	public void setLegalCodeCheckerPatientIdCode(LegalCodeChecker legalCodeCheckerPatientIdCode) {
		this.legalCodeCheckerPatientIdCode = legalCodeCheckerPatientIdCode;
	}

	public LegalCodeChecker getLegalCodeCheckerPracticeSettingCode() {
		return legalCodeCheckerPracticeSettingCode;
	}

	public void setLegalCodeCheckerPracticeSettingCode(LegalCodeChecker legalCodeCheckerPracticeSettingCode) {
		this.legalCodeCheckerPracticeSettingCode = legalCodeCheckerPracticeSettingCode;
	}

	public LegalCodeChecker getLegalCodeCheckerTypeCode() {
		return legalCodeCheckerTypeCode;
	}

	public void setLegalCodeCheckerTypeCode(LegalCodeChecker legalCodeCheckerTypeCode) {
		this.legalCodeCheckerTypeCode = legalCodeCheckerTypeCode;
	}

	
}
