/*
 * Assembles the validation tree for an ITI-41 (Provide and Register Document Set) submission,
 * using a ValidatorBuilder rooted in a new ProvideAndRegisterDocumentSetStarter. A configuration
 * object, defaulted when absent, supplies flags, type-code lists and a time limit. It also feeds
 * CodeValidatorsFactory, whose CodeValidators result provides the code checks that many field
 * validators take as constructor arguments. The tree starts with an ITI-41 structure validator and
 * then nests branches under enricher objects: a document-content branch holding a CDA header
 * branch and three audio-model branches, followed by a separate audio document-entry branch. Plain
 * DocumentEntry, SubmissionSet and SubmissionSet-versus-DocumentEntry validators are added at the
 * top level, and build() yields the finished starter.
 */
package dk.telnovan.validation.xds.factory;

import dk.telnovan.validation.audio.audiogram.impl.AudioDocumentAudiogramModelEnricher;
import dk.telnovan.validation.audio.audiogram.impl.AudioDocumentAudiogramModelValidator;
import dk.telnovan.validation.audio.documententry.impl.AudioDocumentEntryEventCodeValidator;
import dk.telnovan.validation.audio.documententry.impl.AudioDocumentEntryFormatCodeAndEventCodeValidator;
import dk.telnovan.validation.audio.documententry.impl.AudioDocumentEntryReferenceIdListValidator;
import dk.telnovan.validation.audio.documententry.impl.AudioDocumentEntryServiceStartTimeValidator;
import dk.telnovan.validation.audio.documententry.impl.AudioDocumentEntryServiceStopTimeAndServiceStartTimeValidator;
import dk.telnovan.validation.audio.documententry.impl.AudioDocumentEntryServiceStopTimeValidator;
import dk.telnovan.validation.audio.documententry.impl.AudioDocumentEntrySourcePatientIdAndPatientIdValidator;
import dk.telnovan.validation.audio.hearingInstrumentSelection.impl.AudioDocumentHearingInstrumentSelectionModelEnricher;
import dk.telnovan.validation.audio.hearingInstrumentSelection.impl.AudioDocumentHearingInstrumentSelectionModelValidator;
import dk.telnovan.validation.audio.impedance.impl.AudioDocumentImpedanceModelEnricher;
import dk.telnovan.validation.audio.impedance.impl.AudioDocumentImpedanceModelValidator;
import dk.telnovan.validation.audio.impl.AudioDocumentModelEnricher;
import dk.telnovan.validation.cda.appointment.v2.impl.Apd2AppointmentIdValidator;
import dk.telnovan.validation.cda.appointment.v2.impl.Apd2CustodianIdValidator;
import dk.telnovan.validation.cda.appointment.v2.impl.Apd2StartStopTimeValidator;
import dk.telnovan.validation.cda.appointment.v2.impl.CdaDocumentApdV2ModelEnricher;
import dk.telnovan.validation.cda.cross.impl.CdaHeaderCrossDocumentEntryAuthorInstitutionValidator;
import dk.telnovan.validation.cda.cross.impl.CdaHeaderCrossDocumentEntryAuthorPersonValidator;
import dk.telnovan.validation.cda.cross.impl.CdaHeaderCrossDocumentEntryConfidentialityCodeValidator;
import dk.telnovan.validation.cda.cross.impl.CdaHeaderCrossDocumentEntryCreationTimeValidator;
import dk.telnovan.validation.cda.cross.impl.CdaHeaderCrossDocumentEntryEventCodeValidator;
import dk.telnovan.validation.cda.cross.impl.CdaHeaderCrossDocumentEntryLanguageCodeValidator;
import dk.telnovan.validation.cda.cross.impl.CdaHeaderCrossDocumentEntryLegalAuthenticatorValidator;
import dk.telnovan.validation.cda.cross.impl.CdaHeaderCrossDocumentEntryPatientIdValidator;
import dk.telnovan.validation.cda.cross.impl.CdaHeaderCrossDocumentEntryServiceStartTimeValidator;
import dk.telnovan.validation.cda.cross.impl.CdaHeaderCrossDocumentEntryServiceStopTimeValidator;
import dk.telnovan.validation.cda.cross.impl.CdaHeaderCrossDocumentEntrySourcePatientIdValidator;
import dk.telnovan.validation.cda.cross.impl.CdaHeaderCrossDocumentEntrySourcePatientInfoValidator;
import dk.telnovan.validation.cda.cross.impl.CdaHeaderCrossDocumentEntryTitleValidator;
import dk.telnovan.validation.cda.cross.impl.CdaHeaderCrossDocumentEntryTypeCodeValidator;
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
import dk.telnovan.validation.cda.phmr.impl.CdaDocumentPhmrModelEnricher;
import dk.telnovan.validation.cda.phmr.impl.PhmrCustodianIdValidator;
import dk.telnovan.validation.cda.qrd.impl.CdaDocumentQrdModelEnricher;
import dk.telnovan.validation.cda.qrd.impl.QrdCustodianIdValidator;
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
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryHealthcareFacilityTypeCodeValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryHomeCommunityIdValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryLanguageCodeValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryLegalAuthenticatorValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryMimeTypeValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryPatientIdValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryPracticeSettingCodeValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryReferenceidListValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntrySourcePatientIdValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntrySourcePatientInfoValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryTitleValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryTypeCodeValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryTypeValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryURIValidator;
import dk.telnovan.validation.xds.documententry.impl.DocumentEntryUniqueIdValidator;
import dk.telnovan.validation.xds.factory.builder.ValidatorBuilder;
import dk.telnovan.validation.xds.impl.ProvideAndRegisterDocumentSetStarter;
import dk.telnovan.validation.xds.impl.XDSDocumentContentModelEnricher;
import dk.telnovan.validation.xds.impl.XDSDocumentITI41StructureValidator;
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
 * Has only static factory methods and declares no fields, so it keeps no state between calls. Each
 * call constructs every validator and enricher in the tree anew. Whatever CodeValidatorsFactory
 * hands back is decided by that factory, not here.
 */
