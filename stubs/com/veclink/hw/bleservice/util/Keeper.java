// Stand-in for the Veclink bracelet SDK's Keeper (outside device SDK, not served by a registry): stores the bound bracelet in shared preferences.
package com.veclink.hw.bleservice.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class Keeper {

    private static final String PREFERENCES = "veclink_keeper";
    private static final String KEY_MAC = "bind_device_mac";
    private static final String KEY_NAME = "bind_device_name";

    private Keeper() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** True once a bracelet's address has been stored. */
    public static boolean getUserHasBindBand(Context context) {
        return !TextUtils.isEmpty(preferences(context).getString(KEY_MAC, null));
    }

    public static void setBindDeviceMacAddress(Context context, String mac) {
        preferences(context).edit().putString(KEY_MAC, mac).apply();
    }

    public static void setBindDeviceName(Context context, String name) {
        preferences(context).edit().putString(KEY_NAME, name).apply();
    }
}
