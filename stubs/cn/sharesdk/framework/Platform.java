// Stand-in for ShareSDK's Platform (outside sign-in/share SDK, not served by a registry): signs in to the stand-in account
// that its settings name (see PlatformDb) and shares nothing anywhere. Each action ends on the main thread, after the
// caller's code, in the listener's onComplete; with -Dstub.sharesdk.cancel=true every action ends in onCancel instead.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** {@code true} turns single sign-on through the platform's own app off. */
    public void SSOSetting(boolean disabled) {
        this.ssoDisabled = disabled;
    }

    /** True while an account is signed in. */
    public boolean isValid() {
        return db.getToken() != null;
    }

    public void removeAccount() {
        db.clear();
    }

    public void authorize() {
        finish(ACTION_AUTHORIZING, null);
    }

    /** Signs in first when no account is, as the SDK does, and answers with the account's data. */
    public void showUser(String account) {
        finish(ACTION_USER_INFOR, null);
    }

    /** Completes with the given params as the result. */
    public void share(ShareParams params) {
        finish(ACTION_SHARE, params);
    }

    private void finish(final int action, final HashMap<String, Object> result) {
        final PlatformActionListener target = listener;
        if (target == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (Boolean.getBoolean("stub.sharesdk.cancel")) {
                    target.onCancel(Platform.this, action);
                    return;
                }
                if (action != ACTION_SHARE && !isValid()) {
                    db.signIn(name, ShareSDK.deviceId());
                }
                target.onComplete(Platform.this, action, result != null ? result : db.user());
            }
        });
    }

    /** What to share; the platform classes' ShareParams and the share menu extend it. */
    public static class ShareParams extends HashMap<String, Object> {

        public void setTitle(String title) { put("title", title); }

        public void setTitleUrl(String titleUrl) { put("titleUrl", titleUrl); }

        public void setText(String text) { put("text", text); }

        public void setUrl(String url) { put("url", url); }

        public void setSiteUrl(String siteUrl) { put("siteUrl", siteUrl); }

        public void setImageUrl(String imageUrl) { put("imageUrl", imageUrl); }

        public void setImagePath(String imagePath) { put("imagePath", imagePath); }

        public void setImageData(Bitmap imageData) { put("imageData", imageData); }

        public void setShareType(int shareType) { put("shareType", shareType); }
    }
}
