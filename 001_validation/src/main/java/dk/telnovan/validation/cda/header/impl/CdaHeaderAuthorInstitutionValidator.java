/*
 * Checks that a CDA header names an author institution with a code and, when an organisation code
 * checker is supplied, passes that code through it. A missing part stops the check with one error,
 * so the code checker only ever sees a fully present institution code.
 */
package dk.telnovan.validation.cda.header.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.impl.OrganisationCodeValidation;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.xds.XDSDocument;
import dk.s4.hl7.cda.model.CodedValue;

public class CdaHeaderAuthorInstitutionValidator extends AbstractValidatorImpl<XDSDocument> {

    /**
     * May be null; then only the presence of the author id and institution code is checked.
     */
    private OrganisationCodeValidation organisationCodeValidation;

    public CdaHeaderAuthorInstitutionValidator(OrganisationCodeValidation organisationCodeValidation) {
        this.organisationCodeValidation = organisationCodeValidation;
    }

    @Override
    protected ValidationResultSet validateInternal(XDSDocument model, int validationLevel) {

        ValidationResultSet validationResultSet = new ValidationResultSet();

        // No document or no header gives an empty result; this validator does not report a missing
        // header.
        if (model == null || model.getCdaHeader() == null)
            return validationResultSet;

        // All four parts must be present. The author's id is part of this rule, so an institution
        // with a code still fails when the author has no id. One NOT_SPECIFIED error is recorded
        // and checking stops.
        if (model.getCdaHeader().getAuthor() == null
                || model.getCdaHeader().getAuthor().getId() == null
                || model.getCdaHeader().getAuthorInstitution() == null
                || model.getCdaHeader().getAuthorInstitution().getCode() == null) {
            validationResultSet.addValidationResult(StandardValidationError.CDA_HEADER_AUTHOR_INSTITUTION_NOT_SPECIFIED, validationLevel);
            return validationResultSet;
        }

        CodedValue authorInstitution = model.getCdaHeader().getAuthorInstitution();
        if (authorInstitution != null && organisationCodeValidation != null) {
            // The institution's code system, code and display name are wrapped in a CodeModel and
            // checked at the same validation level. Those results are appended to this set.
            ValidationResultSet codeModelValidation = organisationCodeValidation.validate(new CodeModel(authorInstitution.getCodeSystem(), authorInstitution.getCode(), authorInstitution.getDisplayName()), validationLevel);
            validationResultSet.addValidationResults(codeModelValidation.getValidationResults());
        }

        return validationResultSet;
    }

}
