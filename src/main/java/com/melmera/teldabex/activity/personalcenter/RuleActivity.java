/*
 * Shows a rules page in a web view, choosing its title and content source from the RuleType passed
 * in the "from" extra. Cloud-money and integral rules are fetched by spec code through a
 * SpecContentTask. The cloudTXSM case instead loads its HTML from the list service's loadDetail
 * call and returns before that task is built. Either response's HTML is rendered into the injected
 * web view, which is destroyed along with the activity.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.webkit.WebView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.http.api.request.SpecContentRequest;
import com.http.api.request.SpecContentTask;
import com.h.a.response.SpecContentResponse;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.net.VolleyRequestQueue;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.R;

public class RuleActivity extends AboutActivity {
    private RuleType ruleType;
    /**
     * Spec codes sent to the server to select which help document comes back.
     */
    private final String integralHelpDoc = "doc_spec_integral_help";
    private final String cloudMoneyHelpDoc = "doc_spec_yunMoney_help";
    @ViewInject(R.id.simpleTopBar)
    private NavigationBar topBar2;
    @ViewInject(R.id.wv_about)
    private WebView webView2;

    @Override
    protected void initParameter() {
        // The extra must hold a RuleType; any value other than cloudMoney or cloudTXSM, including
        // null, falls through to the integral branch.
        ruleType=(RuleType) getIntent().getExtras().get("from");
        SpecContentRequest request=new SpecContentRequest(SharePreference.getTokenString(this));
        if(ruleType==RuleType.cloudMoney){
            topBar2.setCenterText(R.string.cloud_money_rule);
            request.setSpecCode(cloudMoneyHelpDoc);
        }else if(ruleType==RuleType.cloudTXSM){
            topBar2.setCenterText(R.string.cloud_tx_sm);
            VolleyRequestQueue.getInstance().add(ApiServiceImpl.getInstance().getListService().loadDetail(new ApiService.Callback1<String>() {
                @Override
                public void onSuccess(String s) {
                    webView2.loadDataWithBaseURL(null, s, "text/html", "UTF-8", null);
                }

                @Override
                public void onError(String errInfo, String status) {

                }
            }), "");
            // Returning here skips the SpecContentTask below, whose request has no spec code set
            // on this path.
            return;
        } else{
            topBar2.setCenterText(R.string.integral_rule);
            request.setSpecCode(integralHelpDoc);
        }
        SpecContentTask task=new SpecContentTask(request, new Response.Listener<SpecContentResponse>() {
            @Override
            public void onResponse(SpecContentResponse coupnUseRuleResponse) {
                // With a null base URL, relative links in the returned HTML have no page address
                // to resolve against.
                webView2.loadDataWithBaseURL(null, coupnUseRuleResponse.getSpecContent(), "text/html", "UTF-8", null);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        VolleyRequestQueue.getInstance().add(task, "");
    }

    public enum RuleType {
        cloudMoney, integral, cloudTXSM
    }

    @Override
    protected void onDestroy() {
        if (webView2 != null) {
            // The web view is released before the activity's own teardown runs in super.onDestroy.
            webView2.destroy();
        }
        super.onDestroy();
    }
}
