/*
 * Checks a document entry's home community id, as mandatory or optional depending on the required
 * flag given at construction. An absent id is accepted when optional and reported when required. A
 * present id is always passed as a plain string to the injected HomeCommunityIdValidation, if
 * there is one, and its results are merged.
 */
package dk.telnovan.validation.xds.documententry.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.impl.HomeCommunityIdValidation;
import dk.telnovan.validation.xds.XDSDocument;

public class DocumentEntryHomeCommunityIdValidator extends AbstractValidatorImpl<XDSDocument> {
    /**
     * When false a missing id is accepted without error; when true a missing id is reported.
     */
    private final boolean required;
    /**
     * May be null, in which case a present id is accepted without any content check.
     */
    private final HomeCommunityIdValidation homeCommunityIdValidation;

    public DocumentEntryHomeCommunityIdValidator(boolean required, HomeCommunityIdValidation homeCommunityIdValidation) {
        this.required = required;
        this.homeCommunityIdValidation = homeCommunityIdValidation;
    }

    @Override
    protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();

        if(input != null && input.getDocument() != null && input.getDocument().getDocumentEntry() != null) {
            // For example, required false with a null id returns at once, while required false
            // with an id present falls through to the same delegate check as the required case.
            if(required == false && input.getDocument().getDocumentEntry().getHomeCommunityId() == null) {
                // Ignore if it's not required
                return validationResultSet;
            } else {
                // The home community id is required or present, so we validate it
                if(input.getDocument().getDocumentEntry().getHomeCommunityId() == null) {
                    // Reachable only when required is true, since the optional and missing case
                    // has already returned.
                    validationResultSet.addValidationResult(StandardValidationError.DOCUMENTENTRY_HOME_COMMUNITY_ID_NOT_SPECIFIED, validationLevel);
                } else {
                    if(homeCommunityIdValidation != null) {
                        // The id is passed to the delegate as is.
                        ValidationResultSet vrs = homeCommunityIdValidation.validate(input.getDocument().getDocumentEntry().getHomeCommunityId(), validationLevel);
                        validationResultSet.addValidationResults(vrs.getValidationResults());
                    }
                }
            }
        }

        return validationResultSet;
    }
}
