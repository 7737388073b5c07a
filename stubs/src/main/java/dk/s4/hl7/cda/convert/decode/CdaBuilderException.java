/*
 * Stand-in for the CDA builder library, which no registry here serves (see README): thrown when a
 * text is no readable CDA ClinicalDocument.
 */
package dk.s4.hl7.cda.convert.decode;

public class CdaBuilderException extends RuntimeException {

    public CdaBuilderException(String message) {
        super(message);
    }

    public CdaBuilderException(String message, Throwable cause) {
        super(message, cause);
    }
}
