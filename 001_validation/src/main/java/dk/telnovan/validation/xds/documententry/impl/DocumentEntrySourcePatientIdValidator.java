/*
 * Requires a source patient ID on the document entry and, when a PatientIdCodeValidation is given,
 * maps that ID to a CodeModel and merges that validation's results. It follows the same flow as
 * the patient ID check but reads the source patient ID and reports its own not-specified error.
 */
package dk.telnovan.validation.xds.documententry.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.impl.PatientIdCodeValidation;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.xds.XDSDocument;

public class DocumentEntrySourcePatientIdValidator extends AbstractValidatorImpl<XDSDocument> {

    /**
     * Optional; when it is null, only the presence of the source patient ID is checked.
     */
    private PatientIdCodeValidation patientIdCodeValidation;

    public DocumentEntrySourcePatientIdValidator(PatientIdCodeValidation patientIdCodeValidation) {
        this.patientIdCodeValidation = patientIdCodeValidation;
    }

    @Override
    protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
        var validationResultSet = new ValidationResultSet();
        // Without input, document or entry there is nothing to validate, so an empty set is
        // returned.
        if (input == null || input.getDocument() == null || input.getDocument().getDocumentEntry() == null) {
            return validationResultSet;
        }
        if ( input.getDocument().getDocumentEntry().getSourcePatientId() == null ) {
            validationResultSet.addValidationResult(StandardValidationError.DOCUMENTENTRY_SOURCE_PATIENT_ID_NOT_SPECIFIED, validationLevel);
        } else {
            var patientId = input.getDocument().getDocumentEntry().getSourcePatientId();
            if (patientIdCodeValidation != null) {
                // The assigning authority's universal ID becomes the code system and the ID
                // becomes the code; the display name is left null.
                var codeModelValidationResultSet = patientIdCodeValidation.validate(new CodeModel(patientId.getAssigningAuthority() == null ? null : patientId.getAssigningAuthority().getUniversalId(), patientId.getId(), null), validationLevel);
                validationResultSet.addValidationResults(codeModelValidationResultSet.getValidationResults());
            }
        }
        return validationResultSet;
    }

}
