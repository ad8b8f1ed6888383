/*
 * Shows one message in detail. getLayout inflates the page and keeps its root view, and initLayout
 * finds the WebView. The base class then calls onGetArticle with the message, which fills the
 * title and time and loads the content as HTML.
 */
package com.melmera.teldabex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.h.a.model.APIMessageBO;
import com.teldabex.app.libbusiness.common.fragment.BaseMsgDetailFragment;
import com.melmera.teldabex.R;
import com.melmera.teldabex.utils.DateUtil;

public class MsgDetailFragment extends BaseMsgDetailFragment {
    private View rootView;
    private WebView webView;


    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.notification_detail_page, container, false);
        return rootView;
    }

    @Override
    protected void initLayout(View contentView) {
        webView = (WebView) contentView.findViewById(R.id.webview);
    }

    @Override
    protected void onGetArticle(APIMessageBO msg) {
        webView.getSettings().setDefaultTextEncodingName("UTF -8");
        TextView tv_title = (TextView) findViewById(rootView, R.id.tv_title);
        TextView tv_time = (TextView) findViewById(rootView, R.id.tv_time);
        tv_title.setText(msg.getTitle());
        // Both branches load the same content. A null receive type shows a relative time built
        // from the add time by DateUtil.getDateDiff. Otherwise the message's own show time is
        // used.
        if (msg.getReceiveType() == null) {
            webView.loadData(msg.getContent(), "text/html; charset=UTF-8", null);
            tv_time.setText(DateUtil.getDateDiff(msg.getAddTime()));
            return;
        } else {
            webView.loadData(msg.getContent(), "text/html; charset=UTF-8", null);
            tv_time.setText(msg.getShowTime());
            return;
        }

    }
}
