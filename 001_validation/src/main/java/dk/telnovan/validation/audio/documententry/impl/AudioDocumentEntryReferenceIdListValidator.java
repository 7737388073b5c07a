/*
 * Checks that the document entry has exactly one reference id of the expected shape. The id must
 * be present and a valid UUID, and the type code must be the action-uuid URN. Neither an assigning
 * authority nor a home community id may be set. The checks run in a fixed order and the first
 * failure returns, so at most one error is reported per entry.
 */
package dk.telnovan.validation.audio.documententry.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.Validator;
import dk.telnovan.validation.audio.AbstractAudioDocumentEntryValidator;
import dk.telnovan.validation.util.UUIDFormatValidation;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntry;
import org.openehealth.ipf.commons.ihe.xds.core.metadata.ReferenceId;

public class AudioDocumentEntryReferenceIdListValidator extends AbstractAudioDocumentEntryValidator<List<ReferenceId>> {
    /**
     * This field is set only here, so the early return for a missing list never applies and a null
     * or empty list always gives NOT_SPECIFIED.
     */
    private boolean requireReferenceId = true;

    /**
     * The type code must equal this value after surrounding whitespace is trimmed. Case
     * differences are not tolerated.
     */
    public static final String URN_AD_DK_MEDCOM_NOAH_ACTION_UUID = "urn:ad:dk:medcom:noah:action-uuid";

    @Override
    protected List<ReferenceId> extractSource(DocumentEntry input) {
        return input.getReferenceIdList();
    }

    @Override
    protected Validator<List<ReferenceId>> extractValidator(DocumentEntry documentEntry) {
        return (referenceIdList, validationLevel) -> {
            ValidationResultSet validationResultSet = new ValidationResultSet();
            // check if null or empty (considered the same).
            if (!this.requireReferenceId && (referenceIdList == null || referenceIdList.isEmpty())) {
                return validationResultSet;
            }
            // Past this branch the list has exactly one element, which the get(0) below relies on.
            if (referenceIdList == null || referenceIdList.isEmpty()) {
                validationResultSet.addValidationResult(StandardValidationError.AUDIO_DOCUMENTENTRY_REFERENCEID_LIST_CODE_NOT_SPECIFIED, validationLevel);
                return validationResultSet;
                //more than one reference id is not allowed
            } else if (referenceIdList.size() > 1) {
                validationResultSet.addValidationResult(StandardValidationError.AUDIO_DOCUMENTENTRY_REFERENCEID_LIST_CODE_ONLY_ONE, validationLevel);
                return validationResultSet;
            }
            //now, we should have only one
            ReferenceId referenceId = referenceIdList.get(0);

            //check that the id exists
            if (referenceId.getId() == null) {
                // Presence is checked first so the UUID check never receives a null id.
                validationResultSet.addValidationResult(StandardValidationError.AUDIO_DOCUMENTENTRY_REFERENCEID_LIST_CODE_ID_NOT_SPECIFIED, validationLevel);
                return validationResultSet;
            }
            //check that it is a valid uuid number
            if (!UUIDFormatValidation.isValidUUID(referenceId.getId())) {
                // A non-null id that isValidUUID rejects gets the illegal-UUID error before any of
                // the remaining fields are looked at.
                validationResultSet.addValidationResult(StandardValidationError.AUDIO_DOCUMENTENTRY_REFERENCEID_LIST_CODE_ILLEGAL_UUID, validationLevel);
                return validationResultSet;
            }

            //an assigning authority must not be set
            if (referenceId.getAssigningAuthority() != null) {
                // Only a non-null assigning authority fails here.
                validationResultSet.addValidationResult(StandardValidationError.AUDIO_DOCUMENTENTRY_REFERENCEID_LIST_ASSIGNING_AUTHORITY_SPECIFIED, validationLevel);
                return validationResultSet;
            }

            //try to get idTypeCode
            String idTypeCode = referenceId.getIdTypeCode();
            //check whether it has the correct value
            if (idTypeCode == null) {
                validationResultSet.addValidationResult(StandardValidationError.AUDIO_DOCUMENTENTRY_REFERENCEID_LIST_CODE_TYPE_CODE_NODE_SPECIFIED, validationLevel);
                return validationResultSet;
            }

            //we need to check against string...
            if (!StringUtils.trimToEmpty(idTypeCode).equals(URN_AD_DK_MEDCOM_NOAH_ACTION_UUID)) {
                // trimToEmpty lets a value padded with spaces around the expected URN pass. Any
                // other text, including the same URN in different case, gets the illegal type code
                // error.
                validationResultSet.addValidationResult(StandardValidationError.AUDIO_DOCUMENTENTRY_REFERENCEID_LIST_CODE_ILLEGAL_ID_TYPE_CODE, validationLevel);
                return validationResultSet;
            }

            //a home community id must not be set
            if (referenceId.getHomeCommunityId() != null) {
                // The home community id is checked last, so an entry that also has a wrong type
                // code reports only the type code error.
                validationResultSet.addValidationResult(StandardValidationError.AUDIO_DOCUMENTENTRY_REFERENCEID_LIST_HOME_COMMUNITY_ID_SPECIFIED, validationLevel);
                return validationResultSet;
            }

            // Reaching this point means every field of the single reference id passed.
            return validationResultSet;
        };

    }

}
