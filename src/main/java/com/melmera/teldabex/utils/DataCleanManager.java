/*
 * Measures and empties the two cache folders. getTotalCacheSize sums every file under them with
 * folderSize and renders the total with formatSize. clearAllCache deletes everything inside them
 * with deleteContents. The external folder is counted or cleared only while external storage is
 * mounted.
 */
package com.melmera.teldabex.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache: its internal cache folder and, when external storage is mounted, its external
 * cache folder.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += folderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long folderSize(File file) {
        // getExternalCacheDir can return null, and a missing path counts as empty.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // listFiles gives null for a plain file or an unreadable folder, which ends the recursion.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete removes a folder only when it is
            // empty; the top cache folder itself is kept.
            deleteContents(child);
            child.delete();
        }
    }

    /** "0K" for nothing, then KB, MB and GB with two decimals. */
    static String formatSize(long bytes) {
        double kb = bytes / 1024.0;
        // Anything under 1024 bytes shows as "0K". For example, 1536 bytes is 1.5 KB, which is
        // under 1 MB, so it prints "1.50KB".
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", gb);
    }
}
