/*
 * Builds a field-plus-button form in code, with no layout file, and hands the views to the owning
 * fragment as public finals: root to return as the page, edit and button to prefill, enable or
 * disable. A click trims the text; empty text shows the hint as a toast instead of calling
 * onSubmit.
 */
package com.teldabex.app.libbusiness.common.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;

/**
 * 一个输入框加一个按钮的表单（填写邀请码、分享设置、问题反馈）：按钮交出去掉首尾空白的文字，为空时提示输入。
 */
public class TextSubmitForm {

    /** Receives the text typed; never empty. */
    public interface OnSubmit {
        void onSubmit(String text);
    }

    public final LinearLayout root;
    public final EditText edit;
    public final Button button;

    /** minLines 1 gives a one-line field; more gives a box whose text starts at the top. */
    public TextSubmitForm(final RootFragment owner, final String hint, int minLines, String buttonText, final OnSubmit onSubmit) {
        // Views are built on the owner's activity, so the form must be made while the fragment is
        // attached; getActivity() returns null otherwise.
        root = new LinearLayout(owner.getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        edit = new EditText(owner.getActivity());
        // A fixed id lets the field be found by id and lets Android save and restore its text;
        // every form built here gets the same id.
        edit.setId(R.id.edit_text);
        // Any value above 1 makes a top-aligned multi-line box; 1 or less gives a single line.
        if (minLines > 1) {
            edit.setGravity(Gravity.TOP);
            edit.setMinLines(minLines);
        } else {
            edit.setSingleLine(true);
        }
        edit.setHint(hint);
        root.addView(edit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        button = new Button(owner.getActivity());
        button.setText(buttonText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a field holding only spaces counts as empty.
                String text = edit.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    // The hint doubles as the prompt, for example "请输入邀请码".
                    owner.showToast(hint);
                    return;
                }
                onSubmit.onSubmit(text);
            }
        });
        root.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
