/*
 * Contract for hosts that show toasts, start activities (plainly, finishing the current one, or
 * for a result by request code), show dialog fragments, add fragments into a container id, and
 * expose the hosting activity and context.
 */
package com.zenrotix.mvp.core;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

public interface ViewHost {
    void shortToast(String title);

    void longToast(String title);

    void toActivity(Class<?> cls);

    void toActivityFinish(Class<?> cls);

    void toActivityResult(Class<?> cls, int requestCode);

    void showDialogFragment(final DialogFragment dialogFragment);

    void addFragment(@IdRes int resourceId, Fragment fragment);

    android.support.v7.app.AppCompatActivity getAppCompatActivity();

    Context getContext();
}
