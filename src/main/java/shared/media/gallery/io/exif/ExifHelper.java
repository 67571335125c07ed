package shared.media.gallery.io.exif;

import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * Writes the place and time a photo was taken into its EXIF block, so a rendered or captured
 * copy keeps what the original said.
 */
public final class ExifHelper {
    private ExifHelper() {
    }

    /** 0 (never set), NaN and values beyond ±180 are no coordinate. */
    public static boolean isInvalidCoordinate(double value) {
        return value == 0.0d || Double.isNaN(value) || Math.abs(value) > 180.0d;
    }

    /** Sets DateTime and DateTimeOriginal; an empty time or a missing file leaves the file alone. */
    public static boolean writeShootingTime(File file, String shootingTime) {
        if (file == null || !file.exists() || TextUtils.isEmpty(shootingTime)) {
            return false;
        }
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            putTime(exif, shootingTime);
            exif.saveAttributes();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Sets the GPS latitude/longitude (with their N/S, E/W refs) and, when given, the time. */
    public static boolean writeLocation(File file, double lat, double lng, String shootingTime) {
        if (file == null || !file.exists()) {
            return false;
        }
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, toRational(lat));
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, lat >= 0 ? "N" : "S");
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, toRational(lng));
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, lng >= 0 ? "E" : "W");
            if (!TextUtils.isEmpty(shootingTime)) {
                putTime(exif, shootingTime);
            }
            exif.saveAttributes();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void putTime(ExifInterface exif, String shootingTime) {
        // EXIF dates are "yyyy:MM:dd HH:mm:ss"; the app also keeps "yyyy-MM-dd HH:mm:ss" and
        // Unix seconds.
        if (shootingTime.matches("\\d+")) {
            shootingTime = new java.text.SimpleDateFormat("yyyy:MM:dd HH:mm:ss", java.util.Locale.US)
                    .format(new java.util.Date(Long.parseLong(shootingTime) * 1000L));
        }
        int space = shootingTime.indexOf(' ');
        String date = space > 0 ? shootingTime.substring(0, space) : shootingTime;
        String time = date.replace('-', ':') + (space > 0 ? shootingTime.substring(space) : "");
        exif.setAttribute(ExifInterface.TAG_DATETIME, time);
        exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, time);
    }

    /** Degrees as EXIF's "d/1,m/1,s/1000". */
    private static String toRational(double value) {
        double abs = Math.abs(value);
        int degrees = (int) abs;
        double minutesFull = (abs - degrees) * 60.0d;
        int minutes = (int) minutesFull;
        int seconds = (int) Math.round((minutesFull - minutes) * 60.0d * 1000.0d);
        return degrees + "/1," + minutes + "/1," + seconds + "/1000";
    }
}
