/*
 * Drives the app's real application and launch screen under Robolectric from commands read on
 * standard input, and prints the top screen as text after each command. main starts StubServer,
 * puts its base URL in the teldabex.apiBase system property and runs Session as one JUnit test,
 * whose result sets the exit status. Session keeps its own stack of activity controllers. After
 * each command it runs the main looper in short steps, and in each step it follows started
 * activities, returns results, answers system intents and fires web-view callbacks. Views are
 * found by id name or text across the top screen's showing dialogs and the screen itself, and
 * every input is dispatched through those views.
 */
package com.melmera.teldabex;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AbsSeekBar;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melmera.teldabex.activity.LaunchActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: boots the real MyApplication and LaunchActivity under Robolectric (the app's host here), against
 * the stand-in server of stubs/, and does the host's part at a terminal: the phone's screens, dialogs, toasts,
 * web views, services, permission answers, gallery and camera. Commands, one a line on standard input, are
 * listed in the README. It ends at end of input.
 */
public class AppStart {

    /**
     * Starts the server before the test and stops it afterwards, so the app and sentCode can reach
     * it for the whole session.
     */
    public static void main(String[] args) {
        // The property is set before JUnit builds the Robolectric environment, so the app code and
        // sentCode read the same base URL.
        System.setProperty("teldabex.apiBase", StubServer.start());
        System.out.println("stand-in server: " + StubServer.baseUrl());
        // JUnitCore runs Session in this process, and RobolectricTestRunner builds the sandboxed
        // Android environment for it; the whole interactive session is the one test method, run.
        Result result = new JUnitCore().run(Session.class);
        result.getFailures().forEach(f -> System.out.println("failed: " + f.getTrace()));
        StubServer.stop();
        // The exit status is 0 only when the test passed; an exception that escapes run counts as
        // a failure, and its trace is printed above.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Holds all session state between commands: the screen stack, the request codes, the web
     * views' load snapshots and bodies, the pictures, and the counters for toasts and gallery
     * picks.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp") // a common phone's screen
    public static class Session {
        /**
         * The position of each name is its EditorInfo IME_ACTION_* value, from unspecified = 0 to
         * done = 6. An unknown name gives -1, which ime treats as the field's own action.
         */
        private static final List<String> IME_ACTIONS = Arrays.asList("unspecified", "none", "go", "search", "send", "next", "done");
        /**
         * Head is the top screen: push adds at the head and peek reads it. The session ends once
         * this is empty.
         */
        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        /**
         * The request code each activity was started with; -1 means a plain start, and follow then
         * delivers no result to the screen below.
         */
        private final Map<Activity, Integer> requestCodes = new HashMap<>();
        /**
         * The last load state seen for each web view, so that loadPages fires callbacks once per
         * new load. Weak keys let destroyed views drop out.
         */
        private final Map<WebView, List<Object>> pages = new WeakHashMap<>();
        /** The page the server sent each web view (its text is printed, its links [TEXT] can be tapped), and a link in it. */
        private final Map<WebView, String> bodies = new WeakHashMap<>();
        /**
         * Group 1 is the href and group 2 the link text. Only anchors whose first attribute is a
         * double-quoted href and whose text has no nested tags match.
         */
        private static final Pattern LINK = Pattern.compile("<a href=\"([^\"]*)\">([^<]*)</a>");
        /**
         * Filled by holdPictures; the picture at index i has media id i + 1 in MediaStoreProvider
         * and in the gallery answer.
         */
        private final List<File> pictures = new ArrayList<>();
        /**
         * How many of the application's shown toasts have already been printed, so print shows
         * only the new ones.
         */
        private int toasts;
        /**
         * Counts calls to answer, so successive gallery or camera answers cycle through the
         * pictures; with three pictures the fourth answer uses the first again.
         */
        private int picks;

        /**
         * Sets up storage and touch mode, opens LaunchActivity, then loops. In each pass it reads
         * a command, dispatches it, settles 200 ms and prints the screen.
         */
        @Test
        public void run() throws Exception {
            holdPictures();
            AppTestBase.installWeChat();
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a phone worked by a finger
            // Request code -1: nothing waits for this screen's result.
            open(LaunchActivity.class, new Intent(), -1);
            settle(300);
            print();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
            // The loop ends at end of input, or as soon as the app finishes its last screen and
            // the stack empties.
            for (String line; (line = in.readLine()) != null && !stack.isEmpty(); ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                // the activity's current focus is the window's (Robolectric's activity keeps its own otherwise)
                shadowOf(top()).setCurrentFocus(top().getWindow().getDecorView().findFocus());
                // At most three parts, so the last one keeps its spaces: "type note hello there"
                // gives w[2] = "hello there".
                String[] w = line.split("\\s+", 3);
                try {
                    switch (w[0]) {
                        // Uses the whole rest of the line after "click ", so a button text
                        // containing spaces can be matched.
                        case "click": click(find(line.substring(6).trim(), View.class)); break;
                        case "type": { // a finger's tap focuses the field first
                            EditText f = find(w[1], EditText.class);
                            f.requestFocus();
                            shadowOf(top()).setCurrentFocus(top().getWindow().getDecorView().findFocus());
                            // With no text given, the field is cleared.
                            f.setText(w.length > 2 ? w[2] : "");
                        } break;
                        // w[2] is the mobile number; the code comes from the server's record of
                        // what it sent, so the field gets the value a person would read off the
                        // phone.
                        case "code": case "imgcode": find(w[1], EditText.class).setText(sentCode(w[0], w[2])); break;
                        case "back": back(); break;
                        case "wait": settle(w.length > 1 ? Integer.parseInt(w[1]) : 1000); break;
                        case "scroll": scroll(w.length > 1 ? find(w[1], View.class) : scroller()); break;
                        case "item": item(find(w[1], ViewGroup.class), Integer.parseInt(w[2])); break;
                        case "set": set(find(w[1], View.class), w[2]); break;
                        case "link": link(find(w[1], TextView.class), w[2]); break;
                        // An unknown or missing action name becomes -1, which picks the field's
                        // own IME action.
                        case "ime": ime(find(w[1], TextView.class), w.length > 2 ? IME_ACTIONS.indexOf(w[2]) : -1); break;
                        case "js": js(w[1], w.length > 2 ? w[2] : ""); break;
                        case "web": web(line.substring(4).trim()); break;
                        // Reflectively calls the top activity's handleResult(String) with the rest
                        // of the line; if the top screen has no such method, the exception is
                        // printed below.
                        case "scan": ReflectionHelpers.callInstanceMethod(top(), "handleResult", ClassParameter.from(String.class, line.substring(5).trim())); break;
                        case "shot": shot(w[1]); break;
                        // Does nothing itself; the print after the switch shows the screen.
                        case "screen": break;
                        default: System.out.println("commands: click ID|TEXT[#N], type ID TEXT, code|imgcode ID MOBILE, back, wait [MS],"
                                + " scroll [ID], item ID N, set ID VALUE, link ID TEXT, ime ID [ACTION], js NAME.METHOD [ARGS], web TEXT, scan TEXT, shot FILE, screen");
                    }
                } catch (Exception e) {
                    // A failed command is only reported; the session goes on with the next line.
                    System.out.println("! " + e);
                }
                // Gives started activities, results and web callbacks time to be handled before
                // the screen is printed.
                settle(200);
                if (!stack.isEmpty()) print();
            }
            System.out.println(stack.isEmpty() ? "the app has closed" : "end of input");
        }

        /** The back key, as the device sends it: to the top showing dialog, else to the top screen (its onKeyDown sees it). */
        private void back() {
            // A down followed by an up, sent to the first root, which is the newest showing dialog
            // or, if there is none, the top screen's decor view.
            for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                roots().get(0).dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
            }
        }

        /** The phone's storage: mounted, with a few plain pictures in its media store (as a gallery shows them). */
        private void holdPictures() throws Exception {
            // Files can only be written to public storage once its state is mounted.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            // Three solid-colour 240 by 240 PNGs named IMG_1.png to IMG_3.png, numbered from the
            // list's size as it grows.
            for (int color : new int[]{0xffd05050, 0xff50a050, 0xff5070d0}) {
                File f = new File(dir, "IMG_" + (pictures.size() + 1) + ".png");
                Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(color);
                try (FileOutputStream out = new FileOutputStream(f)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                pictures.add(f);
            }
            ContentProvider media = new MediaStoreProvider();
            ProviderInfo info = new ProviderInfo();
            info.authority = MediaStore.AUTHORITY;
            info.exported = true;
            media.attachInfo(RuntimeEnvironment.getApplication(), info);
            ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        }

        private Activity top() {
            // The activity of the head controller; callers check that the stack is not empty
            // first.
            return stack.peek().get();
        }

        /** Starts a screen as the system does, honouring its launch mode and the intent's task flags. */
        private void open(Class<? extends Activity> cls, Intent intent, int requestCode) {
            // Before any launch-mode decision, the current top is paused and loses window focus,
            // as a covered screen does.
            intent.setClass(RuntimeEnvironment.getApplication(), cls);
            if (!stack.isEmpty()) focus(stack.peek().pause(), false);
            int flags = intent.getFlags();
            // Both NEW_TASK and CLEAR_TASK must be set for the whole stack to be destroyed before
            // the new screen starts.
            int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
            while ((flags & clearTask) == clearTask && !stack.isEmpty()) drop();
            int mode = launchMode(intent);
            // Reuse happens for any launch mode other than standard (singleTop, singleTask,
            // singleInstance) or with FLAG_ACTIVITY_SINGLE_TOP. Clearing the top happens for
            // singleTask and above, or with FLAG_ACTIVITY_CLEAR_TOP.
            boolean reuse = mode != ActivityInfo.LAUNCH_MULTIPLE || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
            boolean clearTop = mode >= ActivityInfo.LAUNCH_SINGLE_TASK || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
            // The deque's stream runs from top to bottom, so this is the topmost live instance of
            // the same class.
            ActivityController<? extends Activity> same = stack.stream()
                    .filter(c -> c.get().getClass() == cls && !c.get().isFinishing()).findFirst().orElse(null);
            // For example, a singleTop screen already on top gets onNewIntent and resume. A
            // standard screen started with CLEAR_TOP alone has the screens above it dropped, and
            // then is dropped itself and rebuilt.
            if (same != null && (clearTop || reuse && same == stack.peek())) {
                while (stack.peek() != same) drop();
                if (reuse) {
                    focus(same.newIntent(intent).resume(), true);
                    return;
                }
                drop();
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.push(c);
            // Keyed by the activity object, so follow can find the code again when this screen
            // finishes.
            requestCodes.put(c.get(), requestCode);
            // setup drives create, start, post-create, resume and visible, so the new window is
            // attached before it gains focus.
            focus(c.setup(), true);
        }

        /** The window manager gives the top screen's window the input focus, or takes it when a screen covers it. */
        private void focus(ActivityController<? extends Activity> c, boolean on) {
            // Only live activities whose window is attached to a view root get the focus change.
            if (!c.get().isFinishing() && c.get().getWindow().getDecorView().getViewRootImpl() != null) c.windowFocusChanged(on);
        }

        private int launchMode(Intent intent) {
            // Read from the manifest through the package manager; an intent that resolves to
            // nothing counts as standard mode.
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            return info == null ? ActivityInfo.LAUNCH_MULTIPLE : info.activityInfo.launchMode;
        }

        /** Closes the top screen without a result (a task cleared or a screen cleared off the top). */
        private void drop() {
            // The request code is forgotten, so no result is delivered for a screen that was
            // cleared away.
            ActivityController<? extends Activity> c = stack.pop();
            requestCodes.remove(c.get());
            c.stop().destroy();
        }

        /** Runs the main looper for the given time while the network's background threads answer, in real time. */
        private void settle(int millis) throws Exception {
            // Runs one step per 50 ms from 0 up to millis inclusive. For example, 200 gives 5
            // steps and about 250 ms in total. The real sleep lets network threads answer, idleFor
            // advances the looper clock and runs due tasks, and follow reacts to what they
            // started.
            for (int t = 0; t <= millis; t += 50) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                follow();
            }
        }

        /**
         * Follows startActivity/startActivityForResult to the next activity (or answers as the system's gallery,
         * camera or Bluetooth screen), finished activities back with their result, permission requests with a
         * grant, and pages loaded in web views with the page-finished callbacks.
         */
        private void follow() throws Exception {
            // Repeats until the top screen is live and nothing new has been started; each pass
            // handles one start or one finished screen.
            Application app = RuntimeEnvironment.getApplication();
            while (!stack.isEmpty()) {
                Activity top = top();
                // Robolectric logs every start in two lists (plain and for-result): take it from both, once.
                ShadowActivity.IntentForResult forResult = shadowOf(top).getNextStartedActivityForResult();
                Intent plain = shadowOf(app).getNextStartedActivity();
                // The for-result entry wins when present; the plain entry of the same start was
                // taken from its list as well, so it is not seen twice.
                Intent next = forResult != null ? forResult.intent : plain;
                if (next != null) {
                    Class<? extends Activity> cls = resolve(next);
                    if (cls != null) {
                        // The new screen becomes the top, and the loop looks again at what it
                        // starts during setup.
                        open(cls, next, forResult != null ? forResult.requestCode : -1);
                    } else if (!answer(next, forResult != null ? forResult.requestCode : -1)) {
                        System.out.println("(no screen of this app handles " + next + ")");
                    }
                    continue;
                }
                // A live top with nothing started means the stack is settled.
                if (!top.isFinishing() && !top.isDestroyed()) break;
                ActivityController<? extends Activity> done = stack.pop();
                // The code and the shadow are read before destroy, while the finished activity's
                // result is still held in them.
                int requestCode = requestCodes.remove(done.get());
                ShadowActivity shadow = shadowOf(done.get());
                done.pause().stop().destroy();
                if (!stack.isEmpty()) {
                    // The result goes to the screen now on top, which is the one that started this
                    // screen, under the code it asked with.
                    if (requestCode >= 0) result(null, requestCode, shadow.getResultCode(), shadow.getResultIntent());
                    focus(stack.peek().resume(), true);
                }
            }
            // Web views are checked only once the stack is settled, on whatever the top screen now
            // shows.
            if (!stack.isEmpty()) loadPages();
        }

        /** Hands a result to the top screen under the request code it was asked with. */
        private void result(String who, int requestCode, int resultCode, Intent data) {
            // Calls Activity's hidden dispatchActivityResult by reflection, so the result goes
            // through the same path as a system delivery. A who of the permission form makes the
            // activity treat it as a permission answer rather than an activity result.
            ReflectionHelpers.callInstanceMethod(Activity.class, top(), "dispatchActivityResult",
                    ClassParameter.from(String.class, who), ClassParameter.from(int.class, requestCode),
                    ClassParameter.from(int.class, resultCode), ClassParameter.from(Intent.class, data),
                    ClassParameter.from(String.class, "console"));
        }

        /**
         * The system's own screens: the user allows the permissions asked for, Bluetooth is turned on, the gallery
         * returns a picture, the camera (or crop) writes one.
         */
        private boolean answer(Intent intent, int requestCode) throws Exception {
            // String.valueOf turns a missing action into "null", which matches no branch, so the
            // call returns false.
            String action = String.valueOf(intent.getAction());
            // Advanced on every call, including permission and Bluetooth answers and intents that
            // are not handled.
            int n = picks++ % pictures.size();
            File picture = pictures.get(n);
            Intent data = null;
            String who = null;
            if (action.equals("android.content.pm.action.REQUEST_PERMISSIONS")) {
                String[] names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
                data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]);
                who = "@android:requestPermissions:";
                // Permission starts carry their own request code in the shadow's last permission
                // request, not in the code passed in.
                requestCode = shadowOf(top()).getLastRequestedPermission().requestCode;
            } else if (action.equals(BluetoothAdapter.ACTION_REQUEST_ENABLE)) {
                // Bluetooth is turned on and answered with RESULT_OK and no data.
                shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
            } else if (action.equals(Intent.ACTION_PICK) || action.equals(Intent.ACTION_GET_CONTENT)) {
                // Returns a media URI whose last segment is n + 1, which MediaStoreProvider
                // resolves back to pictures[n].
                data = new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + (n + 1)));
            } else if (action.equals(MediaStore.ACTION_IMAGE_CAPTURE) || action.equals("com.android.camera.action.CROP")) {
                Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                // With no EXTRA_OUTPUT, the picture is returned as a bitmap in the "data" extra,
                // the small-result form of a capture.
                if (output == null) {
                    data = new Intent().putExtra("data", BitmapFactory.decodeFile(picture.getPath()));
                } else {
                    Context context = RuntimeEnvironment.getApplication();
                    // The source is the intent's data when set (a crop of that image); otherwise
                    // it is the picked picture file. A file: output is written to its path, and
                    // any other output through the content resolver.
                    try (InputStream in = intent.getData() != null ? context.getContentResolver().openInputStream(intent.getData()) : new FileInputStream(picture);
                         OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath()) : context.getContentResolver().openOutputStream(output)) {
                        in.transferTo(out);
                    }
                }
            } else {
                // Not a system screen this class plays; follow reports it.
                return false;
            }
            System.out.println("(the system answers " + action + (data != null && data.getData() != null ? " with " + data.getData() : "") + ")");
            // A plain start (code below 0) gets no result, but its side effects above still
            // happen.
            if (requestCode >= 0) result(who, requestCode, Activity.RESULT_OK, data);
            return true;
        }

        @SuppressWarnings("unchecked")
        private Class<? extends Activity> resolve(Intent intent) {
            // Only activities declared in this app's own package are opened as screens; anything
            // else returns null and goes to answer.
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

        /** The windows a touch can reach: the showing dialogs of the top screen, newest first, then the screen. */
        private List<View> roots() {
            // A dialog belongs to the top screen when its context unwraps to that activity, or to
            // no activity at all. Dialogs of screens further down are left out.
            List<View> roots = new ArrayList<>();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                Context c = dialog.getContext();
                while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
                View decor = dialog.getWindow().getDecorView();
                // Skips a decor view already in the list, so a dialog shown twice appears once.
                if (dialog.isShowing() && (c == top() || !(c instanceof Activity)) && !roots.contains(decor)) roots.add(0, decor);
            }
            roots.add(top().getWindow().getDecorView());
            return roots;
        }

        /** The visible views of those windows, in order. */
        private List<View> views() {
            List<View> views = new ArrayList<>();
            for (View root : roots()) collect(root, views);
            return views;
        }

        private void collect(View v, List<View> views) {
            // A view that is not visible hides its whole subtree, as it does on screen.
            if (v.getVisibility() != View.VISIBLE) return;
            views.add(v);
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), views);
            }
        }

        /** The view of that type with that id name or text; KEY#N is its N-th match. */
        private <T extends View> T find(String key, Class<T> type) {
            // "OK#2" gives key "OK" and n = 2, the second matching view in roots order; a plain
            // key gives n = 1.
            Matcher m = Pattern.compile("(.+)#(\\d+)").matcher(key);
            String k = m.matches() ? m.group(1) : key;
            int n = m.matches() ? Integer.parseInt(m.group(2)) : 1;
            for (View v : views()) {
                // A match is the exact id name or the exact full text of a TextView. n is counted
                // down only on matches of the requested type.
                if (type.isInstance(v) && (k.equals(idName(v)) || (v instanceof TextView && k.equals(((TextView) v).getText().toString()))) && --n == 0) {
                    return type.cast(v);
                }
            }
            throw new IllegalArgumentException("no view " + key);
        }

        /** Clicks the view, or the nearest clickable view around it, or the list row it stands in. */
        private void click(View found) {
            // Walks up from the found view. The first clickable view ends the walk, clicked only
            // if it is enabled. A view directly inside an AdapterView is item-clicked instead. If
            // neither is found, nothing happens.
            for (View v = found; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) {
                    if (v.isEnabled()) v.performClick();
                    return;
                }
                if (v.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int position = list.getPositionForView(v);
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                    return;
                }
            }
        }

        /** Clicks by place: the N-th row of a list (AdapterView), else the N-th clickable view inside the group (a tile). */
        private void item(ViewGroup list, int n) {
            if (list instanceof AdapterView) {
                // n counts adapter positions from 1. With first visible position 3, n = 5 clicks
                // child 1; a row outside the visible children gives null, and click does nothing.
                click(list.getChildAt(n - 1 - ((AdapterView<?>) list).getFirstVisiblePosition()));
                return;
            }
            List<View> views = new ArrayList<>();
            collect(list, views);
            // collect includes the group itself, so it is filtered out before the n - 1 skip.
            click(views.stream().filter(v -> v != list && v.isClickable()).skip(n - 1).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("no item " + n)));
        }

        /** The first view that can scroll on down, else the first that has scrolled (a list at its end), else the window. */
        private View scroller() {
            List<View> views = views();
            // If nothing can scroll either way, the fallback is the first root: the newest dialog
            // or the screen's decor.
            return views.stream().filter(v -> v.canScrollVertically(1)).findFirst()
                    .orElse(views.stream().filter(v -> v.canScrollVertically(-1)).findFirst().orElse(views.get(0)));
        }

        /** A finger drags up across the view (or the screen) and holds still: it scrolls, or pulls a list's end to load more. */
        private void scroll(View v) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            // Drags along the view's centre line from 4/5 to 1/5 of its height. A view 500 high at
            // y = 100 goes from y = 500 to y = 200.
            int x = at[0] + v.getWidth() / 2;
            int from = at[1] + v.getHeight() * 4 / 5;
            int to = at[1] + v.getHeight() / 5;
            long down = SystemClock.uptimeMillis();
            View root = v.getRootView();
            for (int i = 0; i <= 12; i++) {
                // Thirteen events: a down, ten moves reaching the end point on move 10, one more
                // move held at the end, then the up.
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 12 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                // Events are 30 ms apart; the last two are 150 ms later, so the finger rests
                // before lifting, and Math.max keeps them at the end point.
                MotionEvent e = MotionEvent.obtain(down, down + i * 30L + (i > 10 ? 150 : 0), action, x, Math.max(to, from - (from - to) * i / 10), 0);
                root.dispatchTouchEvent(e);
                e.recycle();
            }
        }

        /**
         * Sets a picker's value as a user turns it: a number picker (or its field) or wheel, its listeners hear it; a date
         * picker (Y-M-D); a rating bar's stars or a seek bar's progress, as a finger sets them.
         */
        private void set(View v, String value) {
            // A NumberPicker's inner field is found by id, so the picker itself is used in its
            // place.
            if (v.getParent() instanceof NumberPicker) v = (View) v.getParent();
            if (v instanceof DatePicker) {
                String[] d = value.split("-");
                ((DatePicker) v).updateDate(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
            } else if (v instanceof NumberPicker) {
                ReflectionHelpers.callInstanceMethod(NumberPicker.class, v, "setValueInternal",
                        ClassParameter.from(int.class, Integer.parseInt(value)), ClassParameter.from(boolean.class, true));
            } else if (v instanceof AbsSeekBar) {
                // A rating bar's progress counts units of max / numStars. With max 10 and 5 stars,
                // "3.5" becomes progress round(7.0) = 7; seek bars take the value as progress.
                float unit = v instanceof RatingBar ? ((RatingBar) v).getMax() / (float) ((RatingBar) v).getNumStars() : 1;
                // Hidden setProgressInternal with fromUser true and no animation, so change
                // listeners see a user's change.
                ReflectionHelpers.callInstanceMethod(ProgressBar.class, v, "setProgressInternal", ClassParameter.from(int.class,
                        Math.round(Float.parseFloat(value) * unit)), ClassParameter.from(boolean.class, true), ClassParameter.from(boolean.class, false));
            } else {
                // Any other view must have a selectIndex(int) method; otherwise the reflective
                // call throws and run prints it.
                ReflectionHelpers.callInstanceMethod(v, "selectIndex", ClassParameter.from(int.class, Integer.parseInt(value)));
            }
        }

        /** The keyboard's action key on a field (search, done, ...; by default the field's own action). */
        private void ime(TextView field, int action) {
            // The masked imeOptions give the field's configured action when none was named.
            field.onEditorAction(action >= 0 ? action : field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        }

        /** Taps the link (clickable span) of a text that covers the given words. */
        private void link(TextView v, String words) {
            // Text that is not Spanned fails the cast, and run reports the error.
            Spanned text = (Spanned) v.getText();
            for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
                // The first span whose covered text contains the words is tapped; the order is
                // that of getSpans.
                if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().contains(words)) {
                    span.onClick(v);
                    return;
                }
            }
            throw new IllegalArgumentException("no link " + words);
        }

        /** Calls a method of a JavaScript interface registered on a showing web view, as the page's script would. */
        private void js(String name, String args) throws Exception {
            // "Name.method" is split into the interface name registered on the web view and the
            // method name.
            String[] n = name.split("\\.", 2);
            for (View v : views()) {
                Object bridge = v instanceof WebView ? shadowOf((WebView) v).getJavascriptInterface(n[0]) : null;
                for (Method m : bridge == null ? new Method[0] : bridge.getClass().getMethods()) {
                    // Split into as many parts as the method has parameters, so the last one keeps
                    // its spaces: two parameters and "a b c" give "a" and "b c".
                    String[] a = args.isEmpty() ? new String[0] : args.split("\\s+", m.getParameterCount());
                    if (!m.getName().equals(n[1]) || !m.isAnnotationPresent(JavascriptInterface.class) || a.length != m.getParameterCount()) continue;
                    Object[] values = new Object[a.length];
                    for (int i = 0; i < a.length; i++) {
                        Class<?> t = m.getParameterTypes()[i];
                        // Strings pass through, int, long, double and float are parsed, and any
                        // other parameter type is given Boolean.valueOf of the text.
                        values[i] = t == String.class ? a[i] : t == int.class ? Integer.valueOf(a[i]) : t == long.class ? Long.valueOf(a[i])
                                : t == double.class ? Double.valueOf(a[i]) : t == float.class ? Float.valueOf(a[i]) : Boolean.valueOf(a[i]);
                    }
                    // Invoked on the main thread here, where a real page's call would arrive on a
                    // binder thread.
                    Object back = m.invoke(bridge, values);
                    if (back != null) System.out.println("(script got " + back + ")");
                    return;
                }
            }
            throw new IllegalArgumentException("no script bridge " + name + " taking " + args);
        }

        /** A web view's page loads: its URL is printed and its clients hear that it started, progressed and finished. */
        private void loadPages() {
            // Works on the web views that are showing; each one is handled only when its load
            // snapshot differs from the last one seen.
            for (View v : views()) {
                if (!(v instanceof WebView)) continue;
                WebView web = (WebView) v;
                ShadowWebView s = shadowOf(web);
                ShadowWebView.LoadDataWithBaseURL based = s.getLastLoadDataWithBaseURL();
                // The reload count is part of the snapshot, so a reload of the same URL counts as
                // a new load.
                List<Object> page = Arrays.asList(s.getLastLoadedUrl(), based, s.getLastLoadData(), s.getReloadInvocations()); // a reload asks again
                List<Object> before = pages.put(web, page);
                if (page.equals(before)) continue;
                // the newest load is the part that changed: a page the app filled itself (loadData, loadDataWithBaseURL) or a URL
                boolean filled = s.getLastLoadData() != null && (before == null || before.get(2) != s.getLastLoadData());
                boolean basedNew = !filled && based != null && (before == null || before.get(1) != based);
                // A filled page is shown as data: plus its MIME type, a based page as its base URL
                // or about:blank, and otherwise as the last loaded URL.
                String url = filled ? "data:" + s.getLastLoadData().mimeType : basedNew ? (based.baseUrl != null ? based.baseUrl : "about:blank")
                        : s.getLastLoadedUrl();
                // javascript: loads and views that never loaded anything fire no callbacks.
                if (url == null || url.startsWith("javascript:")) continue;
                System.out.println("(web page " + url + ")");
                String body = filled ? s.getLastLoadData().data : basedNew ? based.data : null;
                if (body != null) {
                    // A page the app filled itself drops any fetched body, so web taps links only
                    // in fetched pages.
                    bodies.remove(web);
                } else if (url.startsWith("http://127.0.0.1")) {
                    bodies.put(web, fetch(url));
                    body = bodies.get(web);
                }
                if (body != null) {
                    // Everything up to and including the body tag is cut, so the head's text is
                    // not printed.
                    body = body.replaceAll("(?s).*<body[^>]*>", "");
                    // Links become [TEXT] before the other tags are turned into spaces; the text
                    // is matched as web's words.
                    System.out.println("(web page text) " + LINK.matcher(body).replaceAll("[$2]").replaceAll("<[^>]*>", " ").replaceAll("&nbsp;", " ").replaceAll("\\s+", " ").trim());
                }
                // The clients hear started, progress 100 and finished in the order a real load
                // gives them.
                if (s.getWebViewClient() != null) s.getWebViewClient().onPageStarted(web, url, null);
                if (s.getWebChromeClient() != null) s.getWebChromeClient().onProgressChanged(web, 100);
                if (s.getWebViewClient() != null) s.getWebViewClient().onPageFinished(web, url);
            }
        }

        /** The web view asks the server for the page (a plain GET); its body is kept for its links. */
        private String fetch(String url) {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                // Error statuses (400 and up) read the error stream, so an error page's text is
                // still shown; a missing stream gives "".
                try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                    return in == null ? "" : new String(in.readAllBytes(), "UTF-8");
                }
            } catch (IOException e) {
                System.out.println("(web page failed: " + e + ")");
                // A failed request gives an empty body, so the page shows no text and no links.
                return "";
            }
        }

        /** Taps the link of the showing web page whose text covers WORDS: the web view's client may take it, else its page loads. */
        private void web(String words) throws Exception {
            for (View v : views()) {
                // Only web views with a kept body take part; any other view is matched against an
                // empty string.
                Matcher m = LINK.matcher(v instanceof WebView ? bodies.getOrDefault(v, "") : "");
                while (m.find()) {
                    if (!m.group(2).contains(words)) continue;
                    WebView web = (WebView) v;
                    // "javascript:App.pay('a', 'b');" calls js("App.pay", "a b"): quotes are
                    // removed and commas become the argument separators.
                    Matcher call = Pattern.compile("javascript:([\\w.]+)\\((.*)\\);?").matcher(m.group(1));
                    if (call.matches()) { // a link that calls the page's script bridge, as the js command does
                        js(call.group(1), call.group(2).replaceAll("['\"]", "").replaceAll("\\s*,\\s*", " "));
                        return;
                    }
                    // A relative href is resolved against the web view's last loaded URL, with
                    // &amp; turned back into &.
                    String url = new URL(new URL(shadowOf(web).getLastLoadedUrl()), m.group(1).replace("&amp;", "&")).toString();
                    // The client's shouldOverrideUrlLoading is asked first; only when it declines,
                    // or when no client is set, does the page load, and the next settle prints it.
                    if (shadowOf(web).getWebViewClient() == null || !shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url)) web.loadUrl(url);
                    return;
                }
            }
            throw new IllegalArgumentException("no link covering " + words);
        }

        /** The last SMS or image code the stand-in server sent to a mobile, as the person's phone shows it. */
        private String sentCode(String kind, String mobile) throws Exception {
            // The query names the mobile; the reply is JSON whose code field holds the last code
            // sent to it.
            URL url = new URL(System.getProperty("teldabex.apiBase") + (kind.equals("code") ? "/stub/sms" : "/stub/imgcode") + "?mobile=" + mobile);
            try (InputStream in = url.openStream()) {
                JsonObject o = new Gson().fromJson(new InputStreamReader(in, "UTF-8"), JsonObject.class);
                // A missing or null code means nothing was sent to that number yet.
                if (!o.has("code") || o.get("code").isJsonNull()) throw new IllegalArgumentException("no code sent to " + mobile);
                return o.get("code").getAsString();
            }
        }

        /**
         * Renders the first root (the newest dialog, else the screen) into a PNG. Sizes are at
         * least 1 pixel, because a bitmap cannot be 0 wide or high.
         */
        private void shot(String file) throws Exception {
            View v = roots().get(0);
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + file);
        }

        /**
         * Prints the new toasts first, then a header with the activity, its visible support
         * fragments and a [dialog] mark, then each window's views.
         */
        private void print() {
            List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            for (; toasts < shown.size(); toasts++) {
                // The toast's text is read from its shadow's "text" field; a toast with a custom
                // view prints that view instead.
                String text = ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text");
                System.out.println("(toast) " + (text != null ? text : ""));
                if (text == null && shown.get(toasts).getView() != null) dump(shown.get(toasts).getView(), "");
            }
            Activity a = top();
            StringBuilder sb = new StringBuilder("== " + a.getClass().getSimpleName());
            if (a instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                    if (f != null && f.isVisible()) sb.append(" / ").append(f.getClass().getSimpleName());
                }
            }
            List<View> roots = roots();
            if (roots.size() > 1) sb.append(" [dialog]");
            System.out.println(sb);
            for (View root : roots) {
                // Labels are printed only when a dialog is showing; the last root is always the
                // screen.
                if (roots.size() > 1) System.out.println(root == roots.get(roots.size() - 1) ? "  -- screen" : "  -- dialog");
                dump(root, "");
            }
        }

        /**
         * Prints views with text, or with an id when they are clickable or editable. The marker is
         * [input id] for editable fields, [click id] for clickable views and [id] for others. The
         * indent is passed unchanged.
         */
        private void dump(View v, String indent) {
            if (v.getVisibility() != View.VISIBLE) return;
            String id = idName(v);
            // Views that are not TextViews show their enum state instead, which is empty for most
            // framework views.
            String text = v instanceof TextView ? ((TextView) v).getText().toString().trim() : state(v);
            boolean input = v instanceof EditText;
            if (!text.isEmpty() || (id != null && (v.isClickable() || input))) {
                System.out.println("  " + (input ? "[input " : v.isClickable() ? "[click " : "[")
                        + (id == null ? "" : id) + "] " + text.replace('\n', ' '));
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent);
            }
        }

        /** What a view of the app's own drawing shows besides text: its enum fields, e.g. the way a figure points. */
        private String state(View v) {
            // Only non-static enum fields declared on the view's own class are read, and only when
            // the class name starts with the app's package; "direction=LEFT" is the shape of the
            // output.
            StringBuilder sb = new StringBuilder();
            for (java.lang.reflect.Field f : v.getClass().getDeclaredFields()) {
                if (f.getType().isEnum() && !java.lang.reflect.Modifier.isStatic(f.getModifiers()) && v.getClass().getName().startsWith(v.getContext().getPackageName())) {
                    sb.append(sb.length() > 0 ? " " : "").append(f.getName()).append('=').append((Object) ReflectionHelpers.getField(v, f.getName()));
                }
            }
            return sb.toString();
        }

        private String idName(View v) {
            // Only ids whose top byte is 0x7f (this app's resources) or 0x01 (the framework's,
            // printed with "android:") are named; generated and other ids return null.
            if (v.getId() == View.NO_ID || (v.getId() >>> 24) != 0x7f && (v.getId() >>> 24) != 0x01) return null;
            try {
                return ((v.getId() >>> 24) == 0x01 ? "android:" : "") + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                return null;
            }
        }

        /** The phone's media store of pictures: their id, path, name, type, size and date, and their bytes. */
        private class MediaStoreProvider extends ContentProvider {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                // Columns not in the row map come back as null; selection, its arguments and the
                // sort order are not applied.
                String[] columns = projection != null ? projection : new String[]{"_id", "_data", "_display_name", "mime_type", "date_added"};
                MatrixCursor cursor = new MatrixCursor(columns);
                for (int i = 0; i < pictures.size(); i++) {
                    File f = pictures.get(i);
                    // A numeric last segment selects that id's row only: .../media/2 returns IMG_2
                    // alone.
                    if (uri.getLastPathSegment().matches("\\d+") && Integer.parseInt(uri.getLastPathSegment()) != i + 1) continue;
                    Map<String, Object> row = Map.of("_id", i + 1, "_data", f.getPath(), "_display_name", f.getName(), "title", f.getName(),
                            "mime_type", "image/png", "_size", f.length(), "date_added", f.lastModified() / 1000 - i, "bucket_display_name", "Pictures");
                    cursor.addRow(Arrays.stream(columns).map(row::get).toArray());
                }
                return cursor;
            }

            @Override
            public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
                // The last path segment is the media id, and id n opens pictures[n - 1] read-only
                // whatever mode was asked for.
                return ParcelFileDescriptor.open(pictures.get(Integer.parseInt(uri.getLastPathSegment()) - 1), ParcelFileDescriptor.MODE_READ_ONLY);
            }

            @Override
            public String getType(Uri uri) {
                return "image/png";
            }

            /**
             * Writes are refused: insert returns no URI, and delete and update below report zero
             * rows.
             */
            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] selectionArgs) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
                return 0;
            }
        }
    }
}
