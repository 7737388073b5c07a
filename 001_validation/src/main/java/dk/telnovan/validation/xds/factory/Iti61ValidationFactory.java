/*
 * Assembles the validation chain for an ITI-61 register request and returns it as a
 * RegisterDocumentSetStarter. A configuration, defaulted when absent, supplies both the code-list
 * checks and the feature flags used by individual validators. ValidatorBuilder collects the
 * validators in call order and appends them to the starter only when build runs. The audio
 * validators sit in a nested branch whose head is an AudioDocumentModelEnricher, so they are
 * appended to that enricher, and the enricher is appended to the starter as one element. The order
 * runs from structure check, through audio, DocumentEntry, registry-specific and SubmissionSet
 * checks, to cross checks between the submission set and its entries.
 */
package dk.telnovan.validation.xds.factory;

import dk.telnovan.validation.audio.documententry.impl.AudioDocumentEntryEventCodeValidator;
import dk.telnovan.validation.audio.documententry.impl.AudioDocumentEntryFormatCodeAndEventCodeValidator;
import dk.telnovan.validation.audio.documententry.impl.AudioDocumentEntryReferenceIdListValidator;
import dk.telnovan.validation.audio.documententry.impl.AudioDocumentEntryServiceStartTimeValidator;
import dk.telnovan.validation.audio.documententry.impl.AudioDocumentEntryServiceStopTimeAndServiceStartTimeValidator;
import dk.telnovan.validation.audio.documententry.impl.AudioDocumentEntryServiceStopTimeValidator;
import dk.telnovan.validation.audio.documententry.impl.AudioDocumentEntrySourcePatientIdAndPatientIdValidator;
import dk.telnovan.validation.audio.impl.AudioDocumentModelEnricher;
import dk.telnovan.validation.xds.XDSConfiguration;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryAuthorInstitutionValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryAuthorPersonValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryAvailabilityStatusValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryClassCodeValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryConfidentialityCodeValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryCreationTimeValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryEntryUUIDValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryEventCodeValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryFormatCodeValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryHashValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryHealthcareFacilityTypeCodeValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryHomeCommunityIdValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryLanguageCodeValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryLegalAuthenticatorValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryMimeTypeValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryPatientIdValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryPracticeSettingCodeValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryReferenceidListValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryRepositoryUniqueIdValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntrySizeValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntrySourcePatientIdValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntrySourcePatientInfoValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryTitleValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryTypeCodeValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryTypeValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryURIValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryUniqueIdValidator;
import dk.telnovan.validation.xds.factory.builder.ValidatorBuilder;
import dk.telnovan.validation.xds.impl.RegisterDocumentSetStarter;
import dk.telnovan.validation.xds.impl.XDSDocumentITI61StructureValidator;
import dk.telnovan.validation.xds.submissionset.impl.SubmissionSetAuthorInstitutionValidator;
import dk.telnovan.validation.xds.submissionset.impl.SubmissionSetCrossDocumentEntryAuthorInstitutionValidator;
import dk.telnovan.validation.xds.submissionset.impl.SubmissionSetCrossDocumentEntryAuthorPersonValidator;
import dk.telnovan.validation.xds.submissionset.impl.SubmissionSetCrossDocumentEntryPatientIdValidator;
import dk.telnovan.validation.xds.submissionset.impl.SubmissionSetEntryUUIDValidator;
import dk.telnovan.validation.xds.submissionset.impl.SubmissionSetHomeCommunityIdValidator;
import dk.telnovan.validation.xds.submissionset.impl.SubmissionSetPatientIdValidator;
import dk.telnovan.validation.xds.submissionset.impl.SubmissionSetUniqueIdValidator;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntryType;

/**
 * Holds only static factory methods and keeps no fields, so each call builds a fresh starter
 * together with new validator instances.
 */
public class Iti61ValidationFactory {

    /**
     * Passes null so the overload below substitutes a default XDSConfiguration, giving the same
     * chain as calling it with new XDSConfiguration().
     */
    public static RegisterDocumentSetStarter createIti61Validator() {
        return createIti61Validator(null);
    }

