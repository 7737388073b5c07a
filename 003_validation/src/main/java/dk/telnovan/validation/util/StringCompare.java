/*
 * Compares strings, or lists of strings in order, by exact case-sensitive equality, with null
 * handling taken from the base comparison.
 */
package dk.telnovan.validation.util;

import java.util.List;

public class StringCompare extends AbstractElementCompare<String> {

    public StringCompare(String string) {
        super(string);
    }

    public StringCompare(List<String> stringList) {
        super(stringList);
    }

    @Override
    protected boolean isEqualValue(String string1, String string2) {
        return string1.equals(string2);
    }
}
