/*
 * Handles the server's answer to a submitted result for PhysicalFragment. Both outcomes first
 * close the progress dialog passed in; then success reloads the fragment and failure shows a short
 * toast.
 */
package com.melmera.teldabex.phasetwo.physical.common.fragment;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.teldabex.app.libbusiness.common.net.api.ApiService;

/** A result was submitted: close the progress and read the day's results again. */
class PostDataCallback implements ApiService.Callback1<String> {

    private final PhysicalFragment fragment;
    private final ProgressDialog dialog;

    PostDataCallback(PhysicalFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String data) {
        fragment.dismissProgressDialog(dialog);
        fragment.reload();
    }

    @Override
    public void onError(String code, String message) {
        fragment.dismissProgressDialog(dialog);
        // A toast needs a Context, so it is skipped once the fragment has no activity. A null
        // message falls back to a fixed submit-failure text.
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), message != null ? message : "提交失败", Toast.LENGTH_SHORT).show();
        }
    }
}
