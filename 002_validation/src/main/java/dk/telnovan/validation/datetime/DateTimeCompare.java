/*
 * Compares Joda DateTime values and treats them as equal when they mark the same instant.
 */
package dk.telnovan.validation.datetime;

import dk.telnovan.validation.AbstractElementCompare;

import org.joda.time.DateTime;

/**
 * Datetime compare validator, compares two <code>DateTime</code>s for the same instant.
 */
public class DateTimeCompare extends AbstractElementCompare<DateTime>
{
    public DateTimeCompare(DateTime dateTime)
    {
        super(dateTime);
    }

    @Override
    protected boolean isEqualValue(DateTime dateTime1, DateTime dateTime2)
    {
        // isEqual compares instants only, so 12:00 UTC and 13:00 at UTC+1 match even though their
        // zones differ.
        if (dateTime1.isEqual(dateTime2))
        {
            return true;
        }
        return false;
    }
}
