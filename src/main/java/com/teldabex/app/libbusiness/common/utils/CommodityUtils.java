/*
 * Formats prices and builds SpannableStrings for the UI: struck-through old prices, and text in
 * which the first occurrence of a substring gets its own color.
 */
package com.teldabex.app.libbusiness.common.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

public class CommodityUtils {

    /**
     * Uses the float's default string form, so 12.5f gives "¥ 12.5" and 10f gives "¥ 10.0"; the
     * number of decimals is not fixed.
     */
    public static String formatPrice(float price) {
        return "¥ " + price;
    }

    /**
     * The strikethrough covers the whole text, including the "¥ " prefix.
     */
    public static SpannableString oldPriceFormat(String rawString) {
        String oldString = "¥ "+rawString;
        SpannableString spannableString = new SpannableString(oldString);

        spannableString.setSpan(new StrikethroughSpan(),
                0, oldString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Works like oldPriceFormat but adds no currency prefix.
     */
    public static SpannableString oldPriceFFormat(String rawString) {
        String oldString = rawString;
        SpannableString spannableString = new SpannableString(oldString);

        spannableString.setSpan(new StrikethroughSpan(),
                0, oldString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString simpleColorSubString(String source,
                                                       String subString){
        // Passes a fixed 12 dp size, a base color and a highlight color, the colors given as ARGB
        // ints.
        return colorSubString(source,subString, 12,
                 0xFF666666, 0xFF119AEE);
    }

    public static SpannableString colorSubString(String source, String match,
                                                 int fontSize,
                                                 int fontColor,
                                                 int substringColor){
        SpannableString result = new SpannableString(source);
        // The true flag makes fontSize count in dp rather than in pixels.
        result.setSpan(new AbsoluteSizeSpan(fontSize, true),
                0, source.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        result.setSpan(new ForegroundColorSpan(fontColor),
                0, source.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Only the first occurrence is colored, and this later span takes precedence over the base
        // color there. For source "Total 30" and match "30", characters 6 to 8 get substringColor.
        if (source.indexOf(match) >= 0){
            result.setSpan(new ForegroundColorSpan(substringColor),
                    source.indexOf(match),
                    source.indexOf(match) + match.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return result;
    }

    public static SpannableString colorSubString(String source, String match, int color){
        SpannableString result = new SpannableString(source);
        // With no match, the string is returned without any spans.
        if (source.indexOf(match) >= 0) {
            result.setSpan(new ForegroundColorSpan(color),
                    source.indexOf(match),
                    source.indexOf(match) + match.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }
}
