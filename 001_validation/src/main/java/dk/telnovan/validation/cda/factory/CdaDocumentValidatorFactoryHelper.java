/*
 * Assembles the tree of validators under one header enricher. The header enricher first receives
 * eleven header field validators and then a document type validator. The document type validator
 * in turn holds one enricher per document kind (APD v2, PHMR, QRD, PHAD), each with its own
 * validators. Every code-checking validator draws its code validation from the single
 * CodeValidators passed in. As a result, one organisation code validation object is shared by the
 * header author institution check and the three custodian id checks.
 */
package dk.telnovan.validation.cda.factory;

import dk.telnovan.validation.cda.appointment.v2.impl.Apd2AppointmentIdValidator;
import dk.telnovan.validation.cda.appointment.v2.impl.Apd2CustodianIdValidator;
import dk.telnovan.validation.cda.appointment.v2.impl.Apd2StartStopTimeValidator;
import dk.telnovan.validation.cda.appointment.v2.impl.CdaDocumentApdV2ModelEnricher;
import dk.telnovan.validation.cda.header.impl.CdaHeaderAuthorInstitutionValidator;
import dk.telnovan.validation.cda.header.impl.CdaHeaderAuthorPersonValidator;
import dk.telnovan.validation.cda.header.impl.CdaHeaderConfidentialityCodeValidator;
import dk.telnovan.validation.cda.header.impl.CdaHeaderEventCodeValidator;
import dk.telnovan.validation.cda.header.impl.CdaHeaderFormatCodeValidator;
import dk.telnovan.validation.cda.header.impl.CdaHeaderLanguageCodeValidator;
import dk.telnovan.validation.cda.header.impl.CdaHeaderPatientIdValidator;
import dk.telnovan.validation.cda.header.impl.CdaHeaderSourcePatientIdValidator;
import dk.telnovan.validation.cda.header.impl.CdaHeaderSourcePatientInfoValidator;
import dk.telnovan.validation.cda.header.impl.CdaHeaderTitleValidator;
import dk.telnovan.validation.cda.header.impl.CdaHeaderTypeCodeValidator;
import dk.telnovan.validation.cda.impl.CdaDocumentHeaderModelEnricher;
import dk.telnovan.validation.cda.impl.CdaDocumentTypeValidator;
import dk.telnovan.validation.cda.phad.impl.CdaDocumentPhadModelEnricher;
import dk.telnovan.validation.cda.phmr.impl.CdaDocumentPhmrModelEnricher;
import dk.telnovan.validation.cda.phmr.impl.PhmrCustodianIdValidator;
import dk.telnovan.validation.cda.qrd.impl.CdaDocumentQrdModelEnricher;
import dk.telnovan.validation.cda.qrd.impl.QrdCustodianIdValidator;
import dk.telnovan.validation.xds.factory.CodeValidators;

/**
 * 
 * Simple helper class for helping the Factory to build a 
 * an internal Cda validation structure.
 *
 */
public class CdaDocumentValidatorFactoryHelper {

    /**
     * Creates Cda document HeaderModel Enricher with built in validators
     * 
     * @param codeValidators Models and validators coded values.
     * @return CdaDocumentHeaderModelEnricher with built in validators
     */
    public static CdaDocumentHeaderModelEnricher createCdaDocumentHeaderModelEnricherWithValidator(CodeValidators codeValidators) {
        
        // A new enricher and a new set of validators are built on every call, so each call returns
        // its own independent tree.
        CdaDocumentHeaderModelEnricher cdaDocumentModelEnricher = new CdaDocumentHeaderModelEnricher();
        addCdaDocumentHeaderValidators(cdaDocumentModelEnricher, codeValidators);
        // Header validators are appended before the document type validator, so in the enricher's
        // list the type validator always sits after all eleven header checks.
        CdaDocumentTypeValidator cdaDocumentTypeValidator = createCdaDocumentTypeValidatorAndDocumentSpecificEnrichersWithValidators(codeValidators);
        cdaDocumentModelEnricher.appendValidator(cdaDocumentTypeValidator);
        
        return cdaDocumentModelEnricher;
    }

