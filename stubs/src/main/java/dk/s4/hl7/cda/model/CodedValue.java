/*
 * Stand-in for the CDA builder library, which no registry here serves (see README): a coded value
 * of a CDA document.
 */
package dk.s4.hl7.cda.model;

public class CodedValue {

    private final String code;
    private final String codeSystem;
    private final String displayName;

    public CodedValue(String code, String codeSystem, String displayName) {
        this.code = code;
        this.codeSystem = codeSystem;
        this.displayName = displayName;
    }

    public String getCode() {
        return code;
    }

    public String getCodeSystem() {
        return codeSystem;
    }

    public String getDisplayName() {
        return displayName;
    }
}
