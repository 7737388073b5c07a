/*
 * Checks the person names of a document entry's authors: family and given name must both be
 * present, and the prefix, suffix and degree parts must be empty. validateInternal walks the
 * authors in list order and stops at the first author that fails, so at most one author
 * contributes errors. A missing name adds one error. Otherwise hasIllegalFieldInPersonName tests
 * each of the three forbidden parts, adds its own error to the shared result set, and reports
 * whether it did.
 */
package dk.telnovan.validation.xds.documententry.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.xds.XDSDocument;

import java.util.function.Supplier;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.Author;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.Name;

/**
 * Validates the Author Person field in XDSDocument.
 * - Family name
 * - Given name
 */
public class DocumentEntryAuthorPersonValidator extends AbstractValidatorImpl<XDSDocument> {
    @Override
    protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();

        // Validate
        if(input != null && input.getDocument() != null && input.getDocument().getDocumentEntry() != null) {

            //Validate document for author(s)
            if(input.getDocument().getDocumentEntry().getAuthors() == null || input.getDocument().getDocumentEntry().getAuthors().size() < 1) {
               // A missing or empty author list is not an error here; the empty result set is
               // returned at once.
               return validationResultSet;
            }

            //Check the authors until the first one with an error.
            for(Author author : input.getDocument().getDocumentEntry().getAuthors()) {
                // Null authors and authors with no person are skipped silently and do not end the
                // loop.
                if (author != null && author.getAuthorPerson() != null) {

                    //Author person
                    Name<?> authorPersonName = author.getAuthorPerson().getName();
                    // Only null is rejected here; an empty family or given name string passes this
                    // check.
                    if (authorPersonName == null || authorPersonName.getFamilyName() == null || authorPersonName.getGivenName() == null) {
                        validationResultSet.addValidationResult(StandardValidationError.NAME_AUTHOR_PERSON_NOT_SPECIFIED, validationLevel);
                        // The name error ends the walk, so later authors are not examined even if
                        // they also lack names.
                        break;
                    } else {

                        // Human name must not be specified in Prefix, Suffix or Degree fields
                        boolean prefixResult = hasIllegalFieldInPersonName(() -> authorPersonName.getPrefix(), validationResultSet, StandardValidationError.DOCUMENTENTRY_AUTHOR_PERSON_PREFIX_FIELD_MUST_NOT_BE_SPECIFIED, validationLevel);
                        boolean suffixResult = hasIllegalFieldInPersonName(() -> authorPersonName.getSuffix(), validationResultSet, StandardValidationError.DOCUMENTENTRY_AUTHOR_PERSON_SUFFIX_FIELD_MUST_NOT_BE_SPECIFIED, validationLevel);
                        boolean degreeResult = hasIllegalFieldInPersonName(() -> authorPersonName.getDegree(), validationResultSet, StandardValidationError.DOCUMENTENTRY_AUTHOR_PERSON_DEGREE_FIELD_MUST_NOT_BE_SPECIFIED, validationLevel);

                        // Stop at the first author with an illegal field
                        if (prefixResult | suffixResult | degreeResult) {
                            // All three helper calls have already run, so every illegal part of
                            // this author is reported before the walk stops; for example, prefix
                            // "Dr" plus a degree adds the prefix and degree errors, then ends the
                            // loop.
                            break;
                        }
                    }

                }
            }
        }

        return validationResultSet;
    }

    /**
     * Check if a field in person name is specified, and add the error if it is.
     * @param fieldSupplier supplies the field value
     * @param addToIfError the result set the error is added to
     * @param whenError the error to add
     * @param errorlevel the validation level
     * @return true if the field is specified
     */
    private boolean hasIllegalFieldInPersonName(Supplier<String> fieldSupplier, ValidationResultSet addToIfError, StandardValidationError whenError, int errorlevel) {
        // The supplier defers reading the name part until this point, so each caller passes only a
        // getter.
        String fieldValue = fieldSupplier.get();
        // An empty string counts as not specified, so only a non-null, non-empty value is an
        // error.
        if(fieldValue != null && fieldValue.isEmpty() == false) {
            addToIfError.addValidationResult(whenError, errorlevel);
            // Returning true is what lets the caller stop at this author.
            return true;
        }

        return false;
    }
}
