/*
 * Matches coded values on value and code system, and also on display name unless the constructor
 * flag turns that off. Null handling and list matching come from the base comparison.
 */
package dk.telnovan.validation.util;

import dk.telnovan.validation.type.CodeModel;

import java.util.List;
import java.util.Objects;

public class CodedModelCompare extends AbstractElementCompare<CodeModel> {

    /**
     * Defaults to true, so the constructors without the flag also require equal display names.
     */
    private boolean compareDisplayName = true;

    public CodedModelCompare(CodeModel codeModel) {
        super(codeModel);
    }

    public CodedModelCompare(CodeModel codeModel, boolean compareDisplayName) {
        super(codeModel);
        this.compareDisplayName = compareDisplayName;
    }

    public CodedModelCompare(List<CodeModel> codeModelList) {
        super(codeModelList);
    }

    public CodedModelCompare(List<CodeModel> codeModelList, boolean compareDisplayName) {
        super(codeModelList);
        this.compareDisplayName = compareDisplayName;
    }

    @Override
    protected boolean isEqualValue(CodeModel codeModel1, CodeModel codeModel2) {

        // Objects.equals lets null fields match, so two models that both lack a display name
        // compare equal.
        return Objects.equals(codeModel1.getValue(), codeModel2.getValue()) &&
                Objects.equals(codeModel1.getCodeSystem(), codeModel2.getCodeSystem()) &&
                (!compareDisplayName || Objects.equals(codeModel1.getDisplayName(), codeModel2.getDisplayName()));

    }
}
