/*
 * Checks the optional legal authenticator of a document entry. When one is present, its name must
 * have family and given names, must leave prefix, suffix and degree empty, and must fit a combined
 * length limit. Checks stop at the first failing stage, so a missing name hides field errors and
 * field errors hide the length check. An absent legal authenticator produces no error.
 */
package dk.telnovan.validation.xds.documententry.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.xds.XDSDocument;

import java.util.function.Supplier;

public class DocumentEntryLegalAuthenticatorValidator extends AbstractValidatorImpl<XDSDocument> {

    /**
     * Upper bound for the combined name length computed below, where each counted part adds one
     * extra character.
     */
    private int maxNameLength = 256;

    @Override
    protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
        var validationResultSet = new ValidationResultSet();
        if (input == null || input.getDocument() == null || input.getDocument().getDocumentEntry() == null) {
            return validationResultSet;
        }
        if ( input.getDocument().getDocumentEntry().getLegalAuthenticator() != null) {
            var legalAuthenticatorPersonName = input.getDocument().getDocumentEntry().getLegalAuthenticator().getName();
            // A missing name, family name or given name ends validation here, because the length
            // step below reads the length of both names.
            if (legalAuthenticatorPersonName == null || legalAuthenticatorPersonName.getFamilyName() == null || legalAuthenticatorPersonName.getGivenName() == null ) {
                validationResultSet.addValidationResult(StandardValidationError.DOCUMENTENTRY_LEGAL_AUTHENTICATOR_PERSON_NOT_SPECIFIED,validationLevel);
                return validationResultSet;
            }
            // non-short-circuit OR so that every illegal field is reported
            if (hasIllegalFieldInPersonName(() -> legalAuthenticatorPersonName.getPrefix(), validationResultSet, StandardValidationError.DOCUMENTENTRY_LEGAL_AUTHENTICATOR_PERSON_PREFIX_FIELD_MUST_NOT_BE_SPECIFIED, validationLevel)
                    | hasIllegalFieldInPersonName(() -> legalAuthenticatorPersonName.getSuffix(), validationResultSet, StandardValidationError.DOCUMENTENTRY_LEGAL_AUTHENTICATOR_PERSON_SUFFIX_FIELD_MUST_NOT_BE_SPECIFIED, validationLevel)
                    | hasIllegalFieldInPersonName(() -> legalAuthenticatorPersonName.getDegree(), validationResultSet, StandardValidationError.DOCUMENTENTRY_LEGAL_AUTHENTICATOR_PERSON_DEGREE_FIELD_MUST_NOT_BE_SPECIFIED, validationLevel)) {
                return validationResultSet;
            }
            // Each part counts as its length plus one. For example, family name "Jensen" gives
            // 6+1=7 and given name "Anne" gives 4+1=5; with no further names the total is 12, well
            // under 256. A total above 256 is reported.
            var familyNameLength = legalAuthenticatorPersonName.getFamilyName().length() + 1;
            var givenNameLength = legalAuthenticatorPersonName.getGivenName().length() + 1;
            // Second and further given names are optional; when they are absent they add nothing
            // to the total.
            var furtherNames = legalAuthenticatorPersonName.getSecondAndFurtherGivenNames() == null ? 0 : legalAuthenticatorPersonName.getSecondAndFurtherGivenNames().length() + 1;
            if (familyNameLength + givenNameLength + furtherNames > maxNameLength) {
                validationResultSet.addValidationResult(StandardValidationError.DOCUMENTENTRY_LEGAL_AUTHENTICATOR_PERSON_NOT_SPECIFIED,validationLevel);
            }
        }
        return validationResultSet;
    }

    /**
     * Adds error to addToIfError and returns true when the supplied field is non-null and
     * non-empty, so an empty string counts as not specified.
     */
    private boolean hasIllegalFieldInPersonName(Supplier<String> fieldSupplier, ValidationResultSet addToIfError, StandardValidationError error, int validationLevel) {
        var fieldValue = fieldSupplier.get();
        if ( fieldValue != null && !fieldValue.isEmpty()) {
            addToIfError.addValidationResult(error, validationLevel);
            return true;
        }
        return false;
    }
}
