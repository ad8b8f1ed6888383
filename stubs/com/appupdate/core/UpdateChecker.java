// Stand-in for com.appupdate.core.UpdateChecker (outside update service, not served by a registry): asks an update URL set as the system property stub.update.url for a newer version.
package com.appupdate.core;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * {@link #check} sends GET {stub.update.url}?packageName=..&versionCode=.. and reports an update
 * when the answer has code "0" and a data.versionCode above the installed one. Without the
 * property, when switched off, or when the request fails, it reports no update.
 */
public final class UpdateChecker {

    public static final String URL_PROPERTY = "stub.update.url";
    private static final String TAG = "UpdateChecker";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile boolean enabled = true;
    /** Raised by {@link #release()} so that answers of earlier checks are dropped. */
    private static volatile int generation;

    private UpdateChecker() {
    }

    /** The application switches the checks off for debug builds. */
    public static void setEnabled(boolean enabled) {
        UpdateChecker.enabled = enabled;
    }

    /**
     * Answers on the main thread through {@code callback}. {@code fileProviderAuthority} names the
     * app's file provider; the download through the system download manager does not need it.
     */
    public static void check(Activity activity, String fileProviderAuthority, final UpdateCallback callback) {
        final String url = System.getProperty(URL_PROPERTY, "");
        final int checkGeneration = generation;
        if (!enabled || url.length() == 0) {
            answer(callback, null, checkGeneration);
            return;
        }
        final String packageName = activity.getPackageName();
        final int versionCode = installedVersionCode(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String found = null;
                try {
                    String query = Uri.parse(url).buildUpon()
                            .appendQueryParameter("packageName", packageName)
                            .appendQueryParameter("versionCode", String.valueOf(versionCode))
                            .build().toString();
                    String body = get(query);
                    JSONObject json = new JSONObject(body);
                    JSONObject data = json.optJSONObject("data");
                    if ("0".equals(json.optString("code")) && data != null
                            && data.optInt("versionCode", 0) > versionCode && data.has("downloadURL")) {
                        found = body;
                    }
                } catch (IOException | JSONException e) {
                    Log.w(TAG, "update check failed", e);
                }
                answer(callback, found, checkGeneration);
            }
        }, TAG).start();
    }

    public static void release() {
        generation++;
    }

    private static void answer(final UpdateCallback callback, final String found, final int checkGeneration) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (checkGeneration != generation) {
                    return;
                }
                if (found != null) {
                    callback.onUpdateFound(found);
                } else {
                    callback.onNoUpdate();
                }
            }
        });
    }

    private static int installedVersionCode(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
