/*
 * Cross-checks the author institution in a CDA header against the one in the XDS DocumentEntry
 * metadata. validateInternal runs only when the input, its document, its DocumentEntry and its CDA
 * header are all present, then hands the header and the entry to compare. compare turns the
 * header's institution into a single CodeModel or null, and the entry's sole author's sole
 * institution into a list of at most one CodeModel. CodedModelCompare then decides whether they
 * agree, and an institution mismatch error is recorded on the returned result set if not.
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
import org.openehealth.ipf.commons.ihe.xds.core.metadata.Organization;

/**
 * Validator mapping on CDA Author Institution validator
 */
public class CdaCrossDocumentEntryAuthorInstitutionValidator extends AbstractValidatorImpl<XDSDocument> {
    @Override
    protected ValidationResultSet validateInternal(XDSDocument input) {
        // Returns null rather than an empty result set when any part is missing, so no check runs
        // and callers must handle a null result.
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
        // The header's institution is used only when an author with an id is also present;
        // otherwise the CDA side stays null and is compared as null.
        if ((cdaMetadata.getAuthor() != null) && (cdaMetadata.getAuthor().getId() != null) && (cdaMetadata.getAuthorInstitution() != null))  {
            codeModelCDAMetadata = new CodeModel(
                    cdaMetadata.getAuthorInstitution().getCodeSystem(),
                    cdaMetadata.getAuthorInstitution().getCode(),
                    cdaMetadata.getAuthorInstitution().getDisplayName());
        }

        List<CodeModel> codeModelDocumentEntryList = new ArrayList<>();
        // A missing author list or more than one author cannot be matched to the header's single
        // author, so it is reported at once; the entry list then stays empty for the comparison
        // below.
        if ((documentEntry.getAuthors() == null) || (documentEntry.getAuthors().size() > 1)) {
            validationResultSet.addError(ValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_AUTHOR_INSTITUITION_MISMATCH);
        } else {
            if ((documentEntry.getAuthors().size() > 0) && (documentEntry.getAuthors().get(0) != null) && (documentEntry.getAuthors().get(0).getAuthorInstitution() != null)) {
                // More than one institution on the sole author is likewise a mismatch, while an
                // empty institution list or an empty author list simply leaves the entry list
                // empty.
                if (documentEntry.getAuthors().get(0).getAuthorInstitution().size() > 1) {
                    validationResultSet.addError(ValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_AUTHOR_INSTITUITION_MISMATCH);
                } else {
                    if ((documentEntry.getAuthors().get(0).getAuthorInstitution().size() > 0) && (documentEntry.getAuthors().get(0).getAuthorInstitution().get(0) != null)) {
                        Organization organization = documentEntry.getAuthors().get(0).getAuthorInstitution().get(0);
                        // The assigning authority's universal id becomes the code system, the
                        // organization id number the code and the organization name the display
                        // name; a missing assigning authority or universal id gives a null code
                        // system.
                        String codeSystem = (organization.getAssigningAuthority() == null) ? null : (organization.getAssigningAuthority().getUniversalId() == null) ? null : organization.getAssigningAuthority().getUniversalId();
                        codeModelDocumentEntryList.add(new CodeModel(
                                codeSystem,
                                organization.getIdNumber(),
                                organization.getOrganizationName())
                        );
                    }
                }
            }
        }

        // The comparison runs on every path, including after a count check above has already
        // recorded a mismatch.
        CodedModelCompare codedModelCompare = new CodedModelCompare(codeModelCDAMetadata);
        if (!codedModelCompare.isEqualsTo(codeModelDocumentEntryList)) {
            validationResultSet.addError(ValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_AUTHOR_INSTITUITION_MISMATCH);
        }

        return validationResultSet;
    }
}