    /**
     * Builds the document type validator and appends four document-specific enrichers to it in the
     * order APD v2, PHMR, QRD, PHAD. Each kind is built inside its own block, so each enricher
     * variable is visible only where its validators are attached.
     */
    private static CdaDocumentTypeValidator createCdaDocumentTypeValidatorAndDocumentSpecificEnrichersWithValidators(
            CodeValidators codeValidators) {

        CdaDocumentTypeValidator cdaDocumentTypeValidator = new CdaDocumentTypeValidator();
        
        {
            // APD v2 is the only kind with checks beyond the custodian id. The start/stop time and
            // appointment id validators are appended first, then the custodian id check backed by
            // the organisation code validation.
            CdaDocumentApdV2ModelEnricher cdaDocumentApdV2ModelEnricher = new CdaDocumentApdV2ModelEnricher();
            cdaDocumentTypeValidator.appendValidator(cdaDocumentApdV2ModelEnricher);

            Apd2StartStopTimeValidator apd2StartStopTimeValidator = new Apd2StartStopTimeValidator();
            cdaDocumentApdV2ModelEnricher.appendValidator(apd2StartStopTimeValidator);

            Apd2AppointmentIdValidator apd2AppointmentIdValidator = new Apd2AppointmentIdValidator();
            cdaDocumentApdV2ModelEnricher.appendValidator(apd2AppointmentIdValidator);

            Apd2CustodianIdValidator apd2CustodianIdValidator = new Apd2CustodianIdValidator(codeValidators.getOrganisationCodeValidation());
            cdaDocumentApdV2ModelEnricher.appendValidator(apd2CustodianIdValidator);
        }
        
        {        
            CdaDocumentPhmrModelEnricher cdaDocumentPhmrModelEnricher = new CdaDocumentPhmrModelEnricher();
            cdaDocumentTypeValidator.appendValidator(cdaDocumentPhmrModelEnricher);
            
            // The PHMR and QRD enrichers each get only a custodian id validator, built from the
            // same organisation code validation used for APD v2 and the header author institution.
            PhmrCustodianIdValidator phmrCustodianIdValidator = new PhmrCustodianIdValidator(codeValidators.getOrganisationCodeValidation());
            cdaDocumentPhmrModelEnricher.appendValidator(phmrCustodianIdValidator);
        }
        
        {        
            CdaDocumentQrdModelEnricher cdaDocumentQrdModelEnricher = new CdaDocumentQrdModelEnricher();
            cdaDocumentTypeValidator.appendValidator(cdaDocumentQrdModelEnricher);

            
            QrdCustodianIdValidator qrdCustodianIdValidator = new QrdCustodianIdValidator(codeValidators.getOrganisationCodeValidation());
            cdaDocumentQrdModelEnricher.appendValidator(qrdCustodianIdValidator);
        }
        
        {
            // add phad model enricher
            CdaDocumentPhadModelEnricher cdaDocumentPhadModelEnricher = new CdaDocumentPhadModelEnricher();
            // No validators are appended to the PHAD enricher here; it is only registered with the
            // document type validator.
            cdaDocumentTypeValidator.appendValidator(cdaDocumentPhadModelEnricher);
        }
        
        return cdaDocumentTypeValidator;
        
    }

    /**
     * Registers the header field checks in a fixed order. The patient id and source patient id
     * validators receive the same patient id code validation. The author person and source patient
     * info validators take no code validation and only check that names and patient details are
     * present.
     */
    private static void addCdaDocumentHeaderValidators(CdaDocumentHeaderModelEnricher cdaDocumentModelEnricher,
            CodeValidators codeValidators) {
        
        cdaDocumentModelEnricher.appendValidator(new CdaHeaderAuthorInstitutionValidator(codeValidators.getOrganisationCodeValidation()));
        cdaDocumentModelEnricher.appendValidator(new CdaHeaderAuthorPersonValidator());
        cdaDocumentModelEnricher.appendValidator(new CdaHeaderConfidentialityCodeValidator(codeValidators.getConfidentialityCodeValidation()));
        cdaDocumentModelEnricher.appendValidator(new CdaHeaderEventCodeValidator(codeValidators.getEventCodeValidation()));
        cdaDocumentModelEnricher.appendValidator(new CdaHeaderFormatCodeValidator(codeValidators.getFormatCodeValidation()));
        cdaDocumentModelEnricher.appendValidator(new CdaHeaderLanguageCodeValidator(codeValidators.getLanguageCodeValidation()));
        cdaDocumentModelEnricher.appendValidator(new CdaHeaderPatientIdValidator(codeValidators.getPatientIdCodeValidation()));
        cdaDocumentModelEnricher.appendValidator(new CdaHeaderSourcePatientIdValidator(codeValidators.getPatientIdCodeValidation()));
        cdaDocumentModelEnricher.appendValidator(new CdaHeaderSourcePatientInfoValidator());
        cdaDocumentModelEnricher.appendValidator(new CdaHeaderTitleValidator(codeValidators.getTitleValidation()));
        cdaDocumentModelEnricher.appendValidator(new CdaHeaderTypeCodeValidator(codeValidators.getTypeCodeValidation()));
    }
}