public class Iti41ValidationFactory {
    /**
     * Convenience overload that passes null, which the other overload replaces with a newly
     * constructed XDSConfiguration. Calling this is therefore the same as passing new
     * XDSConfiguration() explicitly. Every flag, type-code list, map and the notBefore limit then
     * takes whatever value a freshly constructed configuration holds.
     */
    public static ProvideAndRegisterDocumentSetStarter createIti41Validator() {
        return Iti41ValidationFactory.createIti41Validator(null);
    }

    /**
     * Accepts a nullable configuration and returns the built starter. Settings are read through
     * getters while the tree is assembled, once at each place a validator or enricher needs them.
     * For example, getHomeCommunityIdRequired() is read twice: once for
     * DocumentEntryHomeCommunityIdValidator and once for SubmissionSetHomeCommunityIdValidator.
     * That single setting therefore governs the home community id at both levels. By contrast,
     * getNotBefore() is read only for the audio service start time validator, and
     * getPatientInfoRequired() only for the DocumentEntry source patient info validator.
     */
    public static ProvideAndRegisterDocumentSetStarter createIti41Validator(XDSConfiguration xdsConfiguration) {
        // The default is needed because every later step dereferences xdsConfiguration, both in
        // the CodeValidatorsFactory call and in the getter calls inside the chain. Without it, a
        // null argument, which is exactly what the no-argument overload passes, would throw a
        // NullPointerException at the first getter call on xdsConfiguration below. Only the local
        // parameter is reassigned, and the caller's reference is left as it was.
        if (xdsConfiguration == null)
            xdsConfiguration = new XDSConfiguration();

        // Created from the same configuration before the tree so that each code-checking validator
        // below can receive its check through a getter. The organisation code validation goes to
        // the CDA header author institution validator, the APD2, PHMR and QRD custodian id
        // validators, and the DocumentEntry and SubmissionSet author institution validators. The
        // patient id code validation serves CDA header and DocumentEntry patient id and source
        // patient id, plus SubmissionSet patient id. Changing what one of these getters returns
        // therefore affects every field listed for it.
        CodeValidators codeValidators = CodeValidatorsFactory.createCodeValidators(xdsConfiguration);

        // ValidatorBuilder.branch is called with an enricher, gets its own add and comment calls,
        // and the result is passed into the enclosing add. The indentation mirrors this nesting,
        // so moving a closing parenthesis moves validators to another level. The audiogram,
        // impedance and hearing instrument selection branches sit inside the document-content
        // branch. The audio document-entry branch is a top-level sibling of that branch. The CDA
        // header enricher receives the CDA enabled flag and type codes, and the audio document
        // enricher receives the audio enabled flag and type codes. DocumentEntryTypeValidator gets
        // the fixed IPF value DocumentEntryType.STABLE rather than a configured one.
        ValidatorBuilder<ProvideAndRegisterDocumentSetStarter> builder =
                new ValidatorBuilder<>(new ProvideAndRegisterDocumentSetStarter())
                        .add(new XDSDocumentITI41StructureValidator())
                        .comment("XDS CDA dokument validering (felt og cross)")
                        .add(ValidatorBuilder
                                .branch(new XDSDocumentContentModelEnricher())
                                .comment("CDA header udpak og validering")
                                .add(ValidatorBuilder
                                        .branch(new CdaDocumentHeaderModelEnricher(xdsConfiguration.getCdaValidationEnabled(), xdsConfiguration.getCdaTypeCodes()))
                                        .comment("Cda header validering")
                                        .add(new CdaHeaderAuthorInstitutionValidator(codeValidators.getOrganisationCodeValidation()))
                                        .add(new CdaHeaderAuthorPersonValidator())
                                        .add(new CdaHeaderConfidentialityCodeValidator(codeValidators.getConfidentialityCodeValidation()))
                                        .add(new CdaHeaderEventCodeValidator(codeValidators.getEventCodeValidation()))
                                        .add(new CdaHeaderFormatCodeValidator(codeValidators.getFormatCodeValidation()))
                                        .add(new CdaHeaderLanguageCodeValidator(codeValidators.getLanguageCodeValidation()))
                                        .add(new CdaHeaderPatientIdValidator(codeValidators.getPatientIdCodeValidation()))
                                        .add(new CdaHeaderSourcePatientIdValidator(codeValidators.getPatientIdCodeValidation()))
                                        .add(new CdaHeaderSourcePatientInfoValidator())
                                        .add(new CdaHeaderTitleValidator(codeValidators.getTitleValidation()))
                                        .add(new CdaHeaderTypeCodeValidator(codeValidators.getTypeCodeValidation()))
                                        .comment("Dokumenttype specifikke enricher og deres validatorer")
                                        .comment("APD")
                                        .add(ValidatorBuilder
                                                .branch(new CdaDocumentApdV2ModelEnricher())
                                                .add(new Apd2StartStopTimeValidator())
                                                .add(new Apd2AppointmentIdValidator())
                                                .add(new Apd2CustodianIdValidator(codeValidators.getOrganisationCodeValidation()))
                                        )
                                        .comment("PHMR")
                                        .add(ValidatorBuilder
                                                .branch(new CdaDocumentPhmrModelEnricher())
                                                .add(new PhmrCustodianIdValidator(codeValidators.getOrganisationCodeValidation())))
                                        .comment("QRD")
                                        .add(ValidatorBuilder
                                                .branch(new CdaDocumentQrdModelEnricher())
                                                .add(new QrdCustodianIdValidator(codeValidators.getOrganisationCodeValidation())))
                                        .comment("Cross cda og document entry validering")
                                        .add(new CdaHeaderCrossDocumentEntryAuthorInstitutionValidator())
                                        .add(new CdaHeaderCrossDocumentEntryAuthorPersonValidator())
                                        .add(new CdaHeaderCrossDocumentEntryConfidentialityCodeValidator())
                                        .add(new CdaHeaderCrossDocumentEntryCreationTimeValidator())
                                        .add(new CdaHeaderCrossDocumentEntryEventCodeValidator())
                                        .add(new CdaHeaderCrossDocumentEntryLanguageCodeValidator())
                                        .add(new CdaHeaderCrossDocumentEntryLegalAuthenticatorValidator())
                                        .add(new CdaHeaderCrossDocumentEntryPatientIdValidator())
                                        .add(new CdaHeaderCrossDocumentEntryServiceStartTimeValidator())
                                        .add(new CdaHeaderCrossDocumentEntryServiceStopTimeValidator())
                                        .add(new CdaHeaderCrossDocumentEntrySourcePatientIdValidator())
                                        .add(new CdaHeaderCrossDocumentEntrySourcePatientInfoValidator())
                                        .add(new CdaHeaderCrossDocumentEntryTitleValidator())
                                        .add(new CdaHeaderCrossDocumentEntryTypeCodeValidator())
                                )
                                .comment("Audio dokument udpak og validering")
                                .comment("Audiogram")
                                .add(ValidatorBuilder
                                        .branch(new AudioDocumentAudiogramModelEnricher())
                                        .add(new AudioDocumentAudiogramModelValidator())
                                )
                                .comment("Impedance")
                                .add(ValidatorBuilder
                                        .branch(new AudioDocumentImpedanceModelEnricher())
                                        .add(new AudioDocumentImpedanceModelValidator())
                                )
                                .comment("HearingInstrumentSelection")
                                .add(ValidatorBuilder
                                        .branch(new AudioDocumentHearingInstrumentSelectionModelEnricher())
                                        .add(new AudioDocumentHearingInstrumentSelectionModelValidator())
                                )
                        )
                        .comment("XDS Audio dokument validering (felt og cross)")
                        .add(ValidatorBuilder
                                .branch(new AudioDocumentModelEnricher(xdsConfiguration.getAudioValidationEnabled(), xdsConfiguration.getAudioTypeCodes()))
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
                        .add(new DocumentEntryTypeValidator(DocumentEntryType.STABLE))
                        .add(new DocumentEntryTypeCodeValidator(codeValidators.getTypeCodeValidation()))
                        .add(new DocumentEntryUniqueIdValidator())
                        .add(new DocumentEntryURIValidator())
                        .comment("Submission Set validering")
                        .add(new SubmissionSetAuthorInstitutionValidator(codeValidators.getOrganisationCodeValidation()))
                        .add(new SubmissionSetEntryUUIDValidator())
                        .add(new SubmissionSetHomeCommunityIdValidator(xdsConfiguration.getHomeCommunityIdRequired(), codeValidators.getHomeCommunityIdValidation()))
                        .add(new SubmissionSetPatientIdValidator(codeValidators.getPatientIdCodeValidation()))
                        .add(new SubmissionSetUniqueIdValidator())
                        .comment("Cross submissionset og document entry validering")
                        .add(new SubmissionSetCrossDocumentEntryAuthorInstitutionValidator())
                        .add(new SubmissionSetCrossDocumentEntryAuthorPersonValidator())
                        .add(new SubmissionSetCrossDocumentEntryPatientIdValidator())
                ;
        // build() is called once, after the whole chain of add and comment calls has been applied.
        // Its result is typed by the builder's declared parameter as
        // ProvideAndRegisterDocumentSetStarter. No validation is run while the tree is being
        // assembled here; this method only constructs the objects and wires them together. A fresh
        // starter with fresh validators is produced on every call, so separate calls share no
        // validator instances created in this method.
        return builder.build();
    }
}
