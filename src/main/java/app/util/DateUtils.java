/*
 * Provides date comparison and time formatting helpers. The comparison helpers take timestamps in
 * seconds, multiply them by 1000 and read fields from a Calendar in the default time zone. The
 * formatting helpers take milliseconds and format in GMT, so a duration prints as a clock time.
 * The shared SimpleDateFormat instances are not thread-safe, so each use locks on the formatter.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具类
 *
 */

public class DateUtils {

    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    public static final SimpleDateFormat minuteSecondFormat = new SimpleDateFormat("mm:ss");

    /**
     * Compares day, month and year separately; two instants 31 days apart can share day of month 1
     * yet differ in month, so the result is false.
     */
    public static boolean isSameDate(long date1, long date2) {//isSameDate
        return getDayOfMonth(date1) == getDayOfMonth(date2) && isSameMonth(date1, date2) && isSameYear(date1, date2);
    }

    public static boolean isSameMonth(long date1, long date2) {//isSameMonth
        return getMonth(date1) == getMonth(date2) && isSameYear(date1, date2);
    }

    public static boolean isSameYear(long date1, long date2) {
        return getYear(date1) == getYear(date2);
    }

    public static int getYear(long date) {
        // Input is in seconds; multiplying by 1000 converts it to the milliseconds Date expects.
        Date someDate = new Date(date * 1000L);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(someDate);
        return calendar.get(Calendar.YEAR);
    }

    public static String formatTime(long date) {
        try {
            synchronized (timeFormat) {
                // GMT makes the value print as an elapsed duration, independent of the device
                // zone: 3,661,000 ms formats as 01:01:01.
                timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                return timeFormat.format(date);
            }
        } catch (Exception ex) {
            return "";
        }
    }

    public static String formatMinuteSecond(long date) {//mm:ss
        // Zero is treated as no value and yields an empty string rather than 00:00.
        if (0L == date) {
            return "";
        } else {
            try {
                synchronized (minuteSecondFormat) {
                    minuteSecondFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                    // Hours are dropped because only minutes and seconds are printed: 3,725,000 ms
                    // (62 min 5 s) prints as 02:05.
                    return minuteSecondFormat.format(date);
                }
            } catch (Exception ex) {
                return "";
            }
        }
    }

    public static int getDayOfMonth(long date) {//getDayOfMonth
        Date someDate = new Date(date * 1000L);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(someDate);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int getMonth(long date) {
        Date someDate = new Date(date * 1000L);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(someDate);
        // Calendar.MONTH is zero-based, January is 0
        return calendar.get(Calendar.MONTH) + 1;
    }

    private static ThreadLocal sdf = new ThreadLocal() {
        @Override
        public Object initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        }
    };
}
