/*
 * Requires a document entry's format code to be present, and hands it to an injected
 * FormatCodeValidation to check its content. validateInternal adds a not-specified error when the
 * code is null. Otherwise it converts the library Code into a CodeModel of scheme name, code and
 * display text and merges the delegate's results. A null delegate limits the check to presence.
 */
package dk.telnovan.validation.xds.documententry.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.impl.FormatCodeValidation;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.xds.XDSDocument;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.Code;

/**
 * Validates the Format Code in XDSDocument.
 */
public class DocumentEntryFormatCodeValidator extends AbstractValidatorImpl<XDSDocument> {
    /**
     * May be null; the guard in validateInternal then skips the content check.
     */
    private FormatCodeValidation formatCodeValidation;

    public DocumentEntryFormatCodeValidator(FormatCodeValidation formatCodeValidation) {
        this.formatCodeValidation = formatCodeValidation;
    }

    @Override
    protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();

        // Perform validation
        if(input != null && input.getDocument() != null && input.getDocument().getDocumentEntry() != null) {

            // Code
            if(input.getDocument().getDocumentEntry().getFormatCode() == null) {
                // When the code is missing the delegate is never called, so this is the only error
                // added in that case.
                validationResultSet.addValidationResult(StandardValidationError.DOCUMENTENTRY_FORMAT_CODE_NOT_SPECIFIED, validationLevel);
            } else {

                // Let the validation of the code be delegated to an implementation.
                // If no implementation has been provided, we don't validate the code.
                if(formatCodeValidation != null) {
                    Code formatCode = input.getDocument().getDocumentEntry().getFormatCode();
                    // The plain display text is taken from its wrapper, or null when no display
                    // name is set.
                    String displayName = formatCode.getDisplayName() == null ? null : formatCode.getDisplayName().getValue();
                    // The scheme name fills the code-system position of the CodeModel, followed by
                    // the code and the display text.
                    ValidationResultSet vrs = formatCodeValidation.validate(new CodeModel(formatCode.getSchemeName(), formatCode.getCode(),displayName), validationLevel);
                    validationResultSet.addValidationResults(vrs.getValidationResults());
                }

            }
        }

        return validationResultSet;
    }
}
