/*
 * Checks the custodian ID of a decoded PHMR document by handing it to the injected
 * OrganisationCodeValidation and copying every result it returns into its own set. When no PHMR
 * model was stored, or it has no custodian identity or ID, nothing is checked and an empty set is
 * returned.
 */
package dk.telnovan.validation.cda.phmr.impl;

import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.impl.OrganisationCodeValidation;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.xds.XDSDocument;
import dk.s4.hl7.cda.model.ID;

public class PhmrCustodianIdValidator extends AbstractValidatorImpl<XDSDocument> {

    private OrganisationCodeValidation organisationCodeValidation;
    
    public PhmrCustodianIdValidator(OrganisationCodeValidation organisationCodeValidation) {
        this.organisationCodeValidation = organisationCodeValidation;
    }

    @Override
    protected ValidationResultSet validateInternal(final XDSDocument input, final int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();
        if (input == null || input.getPhmr() == null) {
            return validationResultSet;
        }
        ID id = (input.getPhmr().getCustodianIdentity() == null) ? null : input.getPhmr().getCustodianIdentity().getId();
        if (id != null) {
            // Root, extension and authority name fill the CodeModel's three fields in that order;
            // the caller's validationLevel is passed through unchanged.
            ValidationResultSet codeModelValidation = organisationCodeValidation.validate(new CodeModel(id.getRoot(), id.getExtension(), id.getAuthorityName()), validationLevel);
            validationResultSet.addValidationResults(codeModelValidation.getValidationResults());
        }
        return validationResultSet;
    }
}
