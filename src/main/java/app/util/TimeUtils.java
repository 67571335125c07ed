package app.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类: server times are seconds since the epoch, shown in the device's time zone.
 */
public class TimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** Seconds since the epoch as a Date. */
    public static Date toDate(long seconds) {
        return new Date(seconds * 1000L);
    }

    /** A time string (EXIF "yyyy:MM:dd HH:mm:ss" or "yyyy-MM-dd HH:mm:ss"), or null when it reads as neither. */
    public static Date parseDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        for (String pattern : new String[]{"yyyy:MM:dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /** A time string (date string or seconds) as seconds since the epoch; 0 when it can't be read. */
    public static long parseTime(String time) {
        return ParseUtils.parseTimestamp(time, 0L);
    }

    public static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * How long ago: "刚刚" under a minute, then minutes, hours and days ago up to 30 days, then the
     * day ("MM-dd" this year, else "yyyy-MM-dd"). No date (null or not after the epoch) gives "未知".
     */
    public static String formatDate(Date date) {
        if (date == null || date.getTime() <= 0) {
            return "未知";
        }
        long ago = System.currentTimeMillis() - date.getTime();
        if (ago < MINUTE) {
            return "刚刚";
        }
        if (ago < HOUR) {
            return ago / MINUTE + "分钟前";
        }
        if (ago < DAY) {
            return ago / HOUR + "小时前";
        }
        if (ago < 30 * DAY) {
            return ago / DAY + "天前";
        }
        return format(isSameYear(date, new Date()) ? "MM-dd" : "yyyy-MM-dd", date.getTime());
    }

    /** "HH:mm" today, "MM-dd HH:mm" this year, else "yyyy-MM-dd HH:mm". */
    public static String formatTime(Date date) {
        Date now = new Date();
        String pattern = isSameDay(date, now) ? "HH:mm" : isSameYear(date, now) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm";
        return format(pattern, date.getTime());
    }

    /** A chat message time (milliseconds), as formatTime. */
    public static String formatTimestamp(long millis) {
        return formatTime(new Date(millis));
    }

    /** The day as the server's day parameter, "yyyy-MM-dd". */
    public static String formatDay(Date date) {
        return format("yyyy-MM-dd", date.getTime());
    }

    /** Title of a day's map card: "MM.dd" (year and month stand in the headers above it). */
    public static String formatDateTitle(Date date) {
        return format("MM.dd", date.getTime());
    }

    /** A duration in milliseconds as "mm:ss" ("01:05" for 65000); an hour or more as "h:mm:ss". */
    public static String formatDuration(long millis) {
        long seconds = Math.max(millis, 0L) / 1000L;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static boolean isSameDay(Date a, Date b) {
        return isSameMonth(a, b) && field(a, Calendar.DAY_OF_MONTH) == field(b, Calendar.DAY_OF_MONTH);
    }

    public static boolean isSameMonth(Date a, Date b) {
        return isSameYear(a, b) && field(a, Calendar.MONTH) == field(b, Calendar.MONTH);
    }

    public static boolean isSameYear(Date a, Date b) {
        return field(a, Calendar.YEAR) == field(b, Calendar.YEAR);
    }

    private static int field(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }
}
