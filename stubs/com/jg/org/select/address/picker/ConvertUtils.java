// Stand-in for the com.jg.org address-picker ConvertUtils (outside module, not served by a registry).
package com.jg.org.select.address.picker;

public final class ConvertUtils {

    private ConvertUtils() {
    }

    /**
     * Converts a number or numeric text to float; null or text that is not a number gives 0.
     */
    public static float toFloat(Object value) {
        if (value == null) {
            return 0f;
        }
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        try {
            return Float.parseFloat(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
