/*
 * Reports a missing source patient id and otherwise checks the header's source patient id coded
 * value with the patient id checker. Presence is judged on the patient's own id and on
 * getSourcePatientId(), from which the value checked is taken.
 */
package dk.telnovan.validation.cda.header.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.impl.PatientIdCodeValidation;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.xds.XDSDocument;
import dk.s4.hl7.cda.model.CodedValue;

public class CdaHeaderSourcePatientIdValidator extends AbstractValidatorImpl<XDSDocument> {

    /**
     * The same patient id checker as the patient id validator receives from the factory; may be
     * null.
     */
    private PatientIdCodeValidation patientIdCodeValidation;

    public CdaHeaderSourcePatientIdValidator(PatientIdCodeValidation patientIdCodeValidation) {
        this.patientIdCodeValidation = patientIdCodeValidation;
    }

    @Override
    protected ValidationResultSet validateInternal(XDSDocument model, int validationLevel) {

        ValidationResultSet validationResultSet = new ValidationResultSet();

        if (model == null || model.getCdaHeader() == null)
            return validationResultSet;

        // The presence rule of the patient id validator, extended to the source patient id, but it
        // records the SOURCE_PATIENT_ID error instead.
        if (model.getCdaHeader().getPatient() == null || model.getCdaHeader().getPatient().getId() == null || model.getCdaHeader().getSourcePatientId() == null)
        {
            validationResultSet.addValidationResult(StandardValidationError.CDA_HEADER_SOURCE_PATIENT_ID_NOT_SPECIFIED, validationLevel);
            return validationResultSet;
        }

        // Validate code
        CodedValue patientId = model.getCdaHeader().getSourcePatientId();
        if (patientIdCodeValidation != null) {
            // The coded value's code system and code become the CodeModel. The display name is
            // passed as null, so it plays no part in the check.
            ValidationResultSet codeModelValidation = patientIdCodeValidation.validate(new CodeModel(patientId.getCodeSystem(), patientId.getCode(), null), validationLevel);
            validationResultSet.addValidationResults(codeModelValidation.getValidationResults());
        }

        return validationResultSet;
    }

}
