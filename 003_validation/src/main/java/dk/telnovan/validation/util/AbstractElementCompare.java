/*
 * Null-aware equality of one element or a list of elements against another, where subclasses
 * supply only the comparison of two non-null values. List against list must match in size and
 * pairwise in order; a single element can match only a held list of at most one entry.
 */
package dk.telnovan.validation.util;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractElementCompare<E> {

    /**
     * Null only when the list constructor receives null; the single-element constructor always
     * wraps its argument.
     */
    List<E> elmList;

    public AbstractElementCompare(E elm) {
        elmList = new ArrayList<>();
        elmList.add(elm);
    }

    public AbstractElementCompare(List<E> elmList) {
        this.elmList = elmList;
    }

    public boolean isEqualsTo(E elmCompare) {
        if (elmList.size() > 1) {
            return false;
        }

        // An empty held list acts as a null element, so it equals a null argument and nothing
        // else.
        E elm = (elmList.size() == 0 ? null : elmList.get(0));
        return compare(elm, elmCompare);
    }

    public boolean isEqualsTo(List<E> elmCompareList) {
        if ((elmList == null && elmCompareList != null) || (elmList != null && elmCompareList == null)) {
            return false;
        }
        if (elmList == null && elmCompareList == null) {
            return true;
        } else {
            if (elmList.size() != elmCompareList.size()) {
                return false;
            }

            for (int idx = 0; idx < elmList.size(); idx++) {
                boolean isEqual = compare(elmList.get(idx), elmCompareList.get(idx));
                if (!isEqual) {
                    return false;
                }
            }

        }

        return true;
    }

    /**
     * Two nulls match and one null fails, so isEqualValue never sees a null element.
     */
    private boolean compare(E elm1, E elm2) {
        //Test for nulls
        if ((elm1 == null && elm2 != null) || (elm1 != null && elm2 == null)) {
            return false;
        }

        if (elm1 == null && elm2 == null) {
            return true;
        }

        boolean isEqualValue = isEqualValue(elm1, elm2);
        if (isEqualValue) {
            return true;
        }

        return false;
    }

    protected abstract boolean isEqualValue(E elm1, E elm2);

}
