/*
 * Compares Calendar values by calendar date alone, so different times on the same day are equal.
 */
package dk.telnovan.validation.util;

import java.time.LocalDate;
import java.util.Calendar;

public class DateCompare extends AbstractElementCompare<Calendar> {

    public DateCompare(Calendar cal) {
        super(cal);
    }

    @Override
    protected boolean isEqualValue(Calendar cal1, Calendar cal2) {

        // Calendar months count from zero, so January gives 0 and becomes 1 for LocalDate.of.
        LocalDate date1 = LocalDate.of(cal1.get(Calendar.YEAR), cal1.get(Calendar.MONTH) +1, cal1.get(Calendar.DAY_OF_MONTH));
        LocalDate date2 = LocalDate.of(cal2.get(Calendar.YEAR), cal2.get(Calendar.MONTH) +1, cal2.get(Calendar.DAY_OF_MONTH));

        return date1.equals(date2);
    }
}
