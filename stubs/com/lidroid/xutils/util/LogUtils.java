// Stand-in for xUtils 2 (com.lidroid.xutils.util.LogUtils): logs under the calling class's name.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    private LogUtils() {
    }

    /**
     * Tag is only the caller's simple class name; xUtils also appends method and line.
     */
    private static String tag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        String name = trace.length > 2 ? trace[2].getClassName() : "LogUtils";
        return name.substring(name.lastIndexOf('.') + 1);
    }

    public static void d(String content) {
        Log.d(tag(), content);
    }

    public static void e(String content) {
        Log.e(tag(), content);
    }

    public static void e(String content, Throwable tr) {
        Log.e(tag(), content, tr);
    }

    public static void i(String content) {
        Log.i(tag(), content);
    }

    public static void v(String content) {
        Log.v(tag(), content);
    }

    public static void w(String content) {
        Log.w(tag(), content);
    }
}
