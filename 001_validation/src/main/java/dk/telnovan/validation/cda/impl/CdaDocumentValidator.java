/*
 * Validates an XDS document through the at-least-one base class, adding no findings itself and
 * supplying CDA_DOCUMENT_NOT_PARSEABLE as its not-handled error.
 */
package dk.telnovan.validation.cda.impl;

import dk.telnovan.validation.ValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractAtLeastOneValidatorImpl;
import dk.telnovan.validation.xds.XDSDocument;

public class CdaDocumentValidator extends AbstractAtLeastOneValidatorImpl<XDSDocument> {

	@Override
	protected ValidationResultSet validateInternal(XDSDocument ref) {
		// Returns a fresh result set with nothing added, for every document.
		return new ValidationResultSet();
	}

	protected ValidationError getWasNotHandledError() {
		return ValidationError.CDA_DOCUMENT_NOT_PARSEABLE;
	}

}
