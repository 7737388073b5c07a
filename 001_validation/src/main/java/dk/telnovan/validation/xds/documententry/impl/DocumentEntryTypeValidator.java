/*
 * Requires the document entry to have a type and, when an expected DocumentEntryType is
 * configured, requires it to equal that value. A missing type and a different type are both
 * reported with the same not-specified error.
 */
package dk.telnovan.validation.xds.documententry.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.xds.XDSDocument;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntryType;

public class DocumentEntryTypeValidator extends AbstractValidatorImpl<XDSDocument> {

    /**
     * Null means any non-null type is accepted; a non-null value is set only through the
     * one-argument constructor.
     */
    private DocumentEntryType exptectedValue;

    /**
     * With this constructor any entry type is accepted, and only its presence is checked.
     */
    public DocumentEntryTypeValidator() {
        exptectedValue = null;
    }

    public DocumentEntryTypeValidator(DocumentEntryType documentEntryType) {
        this.exptectedValue = documentEntryType;
    }


    @Override
    protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
        var validationResultSet = new ValidationResultSet();
        if (input == null || input.getDocument() == null || input.getDocument().getDocumentEntry() == null) {
            return validationResultSet;
        }
        if (input.getDocument().getDocumentEntry().getType() == null) {
            validationResultSet.addValidationResult(StandardValidationError.DOCUMENTENTRY_TYPE_NOT_SPECIFIED, validationLevel);
            return validationResultSet;
        } else {
            if (this.exptectedValue != null) {
                // For example, a validator expecting STABLE that finds ON_DEMAND reports an error
                // and returns at once.
                if (!input.getDocument().getDocumentEntry().getType().equals(this.exptectedValue)) {
                    validationResultSet.addValidationResult(StandardValidationError.DOCUMENTENTRY_TYPE_NOT_SPECIFIED, validationLevel);
                    return validationResultSet;
                }
            }
        }
        return validationResultSet;
    }

}
