/*
 * Turns epoch-millisecond timestamps into display strings: a relative day word or a month-day
 * date, followed by the clock time. Both public methods build a Joda DateTime in the default time
 * zone. They pass its ISO yyyy-MM-dd date to the private getDateString(String) and append the time
 * as HH:mm:ss or HH:mm, separated by one space.
 */
package com.selvotra.common.mvx.utils;

import com.selvotra.common.mvx.R;
import com.selvotra.utils.AppResUtils;
import app.util2.DateUtils;

import org.joda.time.DateTime;

/**
 * <pre>
 *     desc   :     日期格式化工具类
 * </pre>
 */
public class DateFormatUtils {
    private DateFormatUtils() {
    }

    /**
     * 获取日期（包含秒）
     *
     * @return 格式化日期
     */
    public static String getDateStringIncludeSec(long timeStamp) {
        DateTime dateTime = new DateTime(timeStamp);
        return String.format("%s %s", getDateString(dateTime.toLocalDate().toString()), dateTime.toLocalTime().toString("HH:mm:ss"));
    }

    /**
     * 获取日期
     *
     * @return 格式化日期
     */
    public static String getDateString(long timeStamp) {
        DateTime dateTime = new DateTime(timeStamp);
        return String.format("%s %s", getDateString(dateTime.toLocalDate().toString()), dateTime.toLocalTime().toString("HH:mm"));
    }

    /**
     * 获取日期
     *
     * @param s 标准时间格式 yyyy-MM-dd
     * @return 格式化日期
     */
    private static String getDateString(String s) {
        // The offset from DateUtils.getDaysOffset picks the text: -1, 0, 1 and 2 each map to a
        // resource string. Any other offset, such as -2 or 3, falls through to an absolute date,
        // with the year left out when checkIsThisYear holds for the string.
        long offset = DateUtils.getDaysOffset(s);
        StringBuilder result = new StringBuilder();
        if (offset == -1) {
            result.append(AppResUtils.getString(R.string.date_yesterday));
        } else if (offset == 0) {
            result.append(AppResUtils.getString(R.string.date_today));
        } else if (offset == 1) {
            result.append(AppResUtils.getString(R.string.date_tomorrow));
        } else if (offset == 2) {
            result.append(AppResUtils.getString(R.string.date_theDayAfterTomorrow));
        } else {
            if (DateUtils.checkIsThisYear(s)) {
                result.append(DateUtils.date2String(DateUtils.string2Date(s, "yyyy-MM-dd"), "MM月dd日"));
            } else {
                result.append(DateUtils.date2String(DateUtils.string2Date(s, "yyyy-MM-dd"), "yyyy年MM月dd日"));
            }
        }
        return result.toString();
    }

}
