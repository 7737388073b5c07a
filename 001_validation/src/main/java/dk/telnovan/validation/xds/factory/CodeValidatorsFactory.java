/*
 * Builds a fully populated CodeValidators from an XDSConfiguration. Each validation is created
 * with the list returned by the matching configuration getter and stored through the matching
 * setter. A null configuration is replaced by a default-constructed XDSConfiguration, and the
 * title and language validations take no configuration at all. Every call makes new validator
 * instances, so two results share no validator objects.
 */
package dk.telnovan.validation.xds.factory;

import dk.telnovan.validation.impl.ClassCodeValidation;
import dk.telnovan.validation.impl.ConfidentialityCodeValidation;
import dk.telnovan.validation.impl.EventCodeValidation;
import dk.telnovan.validation.impl.FormatCodeValidation;
import dk.telnovan.validation.impl.HealthcareFacilityTypeCodeValidation;
import dk.telnovan.validation.impl.HomeCommunityIdValidation;
import dk.telnovan.validation.impl.LanguageCodeValidation;
import dk.telnovan.validation.impl.MimeTypeValidation;
import dk.telnovan.validation.impl.OrganisationCodeValidation;
import dk.telnovan.validation.impl.PatientIdCodeValidation;
import dk.telnovan.validation.impl.PracticeSettingCodeValidation;
import dk.telnovan.validation.impl.TitleValidation;
import dk.telnovan.validation.impl.TypeCodeValidation;
import dk.telnovan.validation.xds.XDSConfiguration;

public class CodeValidatorsFactory {

    public static CodeValidators createCodeValidators(
            XDSConfiguration xdsConfiguration) {
        // The fallback keeps the getters below from dereferencing null, and the validators then
        // get whatever lists a new XDSConfiguration holds.
        if (xdsConfiguration == null) {
            xdsConfiguration = new XDSConfiguration();
        }
        // Each block below pairs one configuration getter with one validator type. Adding a new
        // kind of code needs a field and accessors in CodeValidators as well as a block here.
        CodeValidators codeValidators = new CodeValidators();

        OrganisationCodeValidation organisationCodeValidation = new OrganisationCodeValidation(
                xdsConfiguration.getOrganisationCodes());
        codeValidators
                .setOrganisationCodeValidation(organisationCodeValidation);

        ClassCodeValidation classCodeValidation = new ClassCodeValidation(
                xdsConfiguration.getClassCodes());
        codeValidators.setClassCodeValidation(classCodeValidation);

        ConfidentialityCodeValidation confidentialityCodeValidation = new ConfidentialityCodeValidation(
                xdsConfiguration.getConfidentialityCodes());
        codeValidators
                .setConfidentialityCodeValidation(confidentialityCodeValidation);

        EventCodeValidation eventCodeValidation = new EventCodeValidation(
                xdsConfiguration.getEventCodes());
        codeValidators.setEventCodeValidation(eventCodeValidation);

        FormatCodeValidation formatCodeValidation = new FormatCodeValidation(
                xdsConfiguration.getFormatCodes());
        codeValidators.setFormatCodeValidation(formatCodeValidation);

        HealthcareFacilityTypeCodeValidation healthcareFacilityTypeCodeValidation = new HealthcareFacilityTypeCodeValidation(
                xdsConfiguration.getHealthcareFacilityTypeCodes());
        codeValidators
                .setHealthcareFacilityTypeCodeValidation(healthcareFacilityTypeCodeValidation);

        PatientIdCodeValidation patientIdCodeValidation = new PatientIdCodeValidation(
                xdsConfiguration.getPatientIdCodes());
        codeValidators.setPatientIdCodeValidation(patientIdCodeValidation);

        // The setter name follows the spelling used in CodeValidators.
        PracticeSettingCodeValidation practiceSetingCodeValidation = new PracticeSettingCodeValidation(
                xdsConfiguration.getPracticeSettingCodes());
        codeValidators
                .setPracticeSetingCodeValidation(practiceSetingCodeValidation);

        TypeCodeValidation typeCodeValidation = new TypeCodeValidation(
                xdsConfiguration.getTypeCodes());
        codeValidators.setTypeCodeValidation(typeCodeValidation);

        // TitleValidation and LanguageCodeValidation are built without a list, so xdsConfiguration
        // does not affect them.
        TitleValidation titleValidation = new TitleValidation();
        codeValidators.setTitleValidation(titleValidation);

        LanguageCodeValidation languageCodeValidation = new LanguageCodeValidation();
        codeValidators.setLanguageCodeValidation(languageCodeValidation);

        // Mime types and home community ids come from the configuration in the same way as the
        // code lists.
        MimeTypeValidation mimeTypeValidation = new MimeTypeValidation(
                xdsConfiguration.getMimeTypes());
        codeValidators.setMimeTypeValidation(mimeTypeValidation);

        HomeCommunityIdValidation homeCommunityIdValidation = new HomeCommunityIdValidation(
                xdsConfiguration.getHomeCommunityIds());
        codeValidators.setHomeCommunityIdValidation(homeCommunityIdValidation);

        // Every setter has been called by this point, so no getter on the result returns null.
        return codeValidators;
    }
}
