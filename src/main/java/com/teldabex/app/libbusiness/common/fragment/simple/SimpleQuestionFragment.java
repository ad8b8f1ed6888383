package com.teldabex.app.libbusiness.common.fragment.simple;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.teldabex.app.libbusiness.common.fragment.BaseQuestionFragment;

/**
 * 问题反馈：输入问题或建议后提交；子类用setid给出反馈的类别。
 */
public abstract class SimpleQuestionFragment extends BaseQuestionFragment {

    private EditText mFeedbackEdit;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mFeedbackEdit = new EditText(inflater.getContext());
        mFeedbackEdit.setGravity(Gravity.TOP);
        mFeedbackEdit.setMinLines(6);
        mFeedbackEdit.setHint("请输入您的问题或建议");
        root.addView(mFeedbackEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button submit = new Button(inflater.getContext());
        submit.setText("提交");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFeedback();
            }
        });
        root.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    protected void initLayout(View layout) {
    }

    @Override
    protected abstract int setid();

    private void submitFeedback() {
        String feedback = mFeedbackEdit.getText().toString().trim();
        if (TextUtils.isEmpty(feedback)) {
            showToast("请输入您的问题或建议");
            return;
        }
        RequestForFeedBack(feedback);
    }
}
