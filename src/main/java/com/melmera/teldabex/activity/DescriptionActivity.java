/*
 * Loads an HTML document chosen by the rightTextCode extra and shows it in the activity's web
 * view, with a loading indicator while the request runs.
 */
package com.melmera.teldabex.activity;

import com.teldabex.app.libbusiness.common.net.VolleyRequestQueue;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;

/**
 * 说明文档页（用户协议、数据说明、积分兑换说明等）：按"rightTextCode"向服务器取文档，显示在带标题的网页中。
 * Also opened through the action "action.teldabex.html.description".
 */
public class DescriptionActivity extends HotelActivity {

    @Override
    protected void initParameter() {
        super.initParameter();
        String code = getIntent().getStringExtra("rightTextCode");
        // Without the extra, nothing is requested and no loading indicator is shown.
        if (code == null) {
            return;
        }
        showLoading(this, "加载中...");
        // The request is tagged with the class name, which Volley can use to cancel it.
        VolleyRequestQueue.getInstance().add(ApiServiceImpl.getInstance().getListService().loadListByKey(
                new ApiService.Callback1<String>() {
                    @Override
                    public void onSuccess(String content) {
                        hideLoading();
                        if (webView != null) {
                            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        hideLoading();
                        showToast(message);
                    }
                }, code), getClass().getName());
    }
}
