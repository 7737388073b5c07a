/*
 * Compares Joda DateTime values as instants, so the same moment in different time zones counts as
 * equal.
 */
package dk.telnovan.validation.util;

import org.joda.time.DateTime;

public class DateTimeCompare extends AbstractElementCompare<DateTime> {

    public DateTimeCompare(DateTime dateTime) {
        super(dateTime);
    }

    @Override
    protected boolean isEqualValue(DateTime dateTime1, DateTime dateTime2) {
        return dateTime1.isEqual(dateTime2);
    }
}
