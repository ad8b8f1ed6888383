package com.melmera.teldabex;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melmera.teldabex.activity.LaunchActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: boots the real MyApplication and LaunchActivity under Robolectric (the app's host here), against
 * the stand-in server of stubs/, and does the host's part at a terminal. Commands, one a line on standard input:
 * click ID|TEXT, type ID TEXT, back, wait [MS], shot FILE.png, screen. It ends at end of input.
 */
public class AppStart {

    public static void main(String[] args) {
        System.setProperty("teldabex.apiBase", StubServer.start());
        Result result = new JUnitCore().run(Session.class);
        result.getFailures().forEach(f -> System.out.println("failed: " + f.getTrace()));
        StubServer.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        private final Deque<Integer> requestCodes = new ArrayDeque<>();

        @Test
        public void run() throws Exception {
            grantRequestedPermissions();
            open(LaunchActivity.class, new Intent(), -1);
            settle(300);
            print();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
            for (String line; (line = in.readLine()) != null && !stack.isEmpty(); ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                String[] w = line.split("\\s+", 3);
                try {
                    switch (w[0]) {
                        case "click": click(line.substring(6).trim()); break;
                        case "type": ((EditText) find(w[1])).setText(w.length > 2 ? w[2] : ""); break;
                        case "back": back(); break;
                        case "wait": settle(w.length > 1 ? Integer.parseInt(w[1]) : 1000); break;
                        case "shot": shot(w[1]); break;
                        case "screen": break;
                        default: System.out.println("commands: click ID|TEXT, type ID TEXT, back, wait [MS], shot FILE, screen");
                    }
                } catch (RuntimeException e) {
                    System.out.println("! " + e);
                }
                settle(200);
                if (!stack.isEmpty()) print();
            }
            System.out.println(stack.isEmpty() ? "the app has closed" : "end of input");
        }

        /** The back key, as the device sends it: to a showing dialog, else to the top screen (its onKeyDown sees it). */
        private void back() {
            Dialog dialog = ShadowDialog.getLatestDialog();
            for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dispatchKeyEvent(key);
                } else {
                    top().dispatchKeyEvent(key);
                }
            }
        }

        /** The user allows what the app asks for (the permissions its manifest requests). */
        private void grantRequestedPermissions() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (asked != null) {
                shadowOf(app).grantPermissions(asked);
            }
        }

        private Activity top() {
            return stack.peek().get();
        }

        private void open(Class<? extends Activity> cls, Intent intent, int requestCode) {
            intent.setClass(RuntimeEnvironment.getApplication(), cls);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            if (!stack.isEmpty()) stack.peek().pause();
            stack.push(c);
            requestCodes.push(requestCode);
            c.setup();
        }

        /** Runs the main looper for the given time while the network's background threads answer. */
        private void settle(int millis) throws InterruptedException {
            for (int t = 0; t <= millis; t += 50) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                follow();
            }
        }

        /** Follows startActivity/startActivityForResult to the next activity, and finished activities back. */
        private void follow() {
            Application app = RuntimeEnvironment.getApplication();
            while (!stack.isEmpty()) {
                Activity top = top();
                // Robolectric logs every start in two lists (plain and for-result): take it from both, once.
                ShadowActivity.IntentForResult forResult = shadowOf(top).getNextStartedActivityForResult();
                Intent plain = shadowOf(app).getNextStartedActivity();
                Intent next = forResult != null ? forResult.intent : plain;
                if (next != null) {
                    Class<? extends Activity> cls = resolve(next);
                    if (cls == null) {
                        System.out.println("(no screen of this app handles " + next + ")");
                        continue;
                    }
                    open(cls, next, forResult != null ? forResult.requestCode : -1);
                    continue;
                }
                if (!top.isFinishing() && !top.isDestroyed()) return;
                ActivityController<? extends Activity> done = stack.pop();
                int requestCode = requestCodes.pop();
                ShadowActivity shadow = shadowOf(done.get());
                done.pause().stop().destroy();
                if (!stack.isEmpty()) {
                    if (requestCode >= 0) {
                        shadowOf(top()).receiveResult(new Intent().setClass(app, done.get().getClass()),
                                shadow.getResultCode(), shadow.getResultIntent());
                    }
                    stack.peek().resume();
                }
            }
        }

        @SuppressWarnings("unchecked")
        private Class<? extends Activity> resolve(Intent intent) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null || !info.activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
                return null;
            }
            try {
                return (Class<? extends Activity>) Class.forName(info.activityInfo.name);
            } catch (ClassNotFoundException e) {
                return null;
            }
        }

        private View root() {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
            return top().getWindow().getDecorView();
        }

        private View find(String key) {
            View found = search(root(), key);
            if (found == null) throw new IllegalArgumentException("no view " + key);
            return found;
        }

        private View search(View v, String key) {
            if (v.getVisibility() != View.VISIBLE) return null;
            if (key.equals(idName(v)) || (v instanceof TextView && key.equals(((TextView) v).getText().toString()))) {
                return v;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    View f = search(((ViewGroup) v).getChildAt(i), key);
                    if (f != null) return f;
                }
            }
            return null;
        }

        /** Clicks the view, or the nearest clickable view around it, or the list row it stands in. */
        private void click(String key) {
            for (View v = find(key); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) {
                    v.performClick();
                    return;
                }
                if (v.getParent() instanceof android.widget.AdapterView) {
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                    int position = list.getPositionForView(v);
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                    return;
                }
            }
        }

        private void shot(String file) throws Exception {
            View v = root();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + file);
        }

        private void print() {
            Activity a = top();
            StringBuilder sb = new StringBuilder("== " + a.getClass().getSimpleName());
            if (a instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                    if (f != null && f.isVisible()) sb.append(" / ").append(f.getClass().getSimpleName());
                }
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) sb.append(" [dialog]");
            System.out.println(sb);
            dump(root(), "");
        }

        private void dump(View v, String indent) {
            if (v.getVisibility() != View.VISIBLE) return;
            String id = idName(v);
            String text = v instanceof TextView ? ((TextView) v).getText().toString().trim() : "";
            boolean input = v instanceof EditText;
            if (!text.isEmpty() || (id != null && (v.isClickable() || input))) {
                System.out.println("  " + (input ? "[input " : v.isClickable() ? "[click " : "[")
                        + (id == null ? "" : id) + "] " + text.replace('\n', ' '));
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent);
            }
        }

        private String idName(View v) {
            if (v.getId() == View.NO_ID || (v.getId() >>> 24) != 0x7f) return null;
            try {
                return v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                return null;
            }
        }
    }
}
