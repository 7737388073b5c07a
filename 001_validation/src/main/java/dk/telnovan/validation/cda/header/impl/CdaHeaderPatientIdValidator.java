/*
 * Requires the CDA header's patient to carry an id, then checks that id with the configured
 * patient id checker. A missing patient and a patient without an id are reported with the same
 * single error.
 */
package dk.telnovan.validation.cda.header.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.impl.PatientIdCodeValidation;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.xds.XDSDocument;
import dk.s4.hl7.cda.model.ID;

public class CdaHeaderPatientIdValidator extends AbstractValidatorImpl<XDSDocument> {

    /**
     * May be null; then only presence is checked.
     */
    private PatientIdCodeValidation patientIdCodeValidation;

    public CdaHeaderPatientIdValidator(PatientIdCodeValidation patientIdCodeValidation) {
        this.patientIdCodeValidation = patientIdCodeValidation;
    }

    @Override
    protected ValidationResultSet validateInternal(XDSDocument model, int validationLevel) {

        ValidationResultSet validationResultSet = new ValidationResultSet();

        if (model == null || model.getCdaHeader() == null)
            return validationResultSet;

        // Either the patient or its id missing gives one NOT_SPECIFIED error and stops the check.
        if (model.getCdaHeader().getPatient() == null || model.getCdaHeader().getPatient().getId() == null) {
            validationResultSet.addValidationResult(StandardValidationError.CDA_HEADER_PATIENT_ID_NOT_SPECIFIED, validationLevel);
            return validationResultSet;
        }

        // Validate code

        ID patientId = model.getCdaHeader().getPatient().getId();
        if (patientIdCodeValidation != null) {
            // The ID's root is passed as the code system and its extension as the code. The
            // display name is null because an ID carries none.
            ValidationResultSet codeModelValidation = patientIdCodeValidation.validate(new CodeModel(patientId.getRoot(), patientId.getExtension(), null), validationLevel);
            validationResultSet.addValidationResults(codeModelValidation.getValidationResults());
        }

        return validationResultSet;
    }

}
