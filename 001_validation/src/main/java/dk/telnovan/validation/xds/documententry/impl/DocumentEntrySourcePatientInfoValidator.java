/*
 * Checks the source patient info of a document entry. The required flag decides whether the info
 * may be absent; when it is present, its name, date of birth and gender are each checked. These
 * three checks are independent, so one call can report up to three errors.
 */
package dk.telnovan.validation.xds.documententry.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.xds.XDSDocument;

public class DocumentEntrySourcePatientInfoValidator extends AbstractValidatorImpl<XDSDocument> {

    /**
     * When false, an absent source patient info is accepted; when true, its absence is reported.
     */
    private final boolean required;

    public DocumentEntrySourcePatientInfoValidator(boolean required) {
        this.required = required;
    }

    @Override
    protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
        var validationResultSet = new ValidationResultSet();
        if (input == null || input.getDocument() == null || input.getDocument().getDocumentEntry() == null) {
            return validationResultSet;
        }
        // Optional and absent, so there is nothing more to check.
        if ( required == false && input.getDocument().getDocumentEntry().getSourcePatientInfo() == null ) {
            return validationResultSet;
        }
        // Reached only when required is true or the info is present. Here it covers the
        // required-and-absent case and returns early, because the field checks below read from the
        // info object.
        if (input.getDocument().getDocumentEntry().getSourcePatientInfo() == null) {
            validationResultSet.addValidationResult(StandardValidationError.DOCUMENTENTRY_SOURCE_PATIENT_INFO_NOT_SPECIFIED, validationLevel);
            return validationResultSet;
        }
        // A name missing either the family or the given name counts as no name; other name parts
        // are not examined.
        if (input.getDocument().getDocumentEntry().getSourcePatientInfo().getName() == null ||
                input.getDocument().getDocumentEntry().getSourcePatientInfo().getName().getFamilyName() == null ||
                input.getDocument().getDocumentEntry().getSourcePatientInfo().getName().getGivenName() == null) {
            validationResultSet.addValidationResult(StandardValidationError.DOCUMENTENTRY_SOURCE_PATIENT_NAME_NOT_SPECIFIED, validationLevel);
        }
        if (input.getDocument().getDocumentEntry().getSourcePatientInfo().getDateOfBirth() == null ) {
            validationResultSet.addValidationResult(StandardValidationError.DOCUMENTENTRY_SOURCE_PATIENT_BIRTH_NOT_SPECIFIED, validationLevel);
        }
        if (input.getDocument().getDocumentEntry().getSourcePatientInfo().getGender() == null ) {
            validationResultSet.addValidationResult(StandardValidationError.DOCUMENTENTRY_SOURCE_PATIENT_GENDER_NOT_SPECIFIED, validationLevel);
        }
        return validationResultSet;
    }
}
