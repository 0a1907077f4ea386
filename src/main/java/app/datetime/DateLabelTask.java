/*
 * Works out, for the current moment, a relative day label, a month-day-weekday string and an HH:mm
 * time; the results are kept in local variables. The constructor does not keep its argument.
 */
package app.datetime;

import com.selvotra.common.mvx.R;
import com.selvotra.common.mvx.base.BaseApplication;

import app.util2.DateUtils;
import app.util2.ResourceUtils;

import org.joda.time.DateTime;

import java.util.Date;

public class DateLabelTask implements Runnable {

    public DateLabelTask(BaseApplication app) {
    }

    @Override
    public void run() {
        final DateTime dateTime = new DateTime(System.currentTimeMillis());
        // LocalDate.toString yields ISO yyyy-MM-dd, which matches the pattern parsed below.
        String todayDate = dateTime.toLocalDate().toString();
        String scenarioId = BaseApplication.scenarioId;
        String weekDay = null;
        // Only the results −1 through 2 get a label; any other day count leaves weekDay null.
        long daysBetweenToday = DateUtils.daysBetweenToday(todayDate);
        if (daysBetweenToday == -1){
            weekDay = ResourceUtils.getString2(R.string.date_yesterday);
        } else if (daysBetweenToday == 0) {
            weekDay = ResourceUtils.getString2(R.string.date_today);
        } else if (daysBetweenToday == 1) {
            weekDay = ResourceUtils.getString2(R.string.date_tomorrow);
        } else if (daysBetweenToday == 2) {
            weekDay = ResourceUtils.getString2(R.string.date_theDayAfterTomorrow);
        }

        Date date = DateUtils.parseDate(todayDate, "yyyy-MM-dd");
        String mList = DateUtils.format2(date, "MM月dd日 EEEE"); // Month + day + dayOfWeek

        // HH gives a 24-hour clock, e.g. "09:05" or "21:40".
        String now = dateTime.toLocalTime().toString("HH:mm");
    }
}
