/*
 * Compares strings by exact equality against one expected string or a list of them.
 */
package dk.telnovan.validation.string;

import dk.telnovan.validation.AbstractElementCompare;

import java.util.List;

/**
 * String compare validator, compares strings for exact equality.
 */
public class StringCompare extends AbstractElementCompare<String>
{
    public StringCompare(String string)
    {
        super(string);
    }

    public StringCompare(List<String> stringList)
    {
        super(stringList);
    }


    @Override
    protected boolean isEqualValue(String string1, String string2)
    {
        // The comparison is case-sensitive, so "Abc" against "abc" returns false.
        if (string1.equals(string2))
        {
            return true;
        }
        return false;
    }
}
