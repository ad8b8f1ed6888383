/*
 * Shows a description text for an examination. initView reads the "type" string and the "value"
 * title resource from the launching intent and sets the title. Unless the type is "0", it then
 * shows a progress dialog and requests the text through ExamineApi. The callback closes the dialog
 * and either shows the returned string or toasts the error.
 */
package com.melmera.teldabex.phasetwo.physical.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.teldabex.app.libbusiness.common.network.api.impl.ExamineApi;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;

/**
 * 检测说明
 *
 */
public class TestDescriptionActivity extends BaseActivity {

    private TextView contentView;

    private ProgressDialog progressDialog;

    /**
     * The success object is cast to String before display. The request is added to the application
     * queue only when getTestDescription returns one.
     */
    private void loadDescription(String type) {
        Request request = new ExamineApi().getTestDescription(type, new ApiService.Callback1() {
            public void showContent(String content) {
                dismissProgressDialog(progressDialog);
                contentView.setText(content);
            }

            @Override
            public void onError(String code, String msg) {
                dismissProgressDialog(progressDialog);
                // Falls back to R.string.msg_error_info when the server message is null or empty.
                Toast.makeText(TestDescriptionActivity.this, TextUtils.isEmpty(msg) ? getString(R.string.msg_error_info) : msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object obj) {
                String content = (String) obj;
                showContent(content);
            }
        });
        if (request != null) {
            MyApplication.getInstance().addToRequestQueue(request);
        }
    }


    @Override
    protected void initParameter() {

    }


    @Override
    protected void initView() {
        setContentView(R.layout.activity_test_description);
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.simpleTopBar);
        contentView = (TextView) findViewById(R.id.content);
        Bundle bundle = getIntent().getExtras();
        String type = bundle.getString("type");
        navigationBar.setCenterText(bundle.getInt("value"));
        // TextUtils.equals accepts null, so a missing type still goes to loadDescription with
        // null. Only "0" skips both the dialog and the request, leaving the content view
        // untouched.
        if (!TextUtils.equals(type, "0")) {
            progressDialog = showNOTitleProgressDialog(getResources().getString(R.string.loading_jj));
            loadDescription(type);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
