/*
 * Shows a two-pane self-test browser: a left list of classes or body categories and a right list
 * of information items, each filled by Volley requests queued on the application. initParameter
 * reads the intent extras, sets the title from the "from" extra, and then either loads the child
 * classes of the given parent id or, when a "tag" extra is present, loads body categories into the
 * left pane. Loading classes checks the first one and chains a request for its items, and tapping
 * a left row re-checks it and reloads the right pane. Tapping a right row opens either an
 * information page or SelfTestQuestionActivity, depending on fromTag.
 */
package com.melmera.teldabex.activity.selftest;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.h.a.model.HumanBody;
import com.h.a.model.InformationBo;
import com.h.a.model.InformationClassBo;
import com.h.a.request.BodyListRequest;
import com.h.a.request.BodyListTask;
import com.h.a.request.InformationAllListRequest;
import com.h.a.request.InformationAllListTask;
import com.h.a.request.InformationClassRequest;
import com.h.a.request.InformationClassTask;
import com.h.a.response.BoyListData;
import com.h.a.response.InformationClassListResponse;
import com.h.a.response.InformationListResponse;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.utils.RequestUtils;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.activity.community.CommunityTieziDetailsActivity;
import com.melmera.teldabex.js.FromHelper;
import com.melmera.teldabex.utils.CommonUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 自测二级列表
 *
 */
public class SelfSymptomListActivity extends BaseActivity {

    @ViewInject(R.id.simpleTopBar)
    private NavigationBar topBar;
    @ViewInject(R.id.left)
    private ListView leftListView;
    @ViewInject(R.id.right)
    private ListView rightListView;

    /**
     * leftListView shows either leftAdapter (classes) or categoryAdapter (body categories),
     * whichever was set last; rightAdapter backs rightListView.
     */
    private BaseAdapter leftAdapter, rightAdapter, categoryAdapter;
    private List<InformationClassBo> leftItems;
    private List<InformationBo> rightItems;
    private List<HumanBody> categoryItems;

    /**
     * Set once in initParameter; it decides the title and what a tap on a right-pane row opens.
     */
    private String fromTag = null;    // 用于区分从哪个界面过来的

    /**
     * Builds a new adapter over the current leftItems on each class load, replacing any earlier
     * one, and checks row 0 so the highlighted class matches the items that loadLeftItems then
     * fetches for it.
     */
    private void initLeftList() {
        leftAdapter = new BaseListAdapter<InformationClassBo>(this, leftItems,
                R.layout.self_symptom_left_item) {

            @Override
            public void convert(ViewHolder holder, final int position, final InformationClassBo item) {
                holder.setText(R.id.left_text, item.getIcName());
                // The highlight follows the ListView's checked state, so the grey background only
                // moves when setItemChecked is called and the rows are redrawn.
                if (leftListView.isItemChecked(position)) {
                    holder.getConvertView().setBackgroundColor(Color.rgb(219, 219, 219));
                } else {
                    holder.getConvertView().setBackgroundColor(Color.TRANSPARENT);
                }
            }
        };
        leftListView.setAdapter(leftAdapter);
        leftListView.setItemChecked(0, true);
    }

