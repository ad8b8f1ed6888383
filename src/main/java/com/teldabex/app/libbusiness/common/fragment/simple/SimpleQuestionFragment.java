/*
 * Lays out the feedback page as a six-line TextSubmitForm whose trimmed text goes to
 * RequestForFeedBack. The class stays abstract and redeclares setid, so each subclass must still
 * supply the feedback category.
 */
package com.teldabex.app.libbusiness.common.fragment.simple;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldabex.app.libbusiness.common.fragment.BaseQuestionFragment;
import com.teldabex.app.libbusiness.common.fragment.TextSubmitForm;

/**
 * 问题反馈：输入问题或建议后提交；子类用setid给出反馈的类别。
 */
public abstract class SimpleQuestionFragment extends BaseQuestionFragment {

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new TextSubmitForm(this, "请输入您的问题或建议", 6, "提交", new TextSubmitForm.OnSubmit() {
            @Override
            public void onSubmit(String feedback) {
                // The text arrives trimmed and non-empty; an empty box shows the hint as a toast
                // instead.
                RequestForFeedBack(feedback);
            }
        }).root;
    }

    @Override
    protected void initLayout(View layout) {
    }

    /**
     * Redeclared abstract, so every concrete subclass must give the category.
     */
    @Override
    protected abstract int setid();
}
