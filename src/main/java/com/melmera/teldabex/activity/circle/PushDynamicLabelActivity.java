/*
 * Lets the user pick a label for a new post and returns it to the caller. On start it loads the
 * server's label list. When the user searches from the keyboard, it shows the matches, or, if
 * nothing matches, asks the server to create "#name#" and shows that as a single entry prefixed
 * "添加 ". labelbo holds the server results, and my_labelbo holds labels saved locally in LabelMgr.
 * initData rebuilds both lists and is called after each change to labelbo. Picking an entry from
 * either list strips the prefix, saves the label locally if its id is new, returns it as JSON with
 * result code 1500, and finishes.
 */
package com.melmera.teldabex.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.h.a.model.LabelBo;
import com.h.a.request.PageLabelAddCall;
import com.h.a.request.PageLabelAddRequest;
import com.h.a.request.PageLabelListCall;
import com.h.a.request.PageLabelListRequest;
import com.h.a.request.LabelListParams;
import com.h.a.request.LabelListRequest;
import com.h.a.response.LabelData2;
import com.h.a.response.LabelListData;
import com.h.a.response.LabelListWrapData;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.data.db.mgr.LabelMgr;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.adapter.LabelAdapter;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.KeyBoardUtils;
import com.melmera.teldabex.widget.LabelBarLayout;
import com.melmera.teldabex.widget.LinearLayoutForListView;

import java.util.ArrayList;
import java.util.List;

