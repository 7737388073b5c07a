/*
 * Holds one coded value as a code system, a value and a display name that cannot be changed after
 * construction; any of them may be null, and the checkers treat null as unspecified.
 */
package dk.telnovan.validation.code;

public class CodeModel {

	private String codeSystem;
	private String value;
	private String displayName;

	/**
	 * 
	 * @param codeSystem OID
	 * @param value
	 * @param displayName
	 */
	public CodeModel(String codeSystem, String value, String displayName) {
		this.codeSystem = codeSystem;
		this.value = value;
		this.displayName = displayName;
	}

	public String getCodeSystem() {
		return codeSystem;
	}

	public String getValue() {
		return value;
	}

	public String getDisplayName() {
		return displayName;
	}
	
}
