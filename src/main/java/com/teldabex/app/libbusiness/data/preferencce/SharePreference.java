/*
 * Static helpers that read and write single values in named SharedPreferences files in the app's
 * private storage. Each method opens its own file by name. Several of them, such as getInfo,
 * saveInfo and the recently-viewed lists, use one string as both file name and key, so a value can
 * only be read back with that same string. The "config" file and "token" key are the same ones
 * MyApplication uses, so tokens saved by either class are shared. Null-context handling differs by
 * method: some return a default or do nothing, while others do not check.
 */
package com.teldabex.app.libbusiness.data.preferencce;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldabex.app.libbusiness.common.model.Entity;

import java.io.File;
import java.util.Date;

/**
 * SharedPreferences的存储
 */
public class SharePreference {

    public static void cleanSharedPreference(Context context) {
        if (context != null) {
            // Builds the app's shared_prefs directory path from the package name and removes the
            // files in it.
            File prefs = new File("/data/data/" + context.getPackageName() + "/shared_prefs");
            deleteFilesByDirectory(prefs);
        }
    }

    public static void clearAll(Context context) {
        // Clears only the file named "PreferencesName", which no other method in this class reads
        // or writes. commit() writes synchronously before returning.
        SharedPreferences sp = context.getSharedPreferences("PreferencesName", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    private static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            // Deletes direct children only, without recursing, and ignores the result of each
            // delete.
            for (File item : directory.listFiles()) {
                item.delete();
            }
        }
    }

    public static String getApiType(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("api_type", Context.MODE_PRIVATE);
        // Returns "" when no type has been set; MyApplication.initApiType checks the result
        // against "intranet".
        return sharedPreferences.getString("api_type", "");
    }

    public static Entity getChooseCity(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("choose_city", Context.MODE_PRIVATE);
        Entity chooseCityEntity = new Entity();
        // A missing chosen city reads as id -1, while getCurrentCity uses 0 for a missing id.
        chooseCityEntity.entityId = sharedPreferences.getLong("choose_city_id", -1L);
        chooseCityEntity.title = sharedPreferences.getString("choose_city_name", "\u6df1\u5733");
        return chooseCityEntity;
    }

    public static Entity getCurrentCity(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("current_city", Context.MODE_PRIVATE);
        Entity currentCityEntity = new Entity();
        currentCityEntity.entityId = sharedPreferences.getLong("city_id", 0);
        currentCityEntity.title = sharedPreferences.getString("city_name", "\u6df1\u5733");
        return currentCityEntity;
    }