public class PushDynamicLabelActivity extends BaseActivity {
    private static String[] countries;
    LabelAdapter adapter, adapter_my;
    /**
     * labelbo is shared by all three request handlers, and each of them replaces it; my_labelbo is
     * reloaded from LabelMgr on every initData.
     */
    List<LabelBo> labelbo = new ArrayList<>(),my_labelbo = new ArrayList<>();
    @ViewInject(R.id.listview)
    private LinearLayoutForListView<LabelBo> listView;
    @ViewInject(R.id.ll_title)
    LinearLayout ll_title;
    @ViewInject(R.id.listview_my)
    private LinearLayoutForListView<LabelBo> mylistView;
    @ViewInject(R.id.lbl_Layout)
    private LabelBarLayout titleBar;
    /**
     * page_index is never changed in this class, so requestLabel always takes the branch that
     * clears the list before filling it.
     */
    private int page_index = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_label_list);
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyBoard() {
        KeyBoardUtils.closeKeybord(titleBar.getTopbarExt(), this);
    }

    private void initData() {
        // initData runs again after every change to labelbo, so each run starts from an empty view
        // and a fresh adapter over the current list.
        listView.removeAllViews();
        adapter = new LabelAdapter(PushDynamicLabelActivity.this, labelbo);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LinearLayoutForListView.OnItemClickListener<LabelBo>() {
            @Override
            public void onItemClicked(View mView, LabelBo item, int index) {
                resultData(item,index,adapter);
            }
        });

        // Saved labels are read again from local storage each time, so a label saved by an earlier
        // pick appears here on later visits.
        mylistView.removeAllViews();
        my_labelbo.clear();
        my_labelbo.addAll(LabelMgr.getLabelDatagetLabelData());
        // The title row for saved labels is shown only when at least one exists; this method never
        // hides it again.
        if (my_labelbo.size() > 0){
            ll_title.setVisibility(View.VISIBLE);
            adapter_my = new LabelAdapter(PushDynamicLabelActivity.this, my_labelbo);
            mylistView.setAdapter(adapter_my);
        }
        mylistView.setOnItemClickListener(new LinearLayoutForListView.OnItemClickListener<LabelBo>() {
            @Override
            public void onItemClicked(View mView, LabelBo item, int index) {
                // Passing adapter_my means the returned JSON is taken from the saved-labels list,
                // not the server list.
                resultData(item,index,adapter_my);
            }
        });
    }

    private void requestLabel() {
        LabelListParams labelListParams = new LabelListParams(MyApplication.getInstance().getReserved());
        LabelListRequest req = new LabelListRequest(labelListParams, new Response.Listener<LabelListWrapData>() {
            @Override
            public void onResponse(LabelListWrapData labelListData) {
                CommonUtils.checkIsNeedLogin(PushDynamicLabelActivity.this, labelListData);
                if (labelListData.isSuccess()) {
                    // A null or empty label list changes nothing; because initData runs only here
                    // or after a search, the saved labels also stay hidden until some response
                    // fills the screen.
                    if (labelListData.getLabelList() != null && labelListData.getLabelList().size() > 0){
                        if (page_index == 0){
                            labelbo.clear();
                            labelbo.addAll(labelListData.getLabelList());
                        }else {
                            labelbo.addAll(labelListData.getLabelList());
                        }
                        initData();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        MyApplication.getInstance().addToRequestQueue(req);
    }

    private void requestLabelAdd(String labelName) {
        // Creating a label uses the user token, while listing and searching use the reserved
        // value.
        PageLabelAddRequest req = new PageLabelAddRequest(MyApplication.getInstance().getToken());
        req.setLabelName(labelName);
        PageLabelAddCall call = new PageLabelAddCall(req, new Response.Listener<LabelData2>() {
            @Override
            public void onResponse(LabelData2 labelData) {
                CommonUtils.checkIsNeedLogin(PushDynamicLabelActivity.this, labelData);
                if (labelData.isSuccess() && labelData.getLabelBO() != null) {
                    // The new label replaces every search result as a single entry; a server name
                    // "#cat#" is shown as "添加 #cat#", and resultData removes that prefix when the
                    // entry is picked.
                    labelbo.clear();
                    List<LabelBo> lists = new ArrayList<LabelBo>();
                    LabelBo labels = new LabelBo();
                    labels = labelData.getLabelBO();
                    labels.setLabelName("添加 " + labels.getLabelName());
                    lists.add(labels);
                    labelbo.addAll(lists);
                    initData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        MyApplication.getInstance().addToRequestQueue(call);
    }

    /**
     * 标签搜索
     *
     * @param label_name
     */
    private void requestLabelSearch(final String label_name) {
        PageLabelListRequest req = new PageLabelListRequest(MyApplication.getInstance().getReserved());
        req.setLabelName(label_name);
        PageLabelListCall call = new PageLabelListCall(req, new Response.Listener<LabelListData>() {
            @Override
            public void onResponse(LabelListData labelListData) {
                CommonUtils.checkIsNeedLogin(PushDynamicLabelActivity.this, labelListData);
                if (labelListData.isSuccess()) {
                    if (labelListData.getLabelList() != null && labelListData.getLabelList().size() > 0){
                        labelbo.clear();
                        labelbo.addAll(labelListData.getLabelList());
                    }else {
                        // With no match, the typed text is wrapped in "#", so "cat" is created as
                        // "#cat#"; initData below runs at once with labelbo unchanged, and again
                        // when the add response arrives.
                        requestLabelAdd("#"+label_name+"#");
                    }
                    initData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        MyApplication.getInstance().addToRequestQueue(call);
    }

    private void resultData(LabelBo item, int index, Adapter adapter){
        int add = item.getLabelName().indexOf("添加");
        // Only a name that starts with "添加" is changed; the two characters plus the following
        // space make 3, so "添加 #cat#" becomes "#cat#", and a name with "添加" further in is left as
        // it is.
        if (add == 0)
            item.setLabelName(item.getLabelName().substring(add+3));
        // The label is stored locally under its id only once; picking it again does not save a
        // second copy.
        if (!LabelMgr.isExist(item.getId())){
            LabelMgr.save(item.getId(), item.getLabelName());
        }
        Gson gson = new Gson();
        // The JSON returned is built from the adapter's entry at index.
        String outputJson = gson.toJson(adapter.getItem(index));
        Intent intent = new Intent(PushDynamicLabelActivity.this, PushDynamicActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("labjson", outputJson);
        intent.putExtras(bundle);
        // The caller receives result code 1500 with the "labjson" extra; setResult only hands this
        // intent back, so the class set on it does not start an activity.
        setResult(1500, intent);
        finish();
    }

    @Override
    protected void initParameter() {
        titleBar.setRightText("取消");
        titleBar.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        requestLabel();

        // The search action starts a search and closes the keyboard; returning true marks every
        // editor action as handled, including actions other than search.
        titleBar.getTopbarExt().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                    requestLabelSearch(v.getText().toString());
                    hideKeyBoard();
                }
                return true;
            }
        });
    }
}
