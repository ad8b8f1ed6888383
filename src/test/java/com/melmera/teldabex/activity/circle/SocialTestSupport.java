package com.melmera.teldabex.activity.circle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melmera.teldabex.MyApplication;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** What the health circle and community tests share: a log-in as the app keeps it, the server's view, waiting, finding views. */
public final class SocialTestSupport {

    private SocialTestSupport() {
    }

    /** Gets a token from the server's /oauth2/token and stores it where the app's login does. */
    public static String logIn(String mobile, String password) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.baseUrl() + "/oauth2/token").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("app:secret".getBytes(StandardCharsets.UTF_8)));
        try (OutputStream out = c.getOutputStream()) {
            out.write(("grant_type=password&username=" + mobile + "_&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        JsonObject o = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        String token = o.get("access_token").getAsString();
        MyApplication.getInstance().saveToken(token);
        SharePreference.updateTokenString(RuntimeEnvironment.getApplication(), token);
        return token;
    }

    public static void logOut() {
        MyApplication.getInstance().saveToken("");
        SharePreference.updateTokenString(RuntimeEnvironment.getApplication(), "");
    }

    /** One api call on the server's data, as the given user (token) or anonymous (null). */
    public static JsonObject api(String path, String token, String... keyValues) {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            p.put(keyValues[i], keyValues[i + 1]);
        }
        return StubServer.call(path, p, token == null ? null : "bearer " + token);
    }

    /** Runs the main looper while the network threads answer, until the condition holds (about 15 s at most). */
    public static void settle(BooleanSupplier until) throws InterruptedException {
        for (int i = 0; i < 500 && !until.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Runs the main looper for about the given time while the network threads answer. */
    public static void settleFor(int millis) throws InterruptedException {
        for (int t = 0; t < millis; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The next activity the given one started, or null. */
    public static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** The first shown view under root whose text contains the given words. */
    public static TextView findText(View root, String words) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(words)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), words);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the clickable view that holds the given words, as a tap on them would. */
    public static void clickText(View root, String words) {
        View v = findText(root, words);
        if (v == null) {
            throw new AssertionError("nothing says " + words);
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Whether the latest dialog (the app's tips are dialogs) says the given words. */
    public static boolean dialogSays(String words) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.getWindow() != null && findText(d.getWindow().getDecorView(), words) != null;
    }

    /** A small picture on the device's storage, as a camera or album would leave it. */
    public static String picture(String name) throws IOException {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        dir.mkdirs();
        File f = new File(dir, name);
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }
}
