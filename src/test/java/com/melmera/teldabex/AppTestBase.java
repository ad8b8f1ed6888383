package com.melmera.teldabex;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.teldabex.app.libbusiness.common.net.VolleyRequestQueue;
import com.teldabex.app.libbusiness.common.utils.ColaProgressTip;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** What the tests of the running app share: the stand-in server for the class, and each test's tips closed within it. */
public abstract class AppTestBase {

    @BeforeClass
    public static void server() {
        System.setProperty("teldabex.apiBase", StubServer.start());
    }

    /** A tip closes after a real-time sleep on AsyncTask's serial executor: let each close within its own test. */
    @After
    public void tipsClosed() throws InterruptedException {
        for (int i = 0; i < 500 && ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d instanceof ColaProgressTip); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The app's queues outlive a test: a reply still on its way would reach the next test's screens. */
    @After
    public void openRequestsCancelled() throws ReflectiveOperationException {
        cancelAll(VolleyRequestQueue.getInstance(), "queue");
        cancelAll(RuntimeEnvironment.getApplication(), "requestQueue");
    }

    /** The phone has the WeChat client installed, signed with a certificate that is not Tencent's: the WeChat SDK sends it no payment. */
    public static void installWeChat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        wechat.signatures = new Signature[]{new Signature("3082")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    private static void cancelAll(Object owner, String queueField) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(queueField);
        field.setAccessible(true);
        RequestQueue queue = (RequestQueue) field.get(owner);
        if (queue != null) {
            queue.cancelAll(request -> true);
        }
    }
}
