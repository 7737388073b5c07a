/*
 * Holds validator settings in one map keyed by typed ConfigurationKey constants, so each value is
 * stored and read back as the type its key declares. The constructor fills defaults for every key
 * except CONFIG_NOTBEFORE. The named getters and setters are thin wrappers over setConfiguration
 * and getConfiguration, which reject a null key and, when writing, a null value. Because nulls
 * cannot be written, a key that has been set can be replaced but never cleared.
 */
package dk.telnovan.validation.xds;

import dk.telnovan.validation.config.ConfigCodeModel;
import dk.telnovan.validation.config.ConfigMapEntryCodeModel;
import dk.telnovan.validation.config.ConfigValues;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

public class XDSConfiguration {

    /**
     * The CDA pair is a switch and the accepted CDA type codes; initilize sets the switch to false
     * and the codes to a ConfigCodeModel built with false.
     */
    public static final ConfigurationKey<Boolean> CONFIG_CDA_VALIDATION_ENABLED = ConfigurationKey.create(Boolean.class, "configCdaValidationEnabled");
    public static final ConfigurationKey<ConfigCodeModel> CONFIG_CDA_TYPECODES = ConfigurationKey.create(ConfigCodeModel.class, "configCdaTypes");

    /**
     * Code-list keys of type ConfigCodeModel; each one starts as new ConfigCodeModel(false).
     */
    public static final ConfigurationKey<ConfigCodeModel> CONFIG_CLASSCODES = ConfigurationKey.create(ConfigCodeModel.class, "classCodes");
    public static final ConfigurationKey<ConfigCodeModel> CONFIG_CONFIDENTIALITYCODE = ConfigurationKey.create(ConfigCodeModel.class, "confidentialityCodes");
    public static final ConfigurationKey<ConfigCodeModel> CONFIG_ORGANISATIONCODES = ConfigurationKey.create(ConfigCodeModel.class, "organisationCodes");
    public static final ConfigurationKey<ConfigCodeModel> CONFIG_PATIENTIDCODES = ConfigurationKey.create(ConfigCodeModel.class, "patientCodes");
    public static final ConfigurationKey<ConfigCodeModel> CONFIG_TYPECODES = ConfigurationKey.create(ConfigCodeModel.class, "typeCodes");
    public static final ConfigurationKey<ConfigCodeModel> CONFIG_FORMATCODES = ConfigurationKey.create(ConfigCodeModel.class, "formatCode");
    public static final ConfigurationKey<ConfigCodeModel> CONFIG_HEALTHCAREFACILITYCODES = ConfigurationKey.create(ConfigCodeModel.class, "healthcareFacilityTypeCodes");
    public static final ConfigurationKey<ConfigCodeModel> CONFIG_PRACTICESETTINGSCODES = ConfigurationKey.create(ConfigCodeModel.class, "practiceSettingCodes");
    public static final ConfigurationKey<ConfigCodeModel> CONFIG_EVENTCODES = ConfigurationKey.create(ConfigCodeModel.class, "eventCode");

    /**
     * Mixed-type keys: Boolean flags, ConfigValues lists, a DateTime and a
     * ConfigMapEntryCodeModel; each key's type parameter fixes what setConfiguration accepts for
     * it.
     */
    public static final ConfigurationKey<Boolean> CONFIG_PATIENTINFO_REQUIRED = ConfigurationKey.create(Boolean.class, "patientInfo");
    public static final ConfigurationKey<ConfigValues> CONFIG_MIMETYPE_VALUES = ConfigurationKey.create(ConfigValues.class, "mimeTypes");
    public static final ConfigurationKey<Boolean> CONFIG_HOMECOMMUNITYID_REQUIRED = ConfigurationKey.create(Boolean.class, "homeCommunityId");
    public static final ConfigurationKey<ConfigValues> CONFIG_HOMECOMMUNITYID_VALUES = ConfigurationKey.create(ConfigValues.class, "homeCommunityId");
    /**
     * The only key without a default, so until setNotBefore is called, getNotBefore returns
     * whatever key.cast makes of the map's null lookup.
     */
    public static final ConfigurationKey<DateTime> CONFIG_NOTBEFORE = ConfigurationKey.create(DateTime.class, "notBefore");
    public static final ConfigurationKey<ConfigMapEntryCodeModel> CONFIG_EVENTCODE_FORMATCODES_MAP = ConfigurationKey.create(ConfigMapEntryCodeModel.class, "eventCodeFormatCodes");

