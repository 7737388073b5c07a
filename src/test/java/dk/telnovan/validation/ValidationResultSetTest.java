/*
 * Tests the result set, token filling in error messages and the at-least-one validator, using
 * small inline validators and standard errors. The assertions fix how duplicates are handled,
 * which level counts as most severe, how message tokens are replaced and at which level child
 * results are recorded.
 */
package dk.telnovan.validation;

import dk.telnovan.validation.impl.AbstractAtLeastOneValidatorImpl;
import dk.telnovan.validation.impl.AbstractValidatorImpl;

import org.junit.jupiter.api.Test;

import java.util.Map;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class ValidationResultSetTest {

    @Test
    void keepsOnlyTheMostSevereLevelAndFindsErrors() {
        ValidationResultSet results = new ValidationResultSet();
        // One level-2 error and three level-1 additions, two of which are the same error at the
        // same level.
        results.addValidationResult(StandardValidationError.DOCUMENT_UNREADABLE, 2);
        results.addValidationResult(StandardValidationError.DOCUMENT_TYPE_NOT_ALLOWED, 1);
        results.addValidationResult(StandardValidationError.CDA_DOCUMENT_NOT_PARSEABLE, 1);
        results.addValidationResult(StandardValidationError.CDA_DOCUMENT_NOT_PARSEABLE, 1);

        // The repeated (error, level) pair counts once, so four additions leave three results.
        assertEquals(3, results.getValidationResults().size());
        // Level 1 counts as the most severe here: both level-1 results are kept and the level-2
        // one is left out.
        assertEquals(2, results.getValidationResultsWithHighestValidationLevel().size());
        assertTrue(results.getValidationResultsWithHighestValidationLevel().stream().allMatch(r -> r.getValidationLevel() == 1));
        // containsError looks across all levels, so the level-2 error is still found.
        assertTrue(results.containsError(StandardValidationError.DOCUMENT_UNREADABLE));
        assertFalse(results.containsError(StandardValidationError.TITLE_ILLEGAL_OR_UNSPECIFIED_VALUE));
        // A set with no results gives an empty collection rather than failing.
        assertTrue(new ValidationResultSet().getValidationResultsWithHighestValidationLevel().isEmpty());
    }

    @Test
    void errorMessageFillsKnownTokensAndLeavesUnknownOnes() {
        ValidationError error = new ValidationError() {
            public String getErrorCode() {
                return "T.1";
            }

            public String getErrorMessage() {
                return "Only :type is supported, not :other. Cost: $1";
            }
        };
        // The known :type token is filled in, the unknown :other token stays as written, and the
        // literal "$1" in the message text is left untouched.
        assertEquals("Only Monster is supported, not :other. Cost: $1", error.getErrorMessage(Map.of("type", "Monster")));
        // A null map gives back the message unchanged.
        assertEquals(error.getErrorMessage(), error.getErrorMessage((Map<String, String>) null));
        assertEquals("Dokumentet kunne ikke læses", StandardValidationError.DOCUMENT_UNREADABLE.getErrorMessage(Map.of()));
        assertEquals("XDSVAL.2", StandardValidationError.DOCUMENT_UNREADABLE.getErrorCode());
    }

    @Test
    void atLeastOneValidatorReportsInputThatNoChildHandles() {
        // The parent reports an error only for empty input; getWasNotHandledError supplies the
        // error that the at-least-one validator adds when no child handles the input.
        AbstractAtLeastOneValidatorImpl<String> validator = new AbstractAtLeastOneValidatorImpl<>() {
            protected ValidationResultSet validateInternal(String input, int validationLevel) {
                ValidationResultSet results = new ValidationResultSet();
                if (input.isEmpty()) {
                    results.addValidationResult(StandardValidationError.DOCUMENT_UNREADABLE, validationLevel);
                }
                return results;
            }

            protected ValidationError getWasNotHandledError() {
                return StandardValidationError.DOCUMENT_TYPE_NOT_ALLOWED;
            }
        };
        // The single child reports an error for any input, at whatever level it is given.
        validator.appendValidator(new AbstractValidatorImpl<>() {
            protected ValidationResultSet validateInternal(String input, int validationLevel) {
                ValidationResultSet results = new ValidationResultSet();
                results.addValidationResult(StandardValidationError.CDA_DOCUMENT_NOT_PARSEABLE, validationLevel);
                return results;
            }
        });

        // For "x" only the child's error appears, at level 2 for a call at level 1, so children
        // run one level deeper than the caller.
        assertEquals(Set.of(new ValidationResult(StandardValidationError.CDA_DOCUMENT_NOT_PARSEABLE, 2)),
                validator.validate("x", 1).getValidationResults());
        // For empty input the parent's own error and the not-handled error both appear at level 1,
        // and the child's error is absent.
        assertEquals(Set.of(new ValidationResult(StandardValidationError.DOCUMENT_UNREADABLE, 1),
                new ValidationResult(StandardValidationError.DOCUMENT_TYPE_NOT_ALLOWED, 1)), validator.validate("", 1).getValidationResults());
    }
}
