package dk.telnovan.validation.cda.impl;

import dk.telnovan.validation.ValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractAtLeastOneValidatorImpl;
import dk.telnovan.validation.xds.XDSDocument;

/**
 * The Class CdaDocumentTypeValidator.
 * If the document is not handled, CDA_DOCUMENT_TYPE_NOT_ALLOWED is the error reported
 * (meaning that the document type is not allowed).
 */
public class CdaDocumentTypeValidator extends AbstractAtLeastOneValidatorImpl<XDSDocument> {

	@Override
	protected ValidationResultSet validateInternal(XDSDocument ref) {
		return new ValidationResultSet();
	}

	protected ValidationError getWasNotHandledError() {
		return ValidationError.CDA_DOCUMENT_TYPE_NOT_ALLOWED;
	}

}