    /**
     * Audio counterpart of the CDA pair, with the same defaults: switch false, type codes new
     * ConfigCodeModel(false).
     */
    public static final ConfigurationKey<Boolean> CONFIG_AUDIO_VALIDATION_ENABLED = ConfigurationKey.create(Boolean.class, "configAudioValidationEnabled");
    public static final ConfigurationKey<ConfigCodeModel> CONFIG_AUDIO_TYPECODES = ConfigurationKey.create(ConfigCodeModel.class, "configAudioTypes");

    /**
     * Values are stored as Object, and their type comes back only through ConfigurationKey.cast on
     * the way out; lookups rely on ConfigurationKey's equals and hashCode.
     */
    private final Map<ConfigurationKey<?>, Object> configurations = new HashMap<>();

    /**
     * Defaults are written before the object is returned, so every getter except getNotBefore has
     * a value from the start.
     */
    public XDSConfiguration() {
        initilize();
    }

    /**
     * Each default goes through setConfiguration, so none can be null, and later calls to the same
     * setters overwrite these entries.
     */
    private void initilize() {
        setClassCodes(new ConfigCodeModel(false));
        setConfidentialityCodes(new ConfigCodeModel(false));
        setOrganisationCodes(new ConfigCodeModel(false));
        setPatientIdCodes(new ConfigCodeModel(false));
        setTypeCodes(new ConfigCodeModel(false));
        setFormatCodes(new ConfigCodeModel(false));
        setHealthcareFacilityTypeCodes(new ConfigCodeModel(false));
        setPracticeSettingCodes(new ConfigCodeModel(false));
        setEventCodes(new ConfigCodeModel(false));

        setCdaValidationEnabled(false);
        setCdaTypeCodes(new ConfigCodeModel(false));

        // The one Boolean that defaults to true; the CDA, home community ID and audio switches all
        // start false.
        setPatientInfoRequired(true);
        setMimeTypes(new ConfigValues(false));
        setHomeCommunityIdRequired(false);
        setHomeCommunityIds(new ConfigValues(false));
        setEventCodeFormatCodesMap(new ConfigMapEntryCodeModel(false));

        setAudioValidationEnabled(false);
        setAudioTypeCodes(new ConfigCodeModel(false));
    }

    /**
     * Each named setter and getter pair forwards to the generic methods with its own key, so a new
     * setting needs a key, a pair like this, and an entry in initilize if it should have a
     * default.
     */
    public void setClassCodes(final ConfigCodeModel classCodes) {
        setConfiguration(CONFIG_CLASSCODES, classCodes);
    }

    public ConfigCodeModel getClassCodes() {
        return getConfiguration(CONFIG_CLASSCODES);
    }

    public void setConfidentialityCodes(final ConfigCodeModel confidentialityCodes) {
        setConfiguration(CONFIG_CONFIDENTIALITYCODE, confidentialityCodes);
    }

    public ConfigCodeModel getConfidentialityCodes() {
        return getConfiguration(CONFIG_CONFIDENTIALITYCODE);
    }

    public void setOrganisationCodes(final ConfigCodeModel organisationCodes) {
        setConfiguration(CONFIG_ORGANISATIONCODES, organisationCodes);
    }

    public ConfigCodeModel getOrganisationCodes() {
        return getConfiguration(CONFIG_ORGANISATIONCODES);
    }

    public void setPatientIdCodes(final ConfigCodeModel patientIdCodes) {
        setConfiguration(CONFIG_PATIENTIDCODES, patientIdCodes);
    }

    public ConfigCodeModel getPatientIdCodes() {
        return getConfiguration(CONFIG_PATIENTIDCODES);
    }

    public void setTypeCodes(final ConfigCodeModel typeCodes) {
        setConfiguration(CONFIG_TYPECODES, typeCodes);
    }

    public ConfigCodeModel getTypeCodes() {
        return getConfiguration(CONFIG_TYPECODES);
    }

    public void setFormatCodes(final ConfigCodeModel formatCodes) {
        setConfiguration(CONFIG_FORMATCODES, formatCodes);
    }

    public ConfigCodeModel getFormatCodes() {
        return getConfiguration(CONFIG_FORMATCODES);
    }

    public void setHealthcareFacilityTypeCodes(final ConfigCodeModel healthcareFacilityTypeCodes) {
        setConfiguration(CONFIG_HEALTHCAREFACILITYCODES, healthcareFacilityTypeCodes);
    }

    public ConfigCodeModel getHealthcareFacilityTypeCodes() {
        return getConfiguration(CONFIG_HEALTHCAREFACILITYCODES);
    }

    public void setPracticeSettingCodes(final ConfigCodeModel practiceSettingCodes) {
        setConfiguration(CONFIG_PRACTICESETTINGSCODES, practiceSettingCodes);
    }

