/*
 * Static helpers that fill the two submission flows, ProvideAndRegisterDocumentSetStarter and
 * RegisterDocumentSetStarter, with validators by constructing each check and passing it to the
 * starter's appendValidator. Each flow has an overload for document-entry checks, submission-set
 * checks and cross-entry checks, and the register flow has one extra group of three checks.
 * Code-list checks take their validation objects from a CodeValidators argument, read through its
 * getters at call time, so one such object can feed several validators. The class keeps no state:
 * callers choose which groups to add and the order in which the methods are called.
 */
package dk.telnovan.validation.xds.factory;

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
import dk.telnovan.validation.xds.impl.ProvideAndRegisterDocumentSetStarter;
import dk.telnovan.validation.xds.impl.RegisterDocumentSetStarter;
import dk.telnovan.validation.xds.submissionset.impl.SubmissionSetAuthorInstitutionValidator;
import dk.telnovan.validation.xds.submissionset.impl.SubmissionSetCrossDocumentEntryAuthorInstitutionValidator;
import dk.telnovan.validation.xds.submissionset.impl.SubmissionSetCrossDocumentEntryAuthorPersonValidator;
import dk.telnovan.validation.xds.submissionset.impl.SubmissionSetCrossDocumentEntryPatientIdValidator;
import dk.telnovan.validation.xds.submissionset.impl.SubmissionSetEntryUUIDValidator;
import dk.telnovan.validation.xds.submissionset.impl.SubmissionSetPatientIdValidator;
import dk.telnovan.validation.xds.submissionset.impl.SubmissionSetUniqueIdValidator;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntryType;

public class ItiValidationFactoryHelper {
	
	
	/**
	 * Adds 23 document-entry validators to a provide-and-register starter. Each call builds new
	 * instances and passes them to appendValidator again, so how a second call on the same starter
	 * behaves depends on appendValidator. A null codeValidators throws a NullPointerException
	 * while the first argument is evaluated, before anything is appended.
	 */
	public static void addDocumentEntryValidators(ProvideAndRegisterDocumentSetStarter starter, CodeValidators codeValidators){
		// The organisation code validation also feeds the submission-set author institution check,
		// so one CodeValidators setting governs author institutions on both entries and sets.
		starter.appendValidator(new DocumentEntryAuthorInstitutionValidator(codeValidators.getOrganisationCodeValidation()));
		starter.appendValidator(new DocumentEntryAuthorPersonValidator());
		starter.appendValidator(new DocumentEntryAvailabilityStatusValidator());
		starter.appendValidator(new DocumentEntryClassCodeValidator(codeValidators.getClassCodeValidation()));
		starter.appendValidator(new DocumentEntryConfidentialityCodeValidator(codeValidators.getConfidentialityCodeValidation()));
		starter.appendValidator(new DocumentEntryCreationTimeValidator());
		starter.appendValidator(new DocumentEntryEntryUUIDValidator());
		starter.appendValidator(new DocumentEntryEventCodeValidator(codeValidators.getEventCodeValidation()));
		starter.appendValidator(new DocumentEntryFormatCodeValidator(codeValidators.getFormatCodeValidation()));
		starter.appendValidator(new DocumentEntryHealthcareFacilityTypeCodeValidator(codeValidators.getHealthcareFacilityTypeCodeValidation()));
		starter.appendValidator(new DocumentEntryLanguageCodeValidator(codeValidators.getLanguageCodeValidation()));
		starter.appendValidator(new DocumentEntryLegalAuthenticatorValidator());
		starter.appendValidator(new DocumentEntryMimeTypeValidator(codeValidators.getMimeTypeValidation()));
		// The same patient id code validation is passed here and to the source patient id check,
		// so both ids are judged by one rule.
		starter.appendValidator(new DocumentEntryPatientIdValidator(codeValidators.getPatientIdCodeValidation()));
		starter.appendValidator(new DocumentEntryPracticeSettingCodeValidator(codeValidators.getPracticeSetingCodeValidation()));
		starter.appendValidator(new DocumentEntryReferenceidListValidator());
		starter.appendValidator(new DocumentEntrySourcePatientIdValidator(codeValidators.getPatientIdCodeValidation()));
		// The flag is fixed to true here and in the register overload, and no caller can change it
		// through these helpers.
		starter.appendValidator(new DocumentEntrySourcePatientInfoValidator(true));
		starter.appendValidator(new DocumentEntryTitleValidator(codeValidators.getTitleValidation()));
		// Unlike the register overload, which takes the entry type from its caller, this flow
		// always expects DocumentEntryType.STABLE.
		starter.appendValidator(new DocumentEntryTypeValidator(DocumentEntryType.STABLE));
		starter.appendValidator(new DocumentEntryTypeCodeValidator(codeValidators.getTypeCodeValidation()));
		starter.appendValidator(new DocumentEntryUniqueIdValidator());
		starter.appendValidator(new DocumentEntryURIValidator());		
	}	
	
