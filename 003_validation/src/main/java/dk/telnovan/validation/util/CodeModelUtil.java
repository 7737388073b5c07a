/*
 * Static CodeModel helpers: a model is valid when it exists and has at least one non-null field,
 * and equality here ignores display names.
 */
package dk.telnovan.validation.util;

import dk.telnovan.validation.type.CodeModel;

public class CodeModelUtil {

    public static boolean isValidCodeModel(CodeModel codeModel) {
        return codeModel != null && (codeModel.getCodeSystem() != null || codeModel.getValue() != null || codeModel.getDisplayName() != null);
    }

    public static boolean isEqual(CodeModel cm1, CodeModel cm2) {
        return new CodedModelCompare(cm1, false).isEqualsTo(cm2);
    }
}
