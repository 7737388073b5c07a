/*
 * Cross-checks the author person's name in the CDA header against the author person's name in the
 * XDS DocumentEntry. compare flattens each name into an ordered list of strings (prefix, family
 * name, first given name, then the remaining given names) and skips any part that is absent. Both
 * lists go to StringCompare, and a person mismatch error is recorded if they differ. A missing
 * author list or more than one author on the entry side is reported as a mismatch, and then no
 * name comparison is made.
 */
package dk.telnovan.validation.cda.cross.impl;

import dk.telnovan.validation.ValidationError;
import dk.telnovan.validation.ValidationResultSet;
import dk.telnovan.validation.impl.AbstractValidatorImpl;
import dk.telnovan.validation.string.StringCompare;
import dk.telnovan.validation.xds.XDSDocument;
import dk.s4.hl7.cda.model.cdametadata.CDAMetadata;

import java.util.ArrayList;
import java.util.List;

import org.openehealth.ipf.commons.ihe.xds.core.metadata.DocumentEntry;

/**
 * Validator mapping on CDA Author Person validator
 */
public class CdaCrossDocumentEntryAuthorPersonValidator extends AbstractValidatorImpl<XDSDocument> {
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

        List<String> namesListCDAMetadata = new ArrayList<>();
        // The CDA list is built only when an author is present as well as the author person;
        // otherwise it stays empty.
        if ((cdaMetadata.getAuthor() != null) && (cdaMetadata.getAuthorperson() != null)) {
            if (cdaMetadata.getAuthorperson().getPrefix() != null) {
                namesListCDAMetadata.add(cdaMetadata.getAuthorperson().getPrefix());
            }
            if (cdaMetadata.getAuthorperson().getFamilyName() != null) {
                namesListCDAMetadata.add(cdaMetadata.getAuthorperson().getFamilyName());
            }
            // Given names are split the way the XDS name holds them: the first stands alone and
            // the second onward are joined with "&". For given names {"A", "B", "C"} this adds "A"
            // then "B&C"; with a single given name only "A" is added.
            if ((cdaMetadata.getAuthorperson().getGivenNames() != null) && (cdaMetadata.getAuthorperson().getGivenNames().length > 0)) {
                namesListCDAMetadata.add(cdaMetadata.getAuthorperson().getGivenNames()[0]);
                if ((cdaMetadata.getAuthorperson().getGivenNames().length > 1)) {
                    String SecondAndFurtherGivenName = cdaMetadata.getAuthorperson().getGivenNames()[1];
                    for(int idx = 2; idx < cdaMetadata.getAuthorperson().getGivenNames().length; idx++) {
                        SecondAndFurtherGivenName = SecondAndFurtherGivenName + "&" + cdaMetadata.getAuthorperson().getGivenNames()[idx];
                    }
                    namesListCDAMetadata.add(SecondAndFurtherGivenName);
                }
            }
        }

        List<String> namesListDocumentEntry = new ArrayList<>();
        // More than one author, or no author list, is reported as a mismatch, and the name
        // comparison in this branch is then skipped.
        if ((documentEntry.getAuthors() == null) || (documentEntry.getAuthors().size() > 1)) {
            validationResultSet.addError(ValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_AUTHOR_PERSON_MISMATCH);
        } else {
            // Once the list has at least one entry, the name is read through getAuthor(); an empty
            // author list leaves the entry list empty, and it is still compared.
            if ((documentEntry.getAuthors().size() > 0) && (documentEntry.getAuthor() != null) && (documentEntry.getAuthor().getAuthorPerson() != null) && (documentEntry.getAuthor().getAuthorPerson().getName() != null)) {
                // Parts are added in the same order as on the CDA side and absent parts are
                // skipped rather than added as null, so both lists are built in matching order.
                if (documentEntry.getAuthor().getAuthorPerson().getName().getPrefix() != null) {
                    namesListDocumentEntry.add(documentEntry.getAuthor().getAuthorPerson().getName().getPrefix());
                }
                if (documentEntry.getAuthor().getAuthorPerson().getName().getFamilyName() != null) {
                    namesListDocumentEntry.add(documentEntry.getAuthor().getAuthorPerson().getName().getFamilyName());
                }
                if (documentEntry.getAuthor().getAuthorPerson().getName().getGivenName() != null) {
                    namesListDocumentEntry.add(documentEntry.getAuthor().getAuthorPerson().getName().getGivenName());
                }
                if (documentEntry.getAuthor().getAuthorPerson().getName().getSecondAndFurtherGivenNames() != null) {
                    namesListDocumentEntry.add(documentEntry.getAuthor().getAuthorPerson().getName().getSecondAndFurtherGivenNames());
                }
            }
            // When neither side has a name, both lists are empty when they reach the comparison.
            StringCompare stringCompare = new StringCompare(namesListCDAMetadata);
            if (!stringCompare.isEqualsTo(namesListDocumentEntry)) {
                validationResultSet.addError(ValidationError.CROSS_VALIDATION_DOCUMENT_DOCUMENTENTRY_AUTHOR_PERSON_MISMATCH);
            }

        }

        return validationResultSet;
    }
}
