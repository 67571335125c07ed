package app.geo;

import com.amap.api.maps.model.LatLng;

/**
 * Coordinate helpers for the map: the GCJ-02 offset of a WGS-84 point (the offset maps in China
 * apply), and the check for an unset (zero) coordinate.
 */
public class CoordinateUtils {
    private static final double AXIS = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    /** True for 0, the value an unknown latitude or longitude has. */
    public static boolean isZeroCoordinate(double value) {
        return Math.abs(value) < 1e-7;
    }

    /** True when two latitudes (or longitudes) name the same place to within 1e-6 degrees. */
    public static boolean isSameCoordinate(double a, double b) {
        return Math.abs(a - b) < 1e-6;
    }

    /** A distance in km as shown beside a place: whole metres under 1 km ("850m"), else km with one decimal ("3.2km"). */
    public static String formatDistance(double km) {
        if (km < 1) {
            return (long) Math.floor(km * 1000) + "m";
        }
        return String.format(java.util.Locale.ROOT, "%.1fkm", km);
    }

    /**
     * The offset (latitude, longitude, in degrees) that GCJ-02 adds to the WGS-84 point; adding it
     * gives the GCJ-02 point, and subtracting it repeatedly approximates the inverse.
     */
    public static LatLng transformLatLng(double latitude, double longitude) {
        double x = longitude - 105.0;
        double y = latitude - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + wave(x) + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320.0 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + wave(x) + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = latitude / 180.0 * Math.PI;
        double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((AXIS * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (AXIS / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new LatLng(dLat, dLng);
    }

    private static double wave(double x) {
        return (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
    }
}
