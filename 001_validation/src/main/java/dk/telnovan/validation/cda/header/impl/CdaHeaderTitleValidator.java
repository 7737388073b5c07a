/*
 * Requires a title in the CDA header and passes it as a String to the configured title checker,
 * adding that checker's results.
 */
package dk.telnovan.validation.cda.header.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.impl.TitleValidation;
import dk.telnovan.validation.xds.XDSDocument;

public class CdaHeaderTitleValidator extends AbstractValidatorImpl<XDSDocument> {

    /**
     * May be null; then only the presence of the title is checked.
     */
    private TitleValidation titleValidation;

    public CdaHeaderTitleValidator(TitleValidation titleValidation) {
        this.titleValidation = titleValidation;
    }

    @Override
    protected ValidationResultSet validateInternal(XDSDocument model, int validationLevel) {

        ValidationResultSet validationResultSet = new ValidationResultSet();

        if (model == null || model.getCdaHeader() == null)
            return validationResultSet;

        // Only a null title counts as missing. One error is recorded and the checker is not
        // called.
        if (model.getCdaHeader().getTitle() == null) {
            validationResultSet.addValidationResult(StandardValidationError.CDA_HEADER_TITLE_NOT_SPECIFIED, validationLevel);
            return validationResultSet;
        }

        String title = model.getCdaHeader().getTitle();
        if (titleValidation != null) {
            // The title is passed unchanged at the caller's validation level, so any rule on its
            // content lives in the checker.
            ValidationResultSet codeModelValidation = titleValidation.validate(title, validationLevel);
            validationResultSet.addValidationResults(codeModelValidation.getValidationResults());
        }

        return validationResultSet;
    }
}
