/*
 * Requires a document entry to carry at least one confidentiality code, and passes every code to
 * an injected ConfidentialityCodeValidation. A null or empty list gives a single not-specified
 * error. Otherwise each non-null code becomes a CodeModel of scheme name, code and display text,
 * and the delegate's results for all codes are merged. A null delegate leaves only the presence
 * check.
 */
package dk.telnovan.validation.xds.documententry.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.impl.ConfidentialityCodeValidation;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.xds.XDSDocument;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.Code;

/**
 * Validate the Confidentiality code.
 */
public class DocumentEntryConfidentialityCodeValidator extends AbstractValidatorImpl<XDSDocument> {
    /**
     * May be null, which limits the check to presence of the list.
     */
    private ConfidentialityCodeValidation confidentialityCodeValidation;

    public DocumentEntryConfidentialityCodeValidator(ConfidentialityCodeValidation confidentialityCodeValidation) {
        this.confidentialityCodeValidation = confidentialityCodeValidation;
    }

    @Override
    protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();

        if(input != null && input.getDocument() != null && input.getDocument().getDocumentEntry() != null) {

            // A null or empty list adds one error, and the delegate is not consulted at all.
            if(input.getDocument().getDocumentEntry().getConfidentialityCodes() == null || input.getDocument().getDocumentEntry().getConfidentialityCodes().size() < 1) {

                // Confidentiality code not set
                validationResultSet.addValidationResult(StandardValidationError.DOCUMENTENTRY_CONFIDENTIALITY_CODE_NOT_SPECIFIED, validationLevel);

            } else {

                // Confidentiality code set
                if(confidentialityCodeValidation != null) {

                    // Validate all the confidentiality codes!
                    for(Code confidentialityCode : input.getDocument().getDocumentEntry().getConfidentialityCodes()) {
                        // Null codes inside a non-empty list are skipped without an error, unlike
                        // the event-code check, which reports them.
                        if(confidentialityCode != null) {

                            // The plain display text is taken from its wrapper, or null when no
                            // display name is set.
                            String displayName = confidentialityCode.getDisplayName() == null ? null : confidentialityCode.getDisplayName().getValue();

                            // Every code is sent to the delegate even after an earlier one failed,
                            // so the result set can hold errors for several codes.
                            ValidationResultSet vrs = confidentialityCodeValidation.validate(new CodeModel(confidentialityCode.getSchemeName(), confidentialityCode.getCode(), displayName), validationLevel);
                            validationResultSet.addValidationResults(vrs.getValidationResults());
                        }
                    }

                    // We could break at the first, but we continue to ensure all codes are concrete
                }
            }
        }

        return validationResultSet;
    }
}
