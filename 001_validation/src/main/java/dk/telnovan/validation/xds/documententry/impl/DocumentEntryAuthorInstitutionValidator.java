/*
 * Checks that every author of an XDS document entry names at least one institution, and passes
 * each named institution to an injected organisation-code check. validateInternal walks from the
 * input to the document, the entry, its authors and their institutions. It adds a not-specified
 * error when the author list, or one author's institution list, is null or empty, and it merges
 * whatever results the delegate returns. A null input, document or entry gives an empty result
 * set, and a null delegate reduces the check to presence only.
 */
package dk.telnovan.validation.xds.documententry.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.impl.OrganisationCodeValidation;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.xds.XDSDocument;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.Author;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.Organization;

/**
 * Validates the Author Institution.
 */
public class DocumentEntryAuthorInstitutionValidator extends AbstractValidatorImpl<XDSDocument> {
    /**
     * Delegate for the content of each institution code; it may be null, in which case
     * institutions are only checked for presence.
     */
    private OrganisationCodeValidation organisationCodeValidation;

    public DocumentEntryAuthorInstitutionValidator(OrganisationCodeValidation organisationCodeValidation) {
        this.organisationCodeValidation = organisationCodeValidation;
    }

    @Override
    protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();

        // Perform validation
        if(input != null && input.getDocument() != null && input.getDocument().getDocumentEntry() != null) {

            // A null or empty author list adds exactly one not-specified error and skips the
            // per-author loop entirely.
            if(input.getDocument().getDocumentEntry().getAuthors() == null || input.getDocument().getDocumentEntry().getAuthors().size() < 1) {

                // Author institution not set
                validationResultSet.addValidationResult(StandardValidationError.DOCUMENTENTRY_AUTHOR_INSTITUTION_NOT_SPECIFIED, validationLevel);

            } else {

                //Validate all authors
                for(Author author : input.getDocument().getDocumentEntry().getAuthors()) {
                    // Each author lacking institutions adds its own error, so an entry with two
                    // such authors gets two identical errors, and the loop carries on to the next
                    // author.
                    if(author.getAuthorInstitution() == null || author.getAuthorInstitution().size() < 1) {
                        // Author institution not set
                        validationResultSet.addValidationResult(StandardValidationError.DOCUMENTENTRY_AUTHOR_INSTITUTION_NOT_SPECIFIED, validationLevel);
                    } else {

                        // Validate the organizations for the author
                        if(organisationCodeValidation != null) {
                            for (Organization organization : author.getAuthorInstitution()) {
                                // Null institutions are skipped without reporting anything.
                                if (organization != null) {
                                    // The code system is the assigning authority's universal id,
                                    // or null when the authority or its id is absent.
                                    String codeSystem = organization.getAssigningAuthority() == null ? null : organization.getAssigningAuthority().getUniversalId() == null ? null : organization.getAssigningAuthority().getUniversalId();
                                    // The id number becomes the code and the organisation name the
                                    // display text; every institution is checked, and none ends
                                    // the loop early.
                                    ValidationResultSet vrs = organisationCodeValidation.validate(new CodeModel(codeSystem, organization.getIdNumber(), organization.getOrganizationName()), validationLevel);
                                    validationResultSet.addValidationResults(vrs.getValidationResults());
                                }
                            }
                        }
                    }
                }
            }
        }

        return validationResultSet;
    }
}