    /**
     * Every configuration-dependent value is read here, once, while the chain is assembled. The
     * returned starter therefore keeps the settings it was built with, and later edits to the
     * passed configuration object have no effect on it.
     */
    public static RegisterDocumentSetStarter createIti61Validator(XDSConfiguration xdsConfiguration) {

        //SET DEFAULT IF NO OPTIONS ARE PASSED
        if (xdsConfiguration == null) {
            // A null configuration would fail on the first getter below, so it is replaced with a
            // default-constructed one before anything else is read.
            xdsConfiguration = new XDSConfiguration();
        }

        // The code validators are derived once from the configuration and reused throughout the
        // chain. For example, getPatientIdCodeValidation feeds the DocumentEntry patient id,
        // source patient id and SubmissionSet patient id validators, and
        // getOrganisationCodeValidation feeds both author institution validators.
        CodeValidators codeValidators = CodeValidatorsFactory.createCodeValidators(xdsConfiguration);

        // The comment calls return the builder unchanged and add nothing to the chain; they only
        // label the groups. The audio branch is built by its own ValidatorBuilder, and the
        // enricher receives the audio-enabled flag and audio type codes.
        // DocumentEntryTypeValidator is fixed to DocumentEntryType.ON_DEMAND instead of reading a
        // configured value. The home community id validators take the configured required flag
        // alongside the code check, and the cross validators are added last, after the field
        // checks of both sides.
        ValidatorBuilder<RegisterDocumentSetStarter> builder = new ValidatorBuilder<RegisterDocumentSetStarter>(new RegisterDocumentSetStarter())
                .add(new XDSDocumentITI61StructureValidator())
                .comment("XDS Audio dokument validering (felt og cross)")
                .add(ValidatorBuilder.branch(new AudioDocumentModelEnricher(xdsConfiguration.getAudioValidationEnabled(), xdsConfiguration.getAudioTypeCodes()))
                        .comment("XDS Audio DocumentEntry validering")
                        .add(new AudioDocumentEntryEventCodeValidator())
                        .add(new AudioDocumentEntryFormatCodeAndEventCodeValidator(xdsConfiguration.getEventCodeFormatCodesMap()))
                        .add(new AudioDocumentEntryReferenceIdListValidator())
                        .add(new AudioDocumentEntrySourcePatientIdAndPatientIdValidator())
                        .add(new AudioDocumentEntryServiceStartTimeValidator(xdsConfiguration.getNotBefore()))
                        .add(new AudioDocumentEntryServiceStopTimeValidator())
                        .add(new AudioDocumentEntryServiceStopTimeAndServiceStartTimeValidator())
                )
                .comment("DocumentEntry validering")
                .add(new DocumentEntryAuthorInstitutionValidator(codeValidators.getOrganisationCodeValidation()))
                .add(new DocumentEntryAuthorPersonValidator())
                .add(new DocumentEntryAvailabilityStatusValidator())
                .add(new DocumentEntryClassCodeValidator(codeValidators.getClassCodeValidation()))
                .add(new DocumentEntryConfidentialityCodeValidator(codeValidators.getConfidentialityCodeValidation()))
                .add(new DocumentEntryCreationTimeValidator())
                .add(new DocumentEntryEntryUUIDValidator())
                .add(new DocumentEntryEventCodeValidator(codeValidators.getEventCodeValidation()))
                .add(new DocumentEntryFormatCodeValidator(codeValidators.getFormatCodeValidation()))
                .add(new DocumentEntryHealthcareFacilityTypeCodeValidator(codeValidators.getHealthcareFacilityTypeCodeValidation()))
                .add(new DocumentEntryHomeCommunityIdValidator(xdsConfiguration.getHomeCommunityIdRequired(), codeValidators.getHomeCommunityIdValidation()))
                .add(new DocumentEntryLanguageCodeValidator(codeValidators.getLanguageCodeValidation()))
                .add(new DocumentEntryLegalAuthenticatorValidator())
                .add(new DocumentEntryMimeTypeValidator(codeValidators.getMimeTypeValidation()))
                .add(new DocumentEntryPatientIdValidator(codeValidators.getPatientIdCodeValidation()))
                .add(new DocumentEntryPracticeSettingCodeValidator(codeValidators.getPracticeSetingCodeValidation()))
                .add(new DocumentEntryReferenceidListValidator())
                .add(new DocumentEntrySourcePatientIdValidator(codeValidators.getPatientIdCodeValidation()))
                .add(new DocumentEntrySourcePatientInfoValidator(xdsConfiguration.getPatientInfoRequired()))
                .add(new DocumentEntryTitleValidator(codeValidators.getTitleValidation()))
                .add(new DocumentEntryTypeValidator(DocumentEntryType.ON_DEMAND))
                .add(new DocumentEntryTypeCodeValidator(codeValidators.getTypeCodeValidation()))
                .add(new DocumentEntryUniqueIdValidator())
                .add(new DocumentEntryURIValidator())
                .comment("DocumentEntry validering specifik for registry")
                .add(new DocumentEntryHashValidator())
                .add(new DocumentEntryRepositoryUniqueIdValidator())
                .add(new DocumentEntrySizeValidator())
                .comment("Submission Set validering")
                .add(new SubmissionSetAuthorInstitutionValidator(codeValidators.getOrganisationCodeValidation()))
                .add(new SubmissionSetEntryUUIDValidator())
                .add(new SubmissionSetHomeCommunityIdValidator(xdsConfiguration.getHomeCommunityIdRequired(), codeValidators.getHomeCommunityIdValidation()))
                .add(new SubmissionSetPatientIdValidator(codeValidators.getPatientIdCodeValidation()))
                .add(new SubmissionSetUniqueIdValidator())
                .comment("Cross submissionset og document entry validering")
                .add(new SubmissionSetCrossDocumentEntryAuthorInstitutionValidator())
                .add(new SubmissionSetCrossDocumentEntryAuthorPersonValidator())
                .add(new SubmissionSetCrossDocumentEntryPatientIdValidator());

        // build walks the recorded entries in insertion order and calls appendValidator on the
        // RegisterDocumentSetStarter for each one. The audio branch is built at this point, so its
        // validators are attached to the enricher just before the enricher itself is appended.
        return builder.build();
    }


}
