package com.teldabex.app.libbusiness.common.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 分享设置：编辑默认的分享文字并保存。
 */
public class ShareSettingFragment extends BaseShareSettingFragment {

    private EditText mContentEdit;
    private Button mSave;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mContentEdit = new EditText(inflater.getContext());
        mContentEdit.setGravity(Gravity.TOP);
        mContentEdit.setMinLines(5);
        mContentEdit.setHint("请输入分享文字");
        root.addView(mContentEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mSave = new Button(inflater.getContext());
        mSave.setText("保存");
        root.addView(mSave, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    protected void initLayout(View layout) {
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mContentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入分享文字");
                    return;
                }
                onSaveShareSetting(content);
            }
        });
    }

    @Override
    protected void onGetDefaultShareSetting(String data) {
        mContentEdit.setText(data);
    }
}
