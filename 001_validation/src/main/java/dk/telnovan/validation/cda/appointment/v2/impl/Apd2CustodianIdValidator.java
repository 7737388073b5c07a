/*
 * Checks the custodian organisation id of a decoded APD v2 document through the injected
 * OrganisationCodeValidation and returns its results. Nothing is reported when there is no ApdV2,
 * no custodian identity or no id.
 */
package dk.telnovan.validation.cda.appointment.v2.impl;

import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.impl.OrganisationCodeValidation;
import dk.telnovan.validation.type.CodeModel;
import dk.telnovan.validation.xds.XDSDocument;
import dk.s4.hl7.cda.model.ID;

public class Apd2CustodianIdValidator extends AbstractValidatorImpl<XDSDocument> {

    private OrganisationCodeValidation organisationCodeValidation;

    public Apd2CustodianIdValidator(OrganisationCodeValidation organisationCodeValidation) {
        this.organisationCodeValidation = organisationCodeValidation;
    }

    @Override
    protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) {
        ValidationResultSet validationResultSet = new ValidationResultSet();

        if (input == null || input.getApdV2() == null) {
            return validationResultSet;
        }

        ID id = input.getApdV2().getCustodianIdentity() == null ? null : input.getApdV2().getCustodianIdentity().getId();
        if (id != null) {
            // The id is mapped into CodeModel order, code system then value then display name, so
            // root, extension and authority name fill those slots in turn.
            ValidationResultSet codeModelValidation = organisationCodeValidation.validate(
                    new CodeModel(id.getRoot(), id.getExtension(), id.getAuthorityName()), validationLevel);

            // Results are copied over as produced, keeping the errors and levels the organisation
            // validation assigned.
            validationResultSet.addValidationResults(codeModelValidation.getValidationResults());
        }

        return validationResultSet;
    }
}
