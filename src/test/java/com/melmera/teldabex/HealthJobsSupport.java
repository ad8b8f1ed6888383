package com.melmera.teldabex;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the health-area job tests: log in at the stand-in server, let the app settle, find views. */
public final class HealthJobsSupport {

    private HealthJobsSupport() {
    }

    /** Asks the stand-in server for a token as the login screen does and stores it where the app keeps it. */
    public static String login(String mobile, String password) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.baseUrl() + "/oauth2/token").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("app:secret".getBytes(StandardCharsets.UTF_8)));
        try (OutputStream out = c.getOutputStream()) {
            out.write(("grant_type=password&username=" + mobile + "_&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        JsonObject o;
        try (InputStream in = c.getInputStream()) {
            o = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        String token = o.get("access_token").getAsString();
        MyApplication.getInstance().saveToken(token);
        MyApplication.getInstance().saveUserId(o.get("uid").getAsLong());
        return token;
    }

    /** Registers a fresh user (image code, SMS code, sign-up) and logs in as that user; its token is returned. */
    public static String newUser() throws IOException {
        String mobile = "139" + (10000000 + (int) (Math.random() * 89999999));
        call(null, "/v1/verify/code/img", "mobile", mobile);
        call(null, "/v1/verify_code/send", "mobile", mobile, "code", hook("/stub/imgcode?mobile=" + mobile));
        call(null, "/v1/register/users/create", "mobile", mobile, "password", "123456", "verifyCode", hook("/stub/sms?mobile=" + mobile));
        return login(mobile, "123456");
    }

    private static String hook(String path) throws IOException {
        try (InputStream in = new URL(StubServer.baseUrl() + path).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("code").getAsString();
        }
    }

    /** One api route of the stand-in server, called as the logged-in user. */
    public static JsonObject call(String token, String path, String... keyValues) {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            p.put(keyValues[i], keyValues[i + 1]);
        }
        return StubServer.call(path, p, token == null ? null : "bearer " + token);
    }

    /** The user's points as the server keeps them. */
    public static long points(String token) {
        return call(token, "/v1/personal/integral/myIntegral").get("integral").getAsLong();
    }

    /** Runs the main looper while the network answers, until done or about 5 s passed. */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Runs the main looper at least once, then while the network answers, until done or millis of real time passed. */
    public static void settle(long millis, BooleanSupplier done) {
        long end = System.currentTimeMillis() + millis;
        do {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
    }

    /** This activity, created as the system would for the intent. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The text of the text view with this id. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The activity `from` started, created as the system would; it must be of this class. */
    public static Activity open(Activity from, Class<? extends Activity> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(cls, next).setup().get();
        settle(5_000, () -> true);
        return a;
    }

    /** The next activity the app started, waiting for it. */
    public static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        settle(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The page a web view shows from the stand-in server (the plain GET the web view sends). */
    public static String page(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Forgets the activities started so far, so that nextStarted gives the one a click starts. */
    public static void clearStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** The first visible view under root showing exactly this text. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The text of the tip the app shows last (BaseActivity.showToast puts it in a small dialog). */
    public static String lastTip() {
        android.app.Dialog tip = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return tip == null ? null : firstText(tip.getWindow().getDecorView());
    }

    private static String firstText(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            return ((TextView) v).getText().toString();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    public static View withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /** A gallery app's pictures as a cloud or document provider serves them: path "nullpath" has a null _data, any other no _data column. */
    public static class NoFilePictures extends ContentProvider {
        public static final String AUTHORITY = "com.melmera.teldabex.test.nofile";

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            boolean nullPath = "nullpath".equals(uri.getLastPathSegment());
            MatrixCursor c = new MatrixCursor(new String[]{nullPath ? "_data" : "_display_name"});
            c.addRow(new Object[]{nullPath ? null : "cloud.png"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
