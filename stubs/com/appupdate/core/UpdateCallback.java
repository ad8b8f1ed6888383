// Stand-in for com.appupdate.core.UpdateCallback (outside update module, not served by a registry): the answer of UpdateChecker, and the APK download.
package com.appupdate.core;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

public abstract class UpdateCallback {

    /**
     * A newer version exists. {@code json} is the server's answer:
     * {"code":"0","data":{"versionCode":..,"releaseNote":"..","downloadURL":".."}}.
     */
    public abstract void onUpdateFound(String json);

    public abstract void onNoUpdate();

    /**
     * Downloads the APK at {@code url} with the system download manager; its notification opens
     * the package installer when the download is done.
     */
    public static void download(Activity activity, String url) {
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        manager.enqueue(request);
    }
}
