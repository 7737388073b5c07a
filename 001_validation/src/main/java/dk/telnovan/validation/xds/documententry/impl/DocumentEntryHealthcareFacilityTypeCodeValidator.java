/*
 * Requires a document entry's healthcare facility type code to be present, and hands it to an
 * injected HealthcareFacilityTypeCodeValidation to check its content. validateInternal adds a
 * not-specified error when the code is null. Otherwise it turns the library Code into a CodeModel
 * of scheme name, code and display text and merges the delegate's results. A null input, document
 * or entry gives an empty set, and a null delegate leaves only the presence check.
 */
package dk.telnovan.validation.xds.documententry.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.impl.HealthcareFacilityTypeCodeValidation;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.xds.XDSDocument;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.Code;

/**
 * Validates the Healthcare Facility Type Code in XDSDocument.
 */
public class DocumentEntryHealthcareFacilityTypeCodeValidator extends AbstractValidatorImpl<XDSDocument> {
    /**
     * May be null; the guard in validateInternal then skips the content check.
     */
    private HealthcareFacilityTypeCodeValidation healthcareFacilityTypeCodeValidation;

    public DocumentEntryHealthcareFacilityTypeCodeValidator(HealthcareFacilityTypeCodeValidation healthcareFacilityTypeCodeValidation) {
        this.healthcareFacilityTypeCodeValidation = healthcareFacilityTypeCodeValidation;
    }

    @Override
    protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();

        // Perform validation
        if(input != null && input.getDocument() != null && input.getDocument().getDocumentEntry() != null) {

            // Code
            if(input.getDocument().getDocumentEntry().getHealthcareFacilityTypeCode() == null) {
                // When the code is missing the delegate is never called, so this single error is
                // all that is added.
                validationResultSet.addValidationResult(StandardValidationError.DOCUMENTENTRY_HEALTHCAREFACILITY_TYPE_CODE_NOT_SPECIFIED, validationLevel);
            } else {

                // Let the validation of the code be delegated to an implementation.
                // If no implementation has been provided, we don't validate the code.
                if(healthcareFacilityTypeCodeValidation != null) {
                    Code healtcareFacilityTypeCode = input.getDocument().getDocumentEntry().getHealthcareFacilityTypeCode();
                    // The plain display text is taken from its wrapper, or null when no display
                    // name is set.
                    String displayName = healtcareFacilityTypeCode.getDisplayName() == null ? null : healtcareFacilityTypeCode.getDisplayName().getValue();
                    // The scheme name fills the code-system position of the CodeModel, followed by
                    // the code and the display text.
                    ValidationResultSet vrs = healthcareFacilityTypeCodeValidation.validate(new CodeModel(healtcareFacilityTypeCode.getSchemeName(), healtcareFacilityTypeCode.getCode(),displayName), validationLevel);
                    // The delegate's results are merged into this set unchanged.
                    validationResultSet.addValidationResults(vrs.getValidationResults());
                }

            }
        }

        return validationResultSet;
    }
}
