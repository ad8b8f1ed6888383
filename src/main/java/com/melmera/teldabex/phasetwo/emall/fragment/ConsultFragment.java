/*
 * Customer-service message screen. getLayout inflates the form and keeps its EditText, and the
 * base class reads the typed text through mallGetContent.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseConsultFragment;
import com.melmera.teldabex.R;

/**
 * 客服
 */
public class ConsultFragment extends BaseConsultFragment {
    private EditText editText;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.counsel_fragment, container, false);

        editText = (EditText)rootView.findViewById(R.id.counsel_content);

        return rootView;
    }

    @Override
    protected void initLayout(View rootView) {

    }

    @Override
    protected String mallGetContent() {
        // editText is set in getLayout, so this must not be called before the layout is created.
        return editText.getText().toString();
    }
}
