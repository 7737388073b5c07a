/*
 * Compares Calendar values by calendar date alone, ignoring the time of day.
 */
package dk.telnovan.validation.datetime;

import dk.telnovan.validation.AbstractElementCompare;

import java.time.LocalDate;
import java.util.Calendar;

/**
 * Date validator, compares two <code>Calendar</code>s to see if they represent equal dates.
 */
public class DateCompare extends AbstractElementCompare<Calendar>
{
    public DateCompare(Calendar cal)
    {
        super(cal);
    }

    @Override
    protected boolean isEqualValue(Calendar cal1, Calendar cal2)
    {
        // Calendar.MONTH is zero-based, while LocalDate expects 1 to 12, so January's 0 becomes 1.
        // Fields are read in each Calendar's own time zone, so the same instant in two zones can
        // give different dates.
        LocalDate date1 = LocalDate.of(cal1.get(Calendar.YEAR), cal1.get(Calendar.MONTH) + 1, cal1.get(Calendar.DAY_OF_MONTH));
        LocalDate date2 = LocalDate.of(cal2.get(Calendar.YEAR), cal2.get(Calendar.MONTH) + 1, cal2.get(Calendar.DAY_OF_MONTH));

        if (date1.equals(date2))
        {
            return true;
        }
        return false;
    }
}