    public ConfigCodeModel getPracticeSettingCodes() {
        return getConfiguration(CONFIG_PRACTICESETTINGSCODES);
    }

    public void setEventCodes(final ConfigCodeModel eventCodes) {
        setConfiguration(CONFIG_EVENTCODES, eventCodes);
    }

    public ConfigCodeModel getEventCodes() {
        return getConfiguration(CONFIG_EVENTCODES);
    }

    public void setCdaTypeCodes(final ConfigCodeModel cdaTypeCodes) {
        setConfiguration(CONFIG_CDA_TYPECODES, cdaTypeCodes);
    }

    public ConfigCodeModel getCdaTypeCodes() {
        return getConfiguration(CONFIG_CDA_TYPECODES);
    }

    public void setPatientInfoRequired(final Boolean required) {
        setConfiguration(CONFIG_PATIENTINFO_REQUIRED, required);
    }

    public Boolean getPatientInfoRequired() {
        return getConfiguration(CONFIG_PATIENTINFO_REQUIRED);
    }

    public void setMimeTypes(final ConfigValues mimeTypes) {
        setConfiguration(CONFIG_MIMETYPE_VALUES, mimeTypes);
    }

    public ConfigValues getMimeTypes() {
        return getConfiguration(CONFIG_MIMETYPE_VALUES);
    }

    public void setHomeCommunityIdRequired(final Boolean required) {
        setConfiguration(CONFIG_HOMECOMMUNITYID_REQUIRED, required);
    }

    public Boolean getHomeCommunityIdRequired() {
        return getConfiguration(CONFIG_HOMECOMMUNITYID_REQUIRED);
    }

    public void setHomeCommunityIds(final ConfigValues homeCommunityIds) {
        setConfiguration(CONFIG_HOMECOMMUNITYID_VALUES, homeCommunityIds);
    }

    public ConfigValues getHomeCommunityIds() {
        return getConfiguration(CONFIG_HOMECOMMUNITYID_VALUES);
    }

    /**
     * A null argument makes setConfiguration throw NullPointerException, so notBefore cannot go
     * back to having no value once set.
     */
    public void setNotBefore(final DateTime notBefore) {
        setConfiguration(CONFIG_NOTBEFORE, notBefore);
    }

    public DateTime getNotBefore() {
        return getConfiguration(CONFIG_NOTBEFORE);
    }

    public void setEventCodeFormatCodesMap(final ConfigMapEntryCodeModel eventCodeFormatCodes) {
        setConfiguration(CONFIG_EVENTCODE_FORMATCODES_MAP, eventCodeFormatCodes);
    }

    public ConfigMapEntryCodeModel getEventCodeFormatCodesMap() {
        return getConfiguration(CONFIG_EVENTCODE_FORMATCODES_MAP);
    }

    public void setAudioTypeCodes(final ConfigCodeModel audioTypeCodes) {
        setConfiguration(CONFIG_AUDIO_TYPECODES, audioTypeCodes);
    }

    public ConfigCodeModel getAudioTypeCodes() {
        return getConfiguration(CONFIG_AUDIO_TYPECODES);
    }

    public void setCdaValidationEnabled(final Boolean enabled) {
        setConfiguration(CONFIG_CDA_VALIDATION_ENABLED, enabled);
    }

    public Boolean getCdaValidationEnabled() {
        return getConfiguration(CONFIG_CDA_VALIDATION_ENABLED);
    }

    public void setAudioValidationEnabled(final Boolean enabled) {
        setConfiguration(CONFIG_AUDIO_VALIDATION_ENABLED, enabled);
    }

    public Boolean getAudioValidationEnabled() {
        return getConfiguration(CONFIG_AUDIO_VALIDATION_ENABLED);
    }

    /**
     * Returns the previous value for the key, cast through the key. For example, right after
     * construction, setConfiguration(CONFIG_CDA_VALIDATION_ENABLED, true) returns the default
     * Boolean.FALSE. The named setters discard this value.
     */
    public <T> T setConfiguration(final ConfigurationKey<T> key, final T value) {
        if (key == null) {
            throw new NullPointerException("ConfigurationKey is null");
        }
        if (value == null) {
            throw new NullPointerException("Configuration Value must not be null");
        }
        // HashMap.put replaces any earlier entry for an equal key and returns the old value, or
        // null when there was none.
        return key.cast(configurations.put(key, value));
    }

    /**
     * Throws for a null key but not for a missing entry; an absent key gives the map's null, which
     * is passed through key.cast.
     */
    public <T> T getConfiguration(final ConfigurationKey<T> key) {
        if (key == null) {
            throw new NullPointerException("ConfigurationKey is null");
        }
        return key.cast(configurations.get(key));
    }
}
