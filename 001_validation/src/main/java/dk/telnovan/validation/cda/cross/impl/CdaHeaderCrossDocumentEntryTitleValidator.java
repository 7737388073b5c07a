/*
 * Checks that the title in a CDA header equals the title of the XDS document entry, and adds a
 * title mismatch error when StringCompare finds them different. The entry's title is a localized
 * string object, so its plain value is taken out before the comparison.
 */
package dk.telnovan.validation.cda.cross.impl;

import dk.telnovan.validation.StandardValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.util.StringCompare;
import dk.telnovan.validation.xds.XDSDocument;
import dk.s4.hl7.cda.model.cdametadata.CDAMetadata;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntry;

public class CdaHeaderCrossDocumentEntryTitleValidator extends AbstractValidatorImpl<XDSDocument>
{
	@Override
	protected ValidationResultSet validateInternal(XDSDocument input, int validationLevel) 
	{
		// Missing input parts skip the check and return an empty result set.
		if (input != null && input.getDocument() != null && input.getDocument().getDocumentEntry() != null && input.getCdaHeader() != null)
		{
			return compare(input.getCdaHeader(), input.getDocument().getDocumentEntry(), validationLevel);
		}
		return new ValidationResultSet();
	}

	private ValidationResultSet compare(CDAMetadata cdaMetadata, DocumentEntry documentEntry, int validationLevel) 
	{
		ValidationResultSet validationResultSet = new ValidationResultSet();

		// A missing title on the entry becomes null, and the header title is used as it stands, so
		// StringCompare decides how absent titles compare.
		String titleDocumentEntry = (documentEntry.getTitle() == null) ? null : documentEntry.getTitle().getValue();
		StringCompare stringCompare = new StringCompare(cdaMetadata.getTitle());
		if (!stringCompare.isEqualsTo(titleDocumentEntry))
		{
			// Title mismatch
			validationResultSet.addValidationResult(StandardValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_TITLE_MISMATCH, validationLevel);
		}
		
		return validationResultSet;
	}
}
