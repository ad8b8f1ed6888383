// Stand-in for com.org.lib.theme.ThemeHelper (outside module, not served by a registry): reads the skin the app stored and calls the matching callback method.
package com.org.lib.theme;

import android.content.Context;

/**
 * The app keeps its skin as "skinType" in the shared preferences of the same name: "1" is the
 * red skin, "2" the second coloured skin, and anything else the default one.
 */
public class ThemeHelper {

    static final String SKIN_PREFERENCES = "skinType";
    static final String SKIN_KEY = "skinType";

    private final Context context;
    private final ThemeCallback callback;

    public ThemeHelper(Context context, ThemeCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void applyTheme() {
        String skin = currentSkin(context);
        if ("1".equals(skin)) {
            callback.themRed();
        } else if ("2".equals(skin)) {
            callback.themGreen();
        } else {
            callback.themDefault();
        }
    }

    static String currentSkin(Context context) {
        return context.getSharedPreferences(SKIN_PREFERENCES, Context.MODE_PRIVATE).getString(SKIN_KEY, "0");
    }
}
