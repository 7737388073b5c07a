/*
 * Reports a missing author name, but only when an author person exists; a header with no author
 * person passes with an empty result.
 */
package dk.telnovan.validation.cda.header.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.xds.XDSDocument;

public class CdaHeaderAuthorPersonValidator extends AbstractValidatorImpl<XDSDocument> {

    @Override
    protected ValidationResultSet validateInternal(XDSDocument model, int validationLevel) {

        ValidationResultSet validationResultSet = new ValidationResultSet();

        if (model == null || model.getCdaHeader() == null)
            return validationResultSet;

        // The family name must be non-null and there must be at least one given name. For example,
        // a given-names array of length 0 fails and one with a single entry passes. Empty strings
        // are not looked at.
        if (model.getCdaHeader().getAuthorperson() != null &&
                (model.getCdaHeader().getAuthorperson().getFamilyName() == null
                        || model.getCdaHeader().getAuthorperson().getGivenNames() == null
                        || model.getCdaHeader().getAuthorperson().getGivenNames().length < 1)) {
            validationResultSet.addValidationResult(StandardValidationError.NAME_AUTHOR_PERSON_NOT_SPECIFIED, validationLevel);
        }

        return validationResultSet;
    }

}
