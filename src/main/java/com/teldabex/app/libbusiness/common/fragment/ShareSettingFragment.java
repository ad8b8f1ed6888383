/*
 * Edits the default share text in a five-line TextSubmitForm. The base class delivers the stored
 * text through onGetDefaultShareSetting, and the trimmed text from the button goes to
 * onSaveShareSetting.
 */
package com.teldabex.app.libbusiness.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 分享设置：编辑默认的分享文字并保存。
 */
public class ShareSettingFragment extends BaseShareSettingFragment implements TextSubmitForm.OnSubmit {

    private TextSubmitForm mForm;

    @Override
    protected void onGetDefaultShareSetting(String data) {
        // Uses mForm, which exists only after getLayout has run.
        mForm.edit.setText(data);
    }

    @Override
    public void onSubmit(String content) {
        onSaveShareSetting(content);
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mForm = new TextSubmitForm(this, "请输入分享文字", 5, "保存", this);
        return mForm.root;
    }

    @Override
    protected void initLayout(View layout) {
    }
}
