package com.teldabex.app.libbusiness.common.utils;

import java.util.Locale;

public class DistanceUtils {

    /**
     * Formats a distance in metres: under 1000 m as whole metres ("850m"), from 1000 m on as
     * kilometres with one decimal ("1.3km"). A negative distance (unknown) gives "".
     */
    public static String distanceFormat(float meters) {
        if (meters < 0) {
            return "";
        }
        if (meters < 1000) {
            return Math.round(meters) + "m";
        }
        return String.format(Locale.US, "%.1fkm", meters / 1000f);
    }
}
