/*
 * Builds the invitation-code page from a one-line TextSubmitForm and passes the trimmed code to
 * verify. The base class reports back through onInvitationCode, which locks the form when a code
 * is already filled, and onInvitationCodeError, which unlocks it for another try.
 */
package com.teldabex.app.libbusiness.common.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 填写邀请码：已填过时显示所填的邀请码且不能再改；否则输入邀请码提交验证。
 */
public class FillInvitationCodeFragment extends BaseFillInvitationCodeFragment implements TextSubmitForm.OnSubmit {

    private TextSubmitForm mForm;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // minLines 1 gives a single-line field; the hint is also the toast shown for an empty
        // submit.
        mForm = new TextSubmitForm(this, "请输入邀请码", 1, "提交", this);
        return mForm.root;
    }

    @Override
    protected void initLayout(View layout) {
    }

    @Override
    public void onSubmit(String code) {
        verify(code);
    }

    @Override
    protected void onInvitationCode(String invitationCode) {
        // A null or empty code means none is filled yet, so the form stays editable.
        boolean filled = !TextUtils.isEmpty(invitationCode);
        if (filled) {
            mForm.edit.setText(invitationCode);
        }
        // A filled code is shown, but neither the field nor the button can change it.
        mForm.edit.setEnabled(!filled);
        mForm.button.setEnabled(!filled);
    }

    @Override
    protected void onInvitationCodeError() {
        mForm.edit.setEnabled(true);
        mForm.button.setEnabled(true);
    }
}
