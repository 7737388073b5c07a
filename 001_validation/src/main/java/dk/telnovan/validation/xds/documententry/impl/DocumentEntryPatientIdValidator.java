/*
 * Requires a patient ID on the document entry and, given a PatientIdCodeValidation, converts that
 * ID to a CodeModel so the shared code checks apply. The assigning authority's universal ID
 * becomes the code system, the ID becomes the code, and no display name is passed.
 */
package dk.telnovan.validation.xds.documententry.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.impl.PatientIdCodeValidation;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.xds.XDSDocument;

public class DocumentEntryPatientIdValidator extends AbstractValidatorImpl<XDSDocument> {

    /**
     * Optional; when it is null, only the presence of the patient ID is checked.
     */
    private PatientIdCodeValidation patientIdCodeValidation;

    public DocumentEntryPatientIdValidator(PatientIdCodeValidation patientIdCodeValidation) {
        this.patientIdCodeValidation = patientIdCodeValidation;
    }

    @Override
    protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
        var validationResultSet = new ValidationResultSet();
        if (input == null || input.getDocument() == null || input.getDocument().getDocumentEntry() == null) {
            // Missing input, document or entry is not reported; an empty set is returned.
            return validationResultSet;
        }
        if ( input.getDocument().getDocumentEntry().getPatientId() == null ) {
            validationResultSet.addValidationResult(StandardValidationError.DOCUMENTENTRY_PATIENT_ID_NOT_SPECIFIED, validationLevel);
        } else {
            var patientId = input.getDocument().getDocumentEntry().getPatientId();
            if (patientIdCodeValidation != null) {
                // The delegate's result set is built from a fresh CodeModel on each call, and its
                // results are merged into this set unchanged.
                var codeModelValidationResultSet = patientIdCodeValidation.validate(new CodeModel(patientId.getAssigningAuthority() == null ? null : patientId.getAssigningAuthority().getUniversalId(), patientId.getId(), null), validationLevel);
                validationResultSet.addValidationResults(codeModelValidationResultSet.getValidationResults());
            }
        }
        return validationResultSet;
    }
}
