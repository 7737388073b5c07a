/*
 * Holds one instance of each code and metadata validation, so callers can fetch them all by type
 * from a single object. The fields are filled only through the setters, and CodeValidatorsFactory
 * calls every one of them when it builds an instance. Nothing here creates a validator, so an
 * instance made directly with new returns null from every getter until the matching setter has
 * run. The class does no checking of its own and keeps no other state.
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

public class CodeValidators {

    /**
     * Built from the configured organisation codes. The class, confidentiality, event, format,
     * healthcare facility type, patient id, practice setting and type code fields below follow the
     * same pattern, each built from its own configured list.
     */
    private OrganisationCodeValidation organisationCodeValidation;
    private ClassCodeValidation classCodeValidation;
    private ConfidentialityCodeValidation confidentialityCodeValidation;
    private EventCodeValidation eventCodeValidation;
    private FormatCodeValidation formatCodeValidation;
    private HealthcareFacilityTypeCodeValidation healthcareFacilityTypeCodeValidation;
    private PatientIdCodeValidation patientIdCodeValidation;
    /**
     * This field's accessors are named getPracticeSetingCodeValidation and
     * setPracticeSetingCodeValidation, and the factory calls the setter by that name, so renaming
     * one side alone breaks the other.
     */
    private PracticeSettingCodeValidation practiceSetingCodeValidation;
    private TypeCodeValidation typeCodeValidation;
    /**
     * The title and language validators are built with no configured list, unlike the code
     * validators above.
     */
    private TitleValidation titleValidation;
    private LanguageCodeValidation languageCodeValidation;
    /**
     * Built from the configured mime types.
     */
    private MimeTypeValidation mimeTypeValidation;
    /**
     * Built from the configured home community ids.
     */
    private HomeCommunityIdValidation homeCommunityIdValidation;

    /**
     * Each getter returns the stored instance as is, or null if its setter was never called.
     */
    public OrganisationCodeValidation getOrganisationCodeValidation() {
        return organisationCodeValidation;
    }

    /**
     * Each setter replaces the stored instance with no null check, so passing null clears that
     * validation.
     */
    public void setOrganisationCodeValidation(
            OrganisationCodeValidation organisationCodeValidation) {
        this.organisationCodeValidation = organisationCodeValidation;
    }

    public ClassCodeValidation getClassCodeValidation() {
        return classCodeValidation;
    }

    public void setClassCodeValidation(ClassCodeValidation classCodeValidation) {
        this.classCodeValidation = classCodeValidation;
    }

    public ConfidentialityCodeValidation getConfidentialityCodeValidation() {
        return confidentialityCodeValidation;
    }

    public void setConfidentialityCodeValidation(
            ConfidentialityCodeValidation confidentialityCodeValidation) {
        this.confidentialityCodeValidation = confidentialityCodeValidation;
    }

    public EventCodeValidation getEventCodeValidation() {
        return eventCodeValidation;
    }

    public void setEventCodeValidation(EventCodeValidation eventCodeValidation) {
        this.eventCodeValidation = eventCodeValidation;
    }

    public FormatCodeValidation getFormatCodeValidation() {
        return formatCodeValidation;
    }

    public void setFormatCodeValidation(
            FormatCodeValidation formatCodeValidation) {
        this.formatCodeValidation = formatCodeValidation;
    }

    public HealthcareFacilityTypeCodeValidation getHealthcareFacilityTypeCodeValidation() {
        return healthcareFacilityTypeCodeValidation;
    }

    public void setHealthcareFacilityTypeCodeValidation(
            HealthcareFacilityTypeCodeValidation healthcareFacilityTypeCodeValidation) {
        this.healthcareFacilityTypeCodeValidation = healthcareFacilityTypeCodeValidation;
    }

    public PatientIdCodeValidation getPatientIdCodeValidation() {
        return patientIdCodeValidation;
    }

    public void setPatientIdCodeValidation(
            PatientIdCodeValidation patientIdCodeValidation) {
        this.patientIdCodeValidation = patientIdCodeValidation;
    }

    /**
     * Same naming as the field, so callers must use this exact getter name.
     */
    public PracticeSettingCodeValidation getPracticeSetingCodeValidation() {
        return practiceSetingCodeValidation;
    }

    public void setPracticeSetingCodeValidation(
            PracticeSettingCodeValidation practiceSetingCodeValidation) {
        this.practiceSetingCodeValidation = practiceSetingCodeValidation;
    }

    public TypeCodeValidation getTypeCodeValidation() {
        return typeCodeValidation;
    }

    public void setTypeCodeValidation(TypeCodeValidation typeCodeValidation) {
        this.typeCodeValidation = typeCodeValidation;
    }

    /**
     * The title validation has no configured list, so its result does not depend on the
     * configuration.
     */
    public TitleValidation getTitleValidation() {
        return titleValidation;
    }

    public void setTitleValidation(TitleValidation titleValidation) {
        this.titleValidation = titleValidation;
    }

    public LanguageCodeValidation getLanguageCodeValidation() {
        return languageCodeValidation;
    }

    public void setLanguageCodeValidation(
            LanguageCodeValidation languageCodeValidation) {
        this.languageCodeValidation = languageCodeValidation;
    }

    public MimeTypeValidation getMimeTypeValidation() {
        return mimeTypeValidation;
    }

    public void setMimeTypeValidation(MimeTypeValidation mimeTypeValidation) {
        this.mimeTypeValidation = mimeTypeValidation;
    }

    /**
     * This is the last of the thirteen validations the factory sets.
     */
    public HomeCommunityIdValidation getHomeCommunityIdValidation() {
        return homeCommunityIdValidation;
    }

    public void setHomeCommunityIdValidation(
            HomeCommunityIdValidation homeCommunityIdValidation) {
        this.homeCommunityIdValidation = homeCommunityIdValidation;
    }
}
