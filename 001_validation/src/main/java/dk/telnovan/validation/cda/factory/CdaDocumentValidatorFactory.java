/*
 * Assembles the CDA header enricher as a tree of validators. A configuration, either supplied or
 * defaulted, is turned into one shared set of code validators, and those are handed to eleven
 * header validators. Three document-type branches (APD, PHMR, QRD) are nested beneath, each an
 * enricher with its own validators. The same CodeValidators instance feeds every validator, so the
 * organisation code check is shared by the author institution validator and all three custodian
 * validators. Nothing is cached, so each call builds a fresh tree.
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
import dk.telnovan.validation.cda.phmr.impl.CdaDocumentPhmrModelEnricher;
import dk.telnovan.validation.cda.phmr.impl.PhmrCustodianIdValidator;
import dk.telnovan.validation.cda.qrd.impl.CdaDocumentQrdModelEnricher;
import dk.telnovan.validation.cda.qrd.impl.QrdCustodianIdValidator;
import dk.telnovan.validation.xds.XDSConfiguration;
import dk.telnovan.validation.xds.factory.CodeValidators;
import dk.telnovan.validation.xds.factory.CodeValidatorsFactory;
import dk.telnovan.validation.xds.factory.builder.ValidatorBuilder;

public class CdaDocumentValidatorFactory {
	
	/**
	 * Convenience overload. Passing null takes the default-configuration path below, so CDA
	 * validation ends up enabled.
	 */
	public static CdaDocumentHeaderModelEnricher createCdaDocumentHeaderModelEnricher() {
		return createCdaDocumentHeaderModelEnricher(null);
	}

	public static CdaDocumentHeaderModelEnricher createCdaDocumentHeaderModelEnricher(XDSConfiguration xdsConfiguration) {
		// Without a configuration, CDA validation is enabled
		if (xdsConfiguration == null) {
			// A new XDSConfiguration is created here, so no caller-owned object is changed. Only
			// the CDA flag is set; every other setting keeps the constructor's defaults, and those
			// defaults also feed CodeValidatorsFactory below.
			xdsConfiguration = new XDSConfiguration();
			xdsConfiguration.setCdaValidationEnabled(true);
		}
		
		// This must come after the null handling, because the code validators are derived from the
		// configuration. It is created once and shared by every validator added below.
		CodeValidators cv = CodeValidatorsFactory.createCodeValidators(xdsConfiguration);

		// The root enricher takes the enabled flag and the configured CDA type codes. Header
		// validators are added in the listed order, and each branch(...) adds a nested enricher
		// whose validators are attached to it rather than to the root. The comment(...) strings
		// name the group of entries that follows them.
		ValidatorBuilder<CdaDocumentHeaderModelEnricher> builder =
		new ValidatorBuilder<CdaDocumentHeaderModelEnricher>(new CdaDocumentHeaderModelEnricher(xdsConfiguration.getCdaValidationEnabled(), xdsConfiguration.getCdaTypeCodes()))
			.comment("Cda header validering")	
			.add(new CdaHeaderAuthorInstitutionValidator(cv.getOrganisationCodeValidation()))
			.add(new CdaHeaderAuthorPersonValidator())
			.add(new CdaHeaderConfidentialityCodeValidator(cv.getConfidentialityCodeValidation()))
			.add(new CdaHeaderEventCodeValidator(cv.getEventCodeValidation()))
			.add(new CdaHeaderFormatCodeValidator(cv.getFormatCodeValidation()))
			.add(new CdaHeaderLanguageCodeValidator(cv.getLanguageCodeValidation()))
			.add(new CdaHeaderPatientIdValidator(cv.getPatientIdCodeValidation()))
			.add(new CdaHeaderSourcePatientIdValidator(cv.getPatientIdCodeValidation()))
			.add(new CdaHeaderSourcePatientInfoValidator())
			.add(new CdaHeaderTitleValidator(cv.getTitleValidation()))
			.add(new CdaHeaderTypeCodeValidator(cv.getTypeCodeValidation()))
			
			.comment("Dokumenttype specifikke enricher og deres validatorer") 
			
			.comment("APD")
			.add(ValidatorBuilder.branch(new CdaDocumentApdV2ModelEnricher())
	        	.add(new Apd2StartStopTimeValidator())
	        	.add(new Apd2AppointmentIdValidator())
	        	.add(new Apd2CustodianIdValidator(cv.getOrganisationCodeValidation()))
	        )
			
			.comment("PHMR")
			.add(ValidatorBuilder.branch(new CdaDocumentPhmrModelEnricher())
	        	.add(new PhmrCustodianIdValidator(cv.getOrganisationCodeValidation()))
	        )
			
			.comment("QRD")
			.add(ValidatorBuilder.branch(new CdaDocumentQrdModelEnricher())
				.add(new QrdCustodianIdValidator(cv.getOrganisationCodeValidation()))
	    	);
		
		// build() turns the root enricher and all accumulated entries, branches included, into the
		// enricher that is returned.
		return builder.build();	
	}	
}
