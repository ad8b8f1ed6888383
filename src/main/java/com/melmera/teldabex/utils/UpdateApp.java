/*
 * Compares a server-reported version with the installed versionName. When the reported version is
 * not newer it shows a short toast saying the app is current; otherwise it shows an update dialog
 * whose update button opens downloadUrl in a viewer. For a forced update the dialog has no cancel
 * path, and its update button keeps the dialog open after opening the link.
 */
package com.melmera.teldabex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * Offers the newest version when it is newer than the installed one: a dialog with its release
 * notes whose update button downloads it from downloadUrl. A forced update cannot be put off.
 */
public class UpdateApp {

    private final Activity activity;

    public UpdateApp(Activity activity) {
        this.activity = activity;
    }

    public void judgeVersion(String version, boolean isForce, String description, final String downloadUrl) {
        String installed;
        try {
            installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown installed version is null, which compareVersions ranks older than any
            // reported version, so the dialog is then shown.
            installed = null;
        }
        if (compareVersions(version, installed) <= 0) {
            Toast.makeText(activity, "已经是最新版本", Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + version)
                .setMessage(TextUtils.isEmpty(description) ? "" : description)
                .setCancelable(!isForce)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!TextUtils.isEmpty(downloadUrl)) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                        }
                    }
                });
        // Only an optional update gets the put-off button, which dismisses the dialog with no
        // further action.
        if (!isForce) {
            builder.setNegativeButton("以后再说", null);
        }
        AlertDialog dialog = builder.show();
        // Replacing the shown button's own click listener stops the dialog from dismissing on tap,
        // so a forced update dialog stays up after the download link opens.
        if (isForce) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(downloadUrl)) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                    }
                }
            });
        }
    }

    /**
     * Compares dotted version names part by part as numbers ("1.10.0" is newer than "1.9.2"); a
     * missing or non-numeric part counts as 0, and a null version is older than any other.
     */
    static int compareVersions(String a, String b) {
        if (a == null || b == null) {
            // Two nulls are equal; otherwise the null side is older.
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        // Runs to the longer length, so "1.2" and "1.2.0" compare equal because the missing part
        // counts as 0.
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int diff = part(pa, i) - part(pb, i);
            if (diff != 0) {
                return diff < 0 ? -1 : 1;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int index) {
        if (index >= parts.length) {
            return 0;
        }
        try {
            // Non-digits are stripped first, so "3beta" reads as 3; an empty or too-large result
            // throws and counts as 0.
            return Integer.parseInt(parts[index].replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
