package app.core.base.util.geo;

/**
 * The region a map zoom shows: country, province, city, district or business area. Zoom z falls
 * in band (thresholds[i-1], thresholds[i]]; above the last threshold is BUSINESS.
 */
public enum ZoomLevel {
    COUNTRY,
    PROVINCE,
    CITY,
    DISTRICT,
    BUSINESS;

    public static final int[] thresholds = {5, 7, 10, 13};

    public static ZoomLevel fromZoom(int zoom) {
        for (int i = 0; i < thresholds.length; i++) {
            if (zoom <= thresholds[i]) {
                return values()[i];
            }
        }
        return BUSINESS;
    }
}
