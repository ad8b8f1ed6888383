/*
 * Shows the user's yungoubi balance and a paged list of its spend and refund records with
 * pull-to-refresh. loadData fetches pages of ten, updates the balance on each response and
 * replaces or appends the records depending on the EnumUpdateTag. pageIndex and pageCount are
 * shared between loadData and the pull callbacks: onRefresh resets to page 1, and onLoadMore asks
 * for the next page only while pageIndex stays within pageCount. refreshList builds the adapter on
 * first use over the shared items list and redraws it after that.
 */
package com.melmera.teldabex.activity.personalcenter;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.h.a.model.YunGouMoneyRecord;
import com.h.a.response.YunGouMoneyResponse;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.net.VolleyRequestQueue;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.utils.EnumUpdateTag;
import com.melmera.teldabex.widget.PullToRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class YungoubiAcitivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {
    @ViewInject(R.id.pullrefresh)
    private PullToRefreshLayout pullRefreshLayout;
    @ViewInject(R.id.listview)
    private ListView listView;
    private BaseAdapter adapter;
    @ViewInject(R.id.tv_list_empty)
    private TextView emptyTextView;
    @ViewInject(R.id.numerical)
    private TextView numericalTextView;
    @ViewInject(R.id.topbar)
    private NavigationBar topBar;
    /**
     * Formats record times as month-day hour:minute:second, with no year.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat(
            "MM-dd HH:mm:ss");
    /**
     * Shared with the adapter built in refreshList, so clearing or adding here changes what the
     * list shows after a notify.
     */
    private List<YunGouMoneyRecord> items = new ArrayList<YunGouMoneyRecord>();
    private int pageIndex = 1;
    /**
     * Highest page known to exist, recomputed from each successful response; it starts at 1 so
     * load-more is refused until a full page arrives.
     */
    private int pageCount = 1;

    private void refreshList() {
        // The adapter is created once over items; later calls only notify it, and the empty label
        // is then set from the list's count.
        if (adapter == null) {
            adapter = new BaseListAdapter<YunGouMoneyRecord>(this,items,R.layout.yungoubi_details_item) {
                @Override
                public void convert(ViewHolder holder, int position, YunGouMoneyRecord data) {

                    float bonus = DataConverter.toFloat(data.getUsedBonusPrice());
                    float repeat = DataConverter.toFloat(data.getUsedRepeatMoney());
                    // payType 1 selects the used bonus amount; any other value selects the used
                    // repeat-money amount.
                    float payType = DataConverter.toInt(data.getPayType());
                    int type = DataConverter.toInt(data.getType());
                    // Type 0 is shown as spending with a minus sign, any other type as a plus. For
                    // example, type 0, payType 1 and bonus 3.5 give "-3.50".
                    if (type == 0) {
                        holder.setText(R.id.numerical,"-"+String.format("%.2f", (payType==1) ?  bonus : repeat));
                    } else {
                        holder.setText(R.id.numerical,"+"+String.format("%.2f", (payType==1) ?  bonus : repeat));
                    }
                    holder.setText(R.id.dateTime,dateFormat.format(data.getDateTime()));
                    // A null or zero type is labeled as shopping, any other value as refund.
                    holder.setText(R.id.details,((data.getType()!=null) && (data.getType().intValue()!=0)) ? "退款" : "购物");
                }
            };
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (listView.getCount() == 0) {
            emptyTextView.setVisibility(View.VISIBLE);
        } else {
            emptyTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示云够币
     */
    private void showBalance(float money) {
        // Two decimals in the default locale, so 5 is shown as "5.00".
        String allMoney = "" + String.format("%.2f", money);
        numericalTextView.setText(allMoney);
    }

    private void loadData(final EnumUpdateTag tag){

        // Asks for 10 records per page, the same size the success handler checks against to find
        // the last page.
        VolleyRequestQueue.getInstance().add(ApiServiceImpl.getInstance().getGoodsService().getMerchantApi().getYunGouMoneyList(10, pageIndex,new ApiService.Callback1<YunGouMoneyResponse>() {

                    @Override
                    public void onSuccess(YunGouMoneyResponse response) {
                        hideLoading();
                        // The balance is updated before isSuccess is checked, and a missing value
                        // is shown as 0.00.
                        Double money = response.getYunGouMoney();
                        if(money==null){
                            showBalance(0.00f);
                        }else{
                            showBalance(money.floatValue());
                        }
                        List<YunGouMoneyRecord> records = response.getYunGouMoneyDetails();
                        if(response.isSuccess() && records!=null){
                            // Both indicators are finished because the same callback serves
                            // refresh and load-more.
                            pullRefreshLayout.refreshFinish(0);
                            pullRefreshLayout.loadmoreFinish(0);

                            int totalSize = response.getYunGouMoneyDetails().size();
                            // A full page of ten means another page may follow.
                            if(totalSize<10){
                                // Page 3 returning 7 records gives pageCount 3; returning 10 gives
                                // pageCount 4, so one more load-more is allowed.
                                pageCount = pageIndex;
                            }else{
                                pageCount = pageIndex+1;
                            }

                            // UPDATE, from the first load or a refresh, replaces the list; MORE
                            // appends to it.
                            if(tag==EnumUpdateTag.UPDATE){
                                items.clear();
                            }
                            items.addAll(records);
                            refreshList();
                        }else{
                            pullRefreshLayout.refreshFinish(1);
                            pullRefreshLayout.loadmoreFinish(1);
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        hideLoading();
                        pullRefreshLayout.refreshFinish(1);
                        pullRefreshLayout.loadmoreFinish(1);
                        showToast("请求失败");
                    }
                }), "");
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_yungoubi);
    }

    @Override
    protected void initParameter() {
        topBar.setCenterText("我的云购币");
        // Shows 0.00 until the first response arrives.
        showBalance(0.00f);
        pullRefreshLayout.setOnRefreshListener(this);
        loadData(EnumUpdateTag.UPDATE);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // pageIndex is raised before the check: with pageCount 3 and pageIndex 3 it becomes 4, the
        // request is skipped and the no-more toast is shown.
        pageIndex++;
        if(pageIndex<=pageCount){
            loadData(EnumUpdateTag.MORE);
        }else{
            showToast("已经没有更多内容了");
            pullRefreshLayout.loadmoreFinish(0);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Refresh restarts at page 1; pageCount is then recomputed from that response.
        pageIndex = 1;
        loadData(EnumUpdateTag.UPDATE);
    }
}
