/*
 * Cross-checks the confidentiality code in the CDA header against the DocumentEntry's
 * confidentiality codes. compare maps the header's coded value to one CodeModel or null, and the
 * entry's first code to a list of at most one CodeModel. CodedModelCompare then decides whether
 * they agree. A missing code list or more than one code on the entry is reported as a
 * confidentiality code mismatch straight away, and then no comparison is made.
 */
package dk.telnovan.validation.cda.cross.impl;

import dk.telnovan.validation.ValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.code.CodeModel;
import dk.telnovan.validation.code.CodedModelCompare;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.xds.XDSDocument;
import dk.s4.hl7.cda.model.cdametadata.CDAMetadata;

import java.util.ArrayList;
import java.util.List;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntry;

/**
 * Validator mapping on CDA Confidentiality Code validator
 */
public class CdaCrossDocumentEntryConfidentialityCodeValidator extends AbstractValidatorImpl<XDSDocument> {
    @Override
    protected ValidationResultSet validateInternal(XDSDocument input) {
        // Returns null rather than an empty result set when any part is missing, so callers must
        // handle a null result.
        if (input != null && input.getDocument() != null && input.getDocument().getDocumentEntry() != null && input.getCdaHeader() != null) {
            return compare(input.getCdaHeader(),input.getDocument().getDocumentEntry());
        } else {
            return null;
        }
    }

    @SuppressWarnings("Duplicates")
    private ValidationResultSet compare(CDAMetadata cdaMetadata, DocumentEntry documentEntry) {
        ValidationResultSet validationResultSet = new ValidationResultSet();

        CodeModel codeModelCDAMetadata = null;
        // A missing coded value leaves the CDA side null, and it is handed to CodedModelCompare as
        // null.
        if (cdaMetadata.getConfidentialityCodeCodedValue() != null)  {
            codeModelCDAMetadata = new CodeModel(
                    cdaMetadata.getConfidentialityCodeCodedValue().getCodeSystem(),
                    cdaMetadata.getConfidentialityCodeCodedValue().getCode(),
                    cdaMetadata.getConfidentialityCodeCodedValue().getDisplayName());
        }

        List<CodeModel> codeModelDocumentEntryList = new ArrayList<>();
        // The header carries a single confidentiality code, so more than one code on the entry is
        // a mismatch.
        if ((documentEntry.getConfidentialityCodes() == null) || (documentEntry.getConfidentialityCodes().size() > 1)) {
            validationResultSet.addError(ValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_CONFIDENTIALITY_CODE_MISMATCH);
        } else {
            if ((documentEntry.getConfidentialityCodes().size() > 0) && (documentEntry.getConfidentialityCodes().get(0) != null)) {
                // The XDS display name is a wrapper object, so its value is taken out, and a
                // missing display name becomes null; the scheme name fills the code system slot of
                // the CodeModel.
                String displayName = (documentEntry.getConfidentialityCodes().get(0).getDisplayName() == null ? null : documentEntry.getConfidentialityCodes().get(0).getDisplayName().getValue());
                codeModelDocumentEntryList.add(new CodeModel(
                        documentEntry.getConfidentialityCodes().get(0).getSchemeName(),
                        documentEntry.getConfidentialityCodes().get(0).getCode(),
                        displayName)
                );
            }

            // This comparison runs only when the count check passed; an empty code list still
            // reaches it, with an empty entry list.
            CodedModelCompare codedModelCompare = new CodedModelCompare(codeModelCDAMetadata);
            if (!codedModelCompare.isEqualsTo(codeModelDocumentEntryList)) {
                validationResultSet.addError(ValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_CONFIDENTIALITY_CODE_MISMATCH);
            }

        }

        return validationResultSet;
    }
}
