/*
 * Handles the server's answer to the day's results query. The progress dialog is closed in both
 * cases; then the records go to the fragment's refreshData, or an error toast is shown.
 */
package com.melmera.teldabex.phasetwo.physical.common.fragment;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.remote.api.model.PhysicalRecord;
import com.teldabex.app.libbusiness.common.net.api.ApiService;

import java.util.List;

/** The day's results arrived: close the progress and show them. */
class QueryCallback implements ApiService.Callback1<List<PhysicalRecord>> {

    private final PhysicalFragment fragment;
    private final ProgressDialog dialog;

    QueryCallback(PhysicalFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(List<PhysicalRecord> records) {
        fragment.dismissProgressDialog(dialog);
        fragment.refreshData(records);
    }

    @Override
    public void onError(String code, String message) {
        fragment.dismissProgressDialog(dialog);
        // Skipped when the fragment is detached and has no activity to show the toast in. A null
        // message falls back to a fixed query-failure text.
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), message != null ? message : "查询失败", Toast.LENGTH_SHORT).show();
        }
    }
}
