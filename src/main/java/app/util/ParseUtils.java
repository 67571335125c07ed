/*
 * Converts strings to numbers and timestamps without throwing, returning a default on bad input,
 * and abbreviates large counts. parseTimestamp tries a fixed colon-separated pattern first, then
 * the Date(String) parser, then a bare numeric string. If all of these fail, it falls back to the
 * default divided by 1000.
 */
package app.util;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.common.album.StringUtils;

/**
 * 用于把字符串类型转换成其他类型
 *
 */
public class ParseUtils {
    /**
     * Counts below 10000 are returned as they are. Larger ones are divided by 10000, printed with
     * one decimal and given the suffix: 123456 with suffix w gives 12.3456, which formats as
     * 12.3w.
     */
    public static String formatCount(int count, String suffix) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        double value = parseInt(String.valueOf(count)) / 10000.0;
        String result;
        try {
            result = new DecimalFormat("#.0").format(value);
            if (value < 1) {
                result = "0";
            } else {
                result += suffix;
            }
        } catch (IllegalArgumentException e) {
            result = "0";
        }

        return result;
    }

    /**
     * 把字符串parse成int，如果parse失败返回0
     *
     * @param value 需要parse的字符串
     * @return parse异常则返回0
     */
    public static int parseInt(String value) {
        return parseInt(value, 0);
    }

    /**
     * Unlike parseInt, this takes no default: null or malformed input yields 0, because
     * Long.parseLong throws NumberFormatException for both.
     */
    public static long parseLong(String value) {
        long intValue = 0;
        try {
            intValue = Long.parseLong(value);
        } catch (NumberFormatException e) {

        }

        return intValue;
    }

    public static float parseFloat(String value) {
        return parseFloat(value, 0);
    }

    /**
     * Shared by all callers, so parseTimestamp locks on it while parsing.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.CHINA);

    /**
     * 转换成时间戳，精确到秒
     *
     * @param time 字符串时间，支持多种格式
     * @param def  转换出错时设置的默认值
     * @return 时间戳，精确到秒
     */
    public static long parseTimestamp(String time, long def) {

        // def is in milliseconds while the result is in seconds, so every fallback path divides it
        // by 1000.
        if (TextUtils.isEmpty(time)) {
            return def / 1000;
        }

        try {
            synchronized (dateFormat) {
                return dateFormat.parse(time).getTime() / 1000;
            }
        } catch (Exception e1) {
            try {
                // Second attempt, reached only when the fixed pattern fails; this constructor is
                // deprecated and depends on the default locale.
                return new Date(time).getTime() / 1000;
            } catch (Exception e2) {
                // A string of 10 to 12 characters that parses as a long is taken to be seconds
                // already and returned as is; for example 1234567890 comes back unchanged. A
                // 13-digit millisecond string falls through to def / 1000.
                if (time.length() >= 10 && time.length() < 13) {
                    try {
                        return Long.parseLong(time);
                    } catch (Exception e3) {
                        return def / 1000;
                    }
                } else {
                    return def / 1000;
                }
            }
        }
    }

    /**
     * 把字符串parse成int，如果parse失败返回第二个参数
     *
     * @param value        需要parse的字符串
     * @param defaultValue parse失败时要放回的默认值
     * @return parse异常则返回defaultValue
     */
    public static int parseInt(String value, int defaultValue) {
        int intValue = defaultValue;
        try {
            intValue = Integer.parseInt(value);
        } catch (NumberFormatException e) {

        }

        return intValue;
    }

    /**
     * NullPointerException is also caught here, because Double.parseDouble throws it for null,
     * unlike the integer parsers.
     */
    public static double parseDouble(String value) {
        double doubleValue = 0;
        try {
            doubleValue = Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {

        }
        return doubleValue;
    }

    public static float parseFloat(String value, float defaultValue) {
        // Input that StringUtils reports as empty returns the default without attempting a parse.
        if (StringUtils.isEmpty(value)) {
            return defaultValue;
        }

        float floatValue = defaultValue;
        try {
            floatValue = Float.parseFloat(value);
        } catch (NumberFormatException e) {

        }
        return floatValue;
    }

}
