/*
 * Stand-in for the CDA builder library, which no registry here serves (see README): an instance
 * identifier (II) of a CDA document.
 */
package dk.s4.hl7.cda.model;

public class ID {

    private final String root;
    private final String extension;
    private final String authorityName;

    public ID(String root, String extension, String authorityName) {
        this.root = root;
        this.extension = extension;
        this.authorityName = authorityName;
    }

    public String getRoot() {
        return root;
    }

    public String getExtension() {
        return extension;
    }

    public String getAuthorityName() {
        return authorityName;
    }
}
