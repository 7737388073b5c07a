/*
 * Checks the document entry size against its entry type. On-demand entries must not state a
 * positive size, and stable entries must state a non-zero size. Entries without a type, or with
 * any other type, are not checked here.
 */
package dk.telnovan.validation.xds.documententry.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.xds.XDSDocument;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntryType;

public class DocumentEntrySizeValidator extends AbstractValidatorImpl<XDSDocument> {

    @Override
    protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
        var validationResultSet = new ValidationResultSet();
        if (input == null || input.getDocument() == null || input.getDocument().getDocumentEntry() == null) {
            return validationResultSet;
        }
        if ( input.getDocument().getDocumentEntry().getType() != null ) {
            // For ON_DEMAND, a null, zero or negative size passes; only a size above zero is
            // reported.
            if ( input.getDocument().getDocumentEntry().getType().equals(DocumentEntryType.ON_DEMAND) && input.getDocument().getDocumentEntry().getSize() != null && input.getDocument().getDocumentEntry().getSize() > 0 ) {
                validationResultSet.addValidationResult(StandardValidationError.DOCUMENTENTRY_SIZE_SPECIFIED, validationLevel);
                return validationResultSet;
            } else if (  input.getDocument().getDocumentEntry().getType().equals(DocumentEntryType.STABLE) && ( input.getDocument().getDocumentEntry().getSize() == null || input.getDocument().getDocumentEntry().getSize() == 0) ) {
                validationResultSet.addValidationResult(StandardValidationError.DOCUMENTENTRY_SIZE_NOT_SPECIFIED, validationLevel);
                return validationResultSet;
            }
        }
        return validationResultSet;
    }
}
