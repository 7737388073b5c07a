/*
 * Requires a document entry's class code to be present, and hands it to an injected
 * ClassCodeValidation to check its content. validateInternal adds a not-specified error when the
 * code is null. Otherwise it turns the library Code into a CodeModel of scheme name, code and
 * display text and merges the delegate's results. With no delegate, only presence is checked.
 */
package dk.telnovan.validation.xds.documententry.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.impl.ClassCodeValidation;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.xds.XDSDocument;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.Code;

/**
 * Validates the Class Code in XDSDocument.
 */
public class DocumentEntryClassCodeValidator extends AbstractValidatorImpl<XDSDocument> {
    /**
     * May be null; the guard in validateInternal then skips the content check.
     */
    private ClassCodeValidation classCodeValidation;

    public DocumentEntryClassCodeValidator(ClassCodeValidation classCodeValidation) {
        this.classCodeValidation = classCodeValidation;
    }

    @Override
    protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();

        // Perform validation
        if(input != null && input.getDocument() != null && input.getDocument().getDocumentEntry() != null) {

            // Code
            if(input.getDocument().getDocumentEntry().getClassCode() == null) {
                // When the code is missing the delegate is never called, so this is the only error
                // the method can add in that case.
                validationResultSet.addValidationResult(StandardValidationError.DOCUMENTENTRY_CLASS_CODE_NOT_SPECIFIED, validationLevel);
            } else {

                // Let the validation of the code be delegated to an implementation.
                // If no implementation has been provided, we don't validate the code.
                if(classCodeValidation != null) {
                    Code classCode = input.getDocument().getDocumentEntry().getClassCode();
                    // The display name is a wrapper object; its plain value is taken, or null when
                    // no display name is set.
                    String displayName = classCode.getDisplayName() == null ? null : classCode.getDisplayName().getValue();
                    // The scheme name fills the code-system position of the CodeModel, followed by
                    // the code itself and the display text.
                    ValidationResultSet vrs = classCodeValidation.validate(new CodeModel(classCode.getSchemeName(), classCode.getCode(),displayName), validationLevel);
                    // The delegate's results are merged into this set unchanged.
                    validationResultSet.addValidationResults(vrs.getValidationResults());
                }
            }



        }

        return validationResultSet;
    }
}
