/*
 * Checks that the CDA header describes its patient with a name, a birth date and a gender. Each
 * missing item is reported separately, so one call can return several errors.
 */
package dk.telnovan.validation.cda.header.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.xds.XDSDocument;

public class CdaHeaderSourcePatientInfoValidator extends AbstractValidatorImpl<XDSDocument> {

    @Override
    protected ValidationResultSet validateInternal(XDSDocument model, int validationLevel) {

        ValidationResultSet validationResultSet = new ValidationResultSet();

        if (model == null || model.getCdaHeader() == null)
            return validationResultSet;

        // Without a patient, one info error is recorded and the name, birth date and gender checks
        // are skipped.
        if (model.getCdaHeader().getPatient() == null) {
            validationResultSet.addValidationResult(StandardValidationError.CDA_HEADER_SOURCE_PATIENT_INFO_NOT_SPECIFIED, validationLevel);
            return validationResultSet;
        }

        // A family name and at least one given name are required. A given-names array of length 0
        // fails just like a null one.
        if (model.getCdaHeader().getPatient().getFamilyName() == null
                || model.getCdaHeader().getPatient().getGivenNames() == null
                || model.getCdaHeader().getPatient().getGivenNames().length < 1) {
            validationResultSet.addValidationResult(StandardValidationError.CDA_HEADER_SOURCE_PATIENT_NAME_NOT_SPECIFIED, validationLevel);
        }

        // Birth date and gender are checked independently of the name. A patient with no name,
        // birth date or gender therefore yields three errors.
        if (model.getCdaHeader().getPatient().getBirthDate() == null) {
            validationResultSet.addValidationResult(StandardValidationError.CDA_HEADER_SOURCE_PATIENT_BIRTH_NOT_SPECIFIED, validationLevel);
        }

        if (model.getCdaHeader().getPatient().getGender() == null) {
            validationResultSet.addValidationResult(StandardValidationError.CDA_HEADER_SOURCE_PATIENT_GENDER_NOT_SPECIFIED, validationLevel);
        }

        return validationResultSet;
    }

}
