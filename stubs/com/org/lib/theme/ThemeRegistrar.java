// Stand-in for com.org.lib.theme.ThemeRegistrar (outside module, not served by a registry): applies the stored skin to a view when it registers.
package com.org.lib.theme;

import android.content.Context;

/**
 * Calls the listener's method for the skin stored when the view is built; a skin change takes
 * effect when the app restarts, as the skin screen does.
 */
public class ThemeRegistrar {

    public ThemeRegistrar(Context context, ThemeListener listener) {
        new ThemeHelper(context, listener).applyTheme();
    }
}