    /**
     * Rebuilt on every right-pane load, so the adapter always wraps the latest rightItems list.
     */
    private void initRightList() {
        rightAdapter = new BaseListAdapter<InformationBo>(this, rightItems,
                R.layout.self_symptom_right_item) {
            @Override
            public void convert(ViewHolder holder, int position, final InformationBo item) {
                holder.setText(R.id.right_text, item.getTitle());
                holder.getView(R.id.right_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "head" and "body_1" open the item's information page tagged SYMPTOM,
                        // "jinggang" opens the same page tagged JING_GANG, and any other or
                        // missing from value opens the question list with the item id as its
                        // category.
                        if ("head".equals(fromTag) || "body_1".equals(fromTag)) {
                            Intent i = new Intent(SelfSymptomListActivity.this,
                                    CommunityTieziDetailsActivity.class);
                            i.putExtra("url", RequestUtils.getInformationUrl(item.getId()));
                            i.putExtra("from", FromHelper.SYMPTOM);
                            startActivity(i);
                        } else if ("jinggang".equals(fromTag)) {
                            Intent i = new Intent(SelfSymptomListActivity.this, CommunityTieziDetailsActivity.class);
                            i.putExtra("url", RequestUtils.getInformationUrl(item.getId()));
                            if (null != fromTag) {
                                i.putExtra("from", FromHelper.JING_GANG);
                            } else {
                                i.putExtra("from", FromHelper.SYMPTOM);
                            }
                            startActivity(i);
                        } else {
                            // SelfTestQuestionActivity reads "id" with getLongExtra, so the value
                            // only arrives if it is put here as a long.
                            Intent i = new Intent(SelfSymptomListActivity.this, SelfTestQuestionActivity.class);
                            i.putExtra("id", item.getId());
                            startActivity(i);
                        }
                    }
                });
            }
        };
        rightListView.setAdapter(rightAdapter);
    }

    /**
     * Category mode: each row opens the question list for that body category directly, instead of
     * filling the right pane.
     */
    private void initCategoryList() {
        categoryAdapter = new BaseListAdapter<HumanBody>(this, categoryItems, R.layout.self_symptom_left_item) {
            @Override
            public void convert(ViewHolder holder, int position, final HumanBody item) {
                holder.setText(R.id.left_text, item.getName());
                holder.getView(R.id.left_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(SelfSymptomListActivity.this, SelfTestQuestionActivity.class);
                        i.putExtra("id", item.getId());
                        startActivity(i);
                    }
                });
            }
        };
        // Replaces whatever adapter the left list had; the right pane is not loaded in this mode.
        leftListView.setAdapter(categoryAdapter);
    }

    /**
     * Fetches body categories of type sz; on success with a non-null list it rebuilds the category
     * adapter, and on a network error it only shows a toast.
     */
    public void loadCategories(int sz) {
        BodyListRequest request = new BodyListRequest(MyApplication.getInstance().getReserved());
        request.setBodyType(sz);
        BodyListTask task = new BodyListTask(request, new Response.Listener<BoyListData>() {
            @Override
            public void onResponse(BoyListData r) {
                // Called on every response, before the success check.
                CommonUtils.checkIsNeedLogin(SelfSymptomListActivity.this, r);
                if (r.isSuccess() && null != r) {
                    if (null != r.getBoyList()) {
                        categoryItems = r.getBoyList();
                        initCategoryList();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                showToast("分类请求3失败");
            }
        });
        MyApplication.getInstance().addToRequestQueue(task);
    }

    /**
     * classId must be a decimal long string, because Long.parseLong throws NumberFormatException
     * before any request is queued.
     */
    public void loadRightItems(String classId) {
        InformationAllListRequest request = new InformationAllListRequest(MyApplication.getInstance().getReserved());
        request.setClassId(Long.parseLong(classId));
        InformationAllListTask task = new InformationAllListTask(request, new Response.Listener<InformationListResponse>() {
            @Override
            public void onResponse(InformationListResponse r) {
                CommonUtils.checkIsNeedLogin(SelfSymptomListActivity.this, r);
                if (r.isSuccess()) {
                    // rightItems is replaced, not appended to, so each load shows only the chosen
                    // class's items.
                    rightItems = r.getInformations();
                    initRightList();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                showToast("分类请求2失败");
            }
        });
        MyApplication.getInstance().addToRequestQueue(task);
    }

    /**
     * Fetches the child classes of parent id, filters them, then chains a right-pane load, so one
     * call leads to two requests when the first succeeds.
     */
    public void loadLeftItems(final String id, final int sex) {
        InformationClassRequest request = new InformationClassRequest(MyApplication.getInstance().getReserved());
        request.setParentClassId(Long.parseLong(id));
        InformationClassTask task = new InformationClassTask(request, new Response.Listener<InformationClassListResponse>() {
            @Override
            public void onResponse(InformationClassListResponse r) {
                CommonUtils.checkIsNeedLogin(SelfSymptomListActivity.this, r);
                if (r.isSuccess()) {
                    leftItems = r.getInformationClasses();
                    // For parent class 11 with sex 2, classes whose name contains 胡须 are dropped;
                    // the iterator's remove is used so the list can be changed while it is being
                    // walked.
                    if ("11".equals(id)) {
                        if (sex == 2) {
                            for (Iterator<InformationClassBo> it = leftItems.iterator(); it.hasNext(); ) {
                                InformationClassBo item = it.next();
                                String name = item.getIcName();
                                if (null != name && name.indexOf("胡须") != -1) {
                                    it.remove();
                                }
                            }
                        }
                    }
                    Log.i("tag", leftItems.size() + "列表数据大小");
                    // With no child classes, the parent id itself is queried for items, so
                    // loadLeftItems("11", 1) with an empty result leads to loadRightItems("11");
                    // otherwise the first class's id is used, matching the row initLeftList
                    // checks.
                    if (leftItems.isEmpty()) {
                        loadRightItems(id);
                    } else {
                        initLeftList();
                        loadRightItems(leftItems.get(0).getId() + "");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                showToast("分类请求失败");
            }
        });
        MyApplication.getInstance().addToRequestQueue(task);
    }

    @Override
    protected void initParameter() {
        Intent intent = this.getIntent();
        // "sex" defaults to 1 and "sz" to 1, while "tag" defaults to -1, which selects class mode.
        String id = intent.getStringExtra("id");
        int tag = intent.getIntExtra("tag", -1);
        int sex = intent.getIntExtra("sex", 1); // 性别 1.男 2.女
        int sz = intent.getIntExtra("sz", 1); // 人体信息 int型
        fromTag = intent.getStringExtra("from");
        if (null != fromTag) {
            if ("body_1".equals(fromTag)) {
                topBar.setCenterText("形体");
            } else if ("head".equals(fromTag)) {
                topBar.setCenterText("面部");
            } else if ("jinggang".equals(fromTag)) {
                topBar.setCenterText("静港项目");
            }
        } else {
            topBar.setCenterText("症状");
        }
        // Any tag value other than -1 switches to category mode, and id and sex are then not used.
        if (tag == -1) {
            loadLeftItems(id, sex);
        } else {
            loadCategories(sz);
        }
        leftListView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                // Bounds are checked against leftItems, which the class-mode load fills; the
                // tapped row becomes checked and its class id drives the right pane.
                if (position >= 0 && position < leftItems.size()) {
                    leftListView.setItemChecked(position, true);
                    loadRightItems(leftItems.get(position).getId() + "");
                }
            }
        });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.self_sympotoml_list_activity);
    }

}
