/*
 * Decides whether a CodeModel is allowed by the configured ConfigCodeModel. A missing config
 * rejects, a match-all config accepts, and otherwise the input must agree with at least one
 * configured entry on code system, value and display name.
 */
package dk.telnovan.validation.code.util;

import dk.telnovan.validation.code.CodeModel;
import dk.telnovan.validation.code.ConfigCodeModel;

import java.util.ArrayList;
import java.util.List;

public class ConfigCodeModelChecker {

    private final ConfigCodeModel configCodeModel;

    public ConfigCodeModelChecker(ConfigCodeModel configCodeModel) {
        this.configCodeModel = configCodeModel;
    }

    public boolean check(CodeModel codeModelInput) {
        if (configCodeModel == null) {
            return false;
        }
        if (configCodeModel.isMatchAll()) {
            return true;
        }
        if (codeModelInput == null) {
            return false;
        }

        // trim removes null entries and entries whose three fields are all null. A list holding
        // only such entries therefore becomes empty and is rejected below.
        List<CodeModel> codeModelList = trim(configCodeModel.getCodeModelMatchList());
        if (codeModelList == null || codeModelList.size() == 0) {
            return false;
        }

        boolean codeFound = false;
        for (CodeModel codeModel : codeModelList) {
            if (codeModel != null) {
                // Input system "A", value "1", display null matches entry "A", "1", "X", because a
                // null field on either side counts as agreeing.
                if (match(codeModelInput.getCodeSystem(), codeModel.getCodeSystem()) &&
                    match(codeModelInput.getValue(), codeModel.getValue()) &&
                    match(codeModelInput.getDisplayName(), codeModel.getDisplayName())) {

                    codeFound = true;
                }
            }
        }
        return codeFound;
    }

    private boolean match(String input, String legal) {
        // A null on either side acts as a wildcard, so only two non-null, unequal strings fail.
        if (input == null || legal == null || input.equals(legal)) {
            return true;
        }
        return false;
    }

    private List<CodeModel> trim(List<CodeModel> inputList) {
        if (inputList == null) {
            // A null list is passed through as null, which check treats as "no match".
            return inputList;
        }

        List<CodeModel> outputList = new ArrayList<CodeModel>();
        for (CodeModel elm : inputList) {
            if (elm != null) {
                if(elm.getCodeSystem() == null && elm.getValue() == null && elm.getDisplayName() == null) {
                   // Allowed but not interesting...
                } else {
                    outputList.add(elm);
                }
            }
        }
        return outputList;
    }
}