    public static Date getCurrentDate(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("daily_current_date", Context.MODE_PRIVATE);
            // -1 marks an unset value and is returned as null, so a stored time of exactly -1 ms
            // also reads as null.
            long time = sharedPreferences.getLong("time", -1);
            return -1 != time ? new Date(time) : null;
        }
        return null;
    }

    public static Date getDailyCheckInDate(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("daily_check_in", Context.MODE_PRIVATE);
            // setDailyCheckInDate(Context) writes -1, so after that call this method returns null.
            long time = sharedPreferences.getLong("time", -1);
            return -1 != time ? new Date(time) : null;
        }
        return null;
    }

    public static String getInfo(Context context, String stringName, String defaultValue) {
        // The file name and key are both stringName, the same scheme saveInfo uses. For example,
        // "intranetHostApiIp" is read from a file with that name.
        SharedPreferences sp = context.getSharedPreferences(stringName, Context.MODE_PRIVATE);
        return sp.getString(stringName, defaultValue);
    }

    public static String getInvitationCode(Context context) {
        // A null context yields "" instead of throwing.
        if (context == null) {
            return "";
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("invitation_code", Context.MODE_PRIVATE);
        return sharedPreferences.getString("invitation_code", "");
    }

    public static String getRecentlyCommoditiesIds(Context context) {
        return getRecentlyObject(context, "commodities_ids");
    }

    public static String getRecentlyObject(Context context, String type) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(type, Context.MODE_PRIVATE);
        // Returns the raw comma-joined string written by saveToRecentlyObject, or "" if nothing
        // has been saved.
        return sharedPreferences.getString(type, "");
    }

    public static String getRecentlyServiceName(Context context) {
        return getRecentlyObject(context, "service_name");
    }

    public static int getShoppingCartCommoditiesCount(Context context) {
        // The count lives in the "preference_recently_commodities_ids" file, which is separate
        // from the "commodities_ids" file used for the recent list itself.
        SharedPreferences sharedPreferences = context.getSharedPreferences("preference_recently_commodities_ids", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("shopping_cart_commodities_count", 0);
    }

    public static String getTokenString(Context context) {
        // A null context gives null, while a missing token gives "", so callers see two different
        // empty results.
        if (context == null) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return sharedPreferences.getString("token", "");
    }

    public static String getUserId(Context context) {
        if (context == null) {
            return "";
        }
        // Stored as a String in the "user_id" file, separate from the long "USER_ID" value that
        // MyApplication keeps in "config".
        SharedPreferences sharedPreferences = context.getSharedPreferences("user_id", Context.MODE_PRIVATE);
        return sharedPreferences.getString("user_id", "");
    }

    public static boolean hasShowHealthMachineNew(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("show_health_machine_new", Context.MODE_PRIVATE);
        // Returns false until setShowHealthMachineNew stores a value.
        return sharedPreferences.getBoolean("show_health_machine_new", false);
    }

    /**
     * @param context 上下文
     * @param key     一级Key
     * @param value   值
     */
    public static void saveInfo(Context context, String key, String value) {
        // One preferences file is created for each key, named after the key itself.
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, value);
        edit.apply();
    }

    public static void saveInvitationCode(Context context, String invitationCode) {
        // With a null context nothing is saved.
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("invitation_code", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("invitation_code", invitationCode);
            editor.apply();
        }
    }

    public static void saveShoppingCartCommoditiesCount(Context context, int count) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("preference_recently_commodities_ids", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("shopping_cart_commodities_count", count);
        editor.apply();
    }

    public static void saveToRecentlyCommoditiesIds(Context context, Long commoditiesId) {
        // Keeps up to 20 earlier ids plus the new one.
        saveToRecentlyObject(context, commoditiesId, "commodities_ids", 20);
    }

    /**
     * The old list is rewritten in stored order, and saveObject is appended last. Duplicates
     * are kept. If more than maxCount entries are stored, only the highest maxCount indices
     * survive, so the result holds up to maxCount + 1. Example: maxCount 4 with 6 stored keeps
     * indices 2..5, then appends the new one. The first save starts from "", which splits into one
     * empty entry, so the result begins with a comma: ",A".
     */
    public static void saveToRecentlyObject(Context context, Object saveObject, String type, int maxCount) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(type, Context.MODE_PRIVATE);
        String[] ids = sharedPreferences.getString(type, "").split(",");
        StringBuilder sbResult = new StringBuilder();
        int leastCount = 0;
        if (ids.length > maxCount) {
            leastCount = ids.length - maxCount;
        }
        for (int i = leastCount; i < ids.length; i++) {
            sbResult.append(ids[i]).append(",");
        }
        // StringBuilder.append(Object) writes "null" for a null argument, so a null id is saved as
        // the text "null".
        sbResult.append(saveObject);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(type, sbResult.toString());
        editor.apply();
    }

    public static void saveToRecentlyServiceName(Context context, String serviceName) {
        // Keeps up to 4 earlier names plus the new one.
        saveToRecentlyObject(context, serviceName, "service_name", 4);
    }

    public static void saveUserId(Context context, String id) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("user_id", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("user_id", id);
            editor.apply();
        }
    }

    public static void setApiType(Context context, String type) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("api_type", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("api_type", type);
        editor.apply();
    }

    public static void setCurrentDate(Context context, Date date) {
        if (context != null) {
            // date must not be null, since getTime() is called on it directly.
            long time = date.getTime();
            SharedPreferences sharedPreferences = context.getSharedPreferences("daily_current_date", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong("time", time);
            editor.apply();
        }
    }

    public static void setDailyCheckInDate(Context context) {
        if (context != null) {
            // Writes the -1 marker, which getDailyCheckInDate returns as null.
            long time = -1;
            SharedPreferences sharedPreferences = context.getSharedPreferences("daily_check_in", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong("time", time);
            editor.apply();
        }
    }

    public static void setDailyCheckInDate(Context context, Date date) {
        if (context != null) {
            // date must not be null, since getTime() is called on it directly.
            long time = date.getTime();
            SharedPreferences sharedPreferences = context.getSharedPreferences("daily_check_in", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong("time", time);
            editor.apply();
        }
    }

    public static void setShowHealthMachineNew(Context context, boolean isShow) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("show_health_machine_new", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // getSharedPreferences is called on context without a check, so a null context throws
        // here.
        editor.putBoolean("show_health_machine_new", isShow);
        editor.apply();
    }

    public static void updateChooseCity(Context context, Long cityId, String cityName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("choose_city", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("choose_city_name", cityName);
        // cityId is unboxed for putLong, so a null id throws. commit() writes synchronously.
        editor.putLong("choose_city_id", cityId);
        editor.commit();
    }

    public static void updateCurrentCity(Context context, Long cityId, String cityName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("current_city", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("city_name", cityName);
        // cityId is unboxed for putLong, so a null id throws. commit() writes synchronously.
        editor.putLong("city_id", cityId);
        editor.commit();
    }

    public static void updateTokenString(Context context, String token) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("token", token);
            // Writes synchronously to the same "config"/"token" entry that MyApplication.getToken
            // reads; a null context is ignored.
            editor.commit();
        }
    }

}
