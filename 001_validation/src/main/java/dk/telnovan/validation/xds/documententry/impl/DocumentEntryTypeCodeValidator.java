/*
 * Requires a type code on the document entry and, when a TypeCodeValidation is given, turns it
 * into a CodeModel of scheme name, code and display text so the shared code rules apply.
 */
package dk.telnovan.validation.xds.documententry.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.impl.TypeCodeValidation;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.xds.XDSDocument;

public class DocumentEntryTypeCodeValidator extends AbstractValidatorImpl<XDSDocument> {

    /**
     * Optional; when it is null, only the presence of the type code is checked.
     */
    private TypeCodeValidation typeCodeValidation;

    public DocumentEntryTypeCodeValidator(TypeCodeValidation typeCodeValidation) {
        this.typeCodeValidation = typeCodeValidation;
    }

    @Override
    protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
        var validationResultSet = new ValidationResultSet();
        if (input == null || input.getDocument() == null || input.getDocument().getDocumentEntry() == null) {
            return validationResultSet;
        }
        if ( input.getDocument().getDocumentEntry().getTypeCode() == null ) {
           validationResultSet.addValidationResult(StandardValidationError.DOCUMENTENTRY_TYPE_CODE_NOT_SPECIFIED, validationLevel);
        } else {
            if (typeCodeValidation != null) {
                var code = input.getDocument().getDocumentEntry().getTypeCode();
                // The display name wraps a value and may be absent; only its value, or null, is
                // passed on.
                var displayName = code.getDisplayName() == null ? null : code.getDisplayName().getValue();
                // The scheme name serves as the code system here, whereas the patient ID checks
                // use the assigning authority's universal ID.
                var stringModelValidation = typeCodeValidation.validate(new CodeModel(code.getSchemeName(), code.getCode(), displayName), validationLevel);
                validationResultSet.addValidationResults(stringModelValidation.getValidationResults());
            }
        }
        return validationResultSet;
    }

}
