package com.teldabex.app.libbusiness.common.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 填写邀请码：已填过时显示所填的邀请码且不能再改；否则输入邀请码提交验证。
 */
public class FillInvitationCodeFragment extends BaseFillInvitationCodeFragment {

    private EditText mCodeEdit;
    private Button mSubmit;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mCodeEdit = new EditText(inflater.getContext());
        mCodeEdit.setHint("请输入邀请码");
        mCodeEdit.setSingleLine(true);
        root.addView(mCodeEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mSubmit = new Button(inflater.getContext());
        mSubmit.setText("提交");
        root.addView(mSubmit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    protected void initLayout(View layout) {
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = mCodeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入邀请码");
                    return;
                }
                verify(code);
            }
        });
    }

    @Override
    protected void onInvitationCode(String invitationCode) {
        boolean filled = !TextUtils.isEmpty(invitationCode);
        if (filled) {
            mCodeEdit.setText(invitationCode);
        }
        mCodeEdit.setEnabled(!filled);
        mSubmit.setEnabled(!filled);
    }

    @Override
    protected void onInvitationCodeError() {
        mCodeEdit.setEnabled(true);
        mSubmit.setEnabled(true);
    }
}