	/**
	 * Appends the same 23 document-entry validators as the provide-and-register overload, with one
	 * difference at the entry type check. A new check added to one list must also be added here,
	 * or the two flows will validate entries differently.
	 */
	public static void addDocumentEntryValidators(RegisterDocumentSetStarter starter,
			CodeValidators codeValidators, DocumentEntryType documentEntryType) {
		starter.appendValidator(new DocumentEntryAuthorInstitutionValidator(codeValidators.getOrganisationCodeValidation()));
		starter.appendValidator(new DocumentEntryAuthorPersonValidator());
		starter.appendValidator(new DocumentEntryAvailabilityStatusValidator());
		starter.appendValidator(new DocumentEntryClassCodeValidator(codeValidators.getClassCodeValidation()));
		starter.appendValidator(new DocumentEntryConfidentialityCodeValidator(codeValidators.getConfidentialityCodeValidation()));
		starter.appendValidator(new DocumentEntryCreationTimeValidator());
		starter.appendValidator(new DocumentEntryEntryUUIDValidator());
		starter.appendValidator(new DocumentEntryEventCodeValidator(codeValidators.getEventCodeValidation()));
		starter.appendValidator(new DocumentEntryFormatCodeValidator(codeValidators.getFormatCodeValidation()));
		starter.appendValidator(new DocumentEntryHealthcareFacilityTypeCodeValidator(codeValidators.getHealthcareFacilityTypeCodeValidation()));
		starter.appendValidator(new DocumentEntryLanguageCodeValidator(codeValidators.getLanguageCodeValidation()));
		starter.appendValidator(new DocumentEntryLegalAuthenticatorValidator());
		starter.appendValidator(new DocumentEntryMimeTypeValidator(codeValidators.getMimeTypeValidation()));
		starter.appendValidator(new DocumentEntryPatientIdValidator(codeValidators.getPatientIdCodeValidation()));
		starter.appendValidator(new DocumentEntryPracticeSettingCodeValidator(codeValidators.getPracticeSetingCodeValidation()));
		starter.appendValidator(new DocumentEntryReferenceidListValidator());
		starter.appendValidator(new DocumentEntrySourcePatientIdValidator(codeValidators.getPatientIdCodeValidation()));
		starter.appendValidator(new DocumentEntrySourcePatientInfoValidator(true));
		starter.appendValidator(new DocumentEntryTitleValidator(codeValidators.getTitleValidation()));
		// The caller's documentEntryType is passed on unchanged. No null check is made here, so
		// how a null value is handled depends on DocumentEntryTypeValidator.
		starter.appendValidator(new DocumentEntryTypeValidator(documentEntryType));
		starter.appendValidator(new DocumentEntryTypeCodeValidator(codeValidators.getTypeCodeValidation()));
		starter.appendValidator(new DocumentEntryUniqueIdValidator());
		starter.appendValidator(new DocumentEntryURIValidator());		
	}
	
	/**
	 * Adds the hash, repository unique id and size checks, which exist only for the register flow
	 * and take no CodeValidators. The document-entry overload does not call this method, so a
	 * register starter gets these three checks only if its caller also invokes this method.
	 */
	public static void addDocumentEntryValidatorsRegistryExtra(RegisterDocumentSetStarter starter){
		starter.appendValidator(new DocumentEntryHashValidator());
		starter.appendValidator(new DocumentEntryRepositoryUniqueIdValidator());
		starter.appendValidator(new DocumentEntrySizeValidator());
	}
	

	
	/**
	 * Adds the four per-set checks (author institution, entry UUID, patient id, unique id) to a
	 * provide-and-register starter. These look at the submission set itself, while comparisons
	 * across its document entries are added separately by
	 * addSubmissionSetCrossDocumentEntryValidators.
	 */
	public static void addSubmissionSetvalidators(ProvideAndRegisterDocumentSetStarter starter, CodeValidators codeValidators){
		starter.appendValidator(new SubmissionSetAuthorInstitutionValidator(codeValidators.getOrganisationCodeValidation()));
		starter.appendValidator(new SubmissionSetEntryUUIDValidator());
		// Uses the same patient id code validation as the document-entry checks, so a set and its
		// entries are judged against one patient id rule.
		starter.appendValidator(new SubmissionSetPatientIdValidator(codeValidators.getPatientIdCodeValidation()));
		starter.appendValidator(new SubmissionSetUniqueIdValidator());
		
	}

	/**
	 * Same four submission-set checks as the provide-and-register overload, built from the same
	 * CodeValidators getters. The two overloads differ only in starter type and should be changed
	 * together.
	 */
	public static void addSubmissionSetvalidators(RegisterDocumentSetStarter starter,
			CodeValidators codeValidators) {
		starter.appendValidator(new SubmissionSetAuthorInstitutionValidator(codeValidators.getOrganisationCodeValidation()));
		starter.appendValidator(new SubmissionSetEntryUUIDValidator());
		starter.appendValidator(new SubmissionSetPatientIdValidator(codeValidators.getPatientIdCodeValidation()));
		starter.appendValidator(new SubmissionSetUniqueIdValidator());		
	}
	
	/**
	 * Adds the three cross-entry checks for author institution, author person and patient id. They
	 * are built with no arguments and use no CodeValidators, so code-list settings do not affect
	 * them.
	 */
	public static void addSubmissionSetCrossDocumentEntryValidators(ProvideAndRegisterDocumentSetStarter starter){
		starter.appendValidator(new SubmissionSetCrossDocumentEntryAuthorInstitutionValidator());
		starter.appendValidator(new SubmissionSetCrossDocumentEntryAuthorPersonValidator());
		starter.appendValidator(new SubmissionSetCrossDocumentEntryPatientIdValidator());
		
	}

	/**
	 * Register-flow counterpart with the same three cross-entry checks. Like the
	 * provide-and-register version, it depends only on the starter passed in.
	 */
	public static void addSubmissionSetCrossDocumentEntryValidators(RegisterDocumentSetStarter starter) {
		starter.appendValidator(new SubmissionSetCrossDocumentEntryAuthorInstitutionValidator());
		starter.appendValidator(new SubmissionSetCrossDocumentEntryAuthorPersonValidator());
		starter.appendValidator(new SubmissionSetCrossDocumentEntryPatientIdValidator());
	}
		
}
