/*
 * Lists the user's return and refund requests and routes each row's action button according to the
 * request's status. initLayout attaches ReturnAdapter and an empty view to the list, and
 * onMallGetReturnCommodities hands the adapter new data. Each row is a ReturnedCommodityItemView
 * whose action button calls back into onActionClick, while tapping the row itself opens the
 * returned commodity's page.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.model.Refund;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseReturnListFragment;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.common.widget.EmptyView;
import com.melmera.teldabex.phasetwo.common.widget.ReturnedCommodityItemView;

import java.util.List;

public class ReturnListFragment extends BaseReturnListFragment implements ReturnedCommodityItemView.OnActionClickListener {

    private View rootView;
    private ListView listView;
    private ReturnAdapter returnAdapter;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.return_goods_and_money_service_fragment, container,false);
        return rootView;
    }

    @Override
    protected void initLayout(View layout) {
        listView = (ListView) rootView.findViewById(R.id.list);
        returnAdapter = new ReturnAdapter(getActivity(), R.layout.returned_commodity_list_layout);
        listView.setAdapter(returnAdapter);
        EmptyView emptyView = EmptyView.createAndAttach(getActivity(),listView);
        listView.setEmptyView(emptyView);
    }

    @Override
    public void onActionClick(Refund refund) {
        // Pending requests are cancelled, rejected or finished ones are removed by id, and
        // approved ones go to the delivery-info form; any other status does nothing.
        switch (refund.status) {
            case check_pending:// 待审核
                mallRequestCancelReturn(refund);
                break;
            case un_approved: // 已驳回
            case done: // 完成
                mallRequestRemove(refund.entityId);
                break;
            case approved: // 通过
                mallRequestFillDeliveryInfo(refund.entityId);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onMallGetReturnCommodities(List<Refund> list) {
        returnAdapter.setDataList(list);
    }

    /**
     * Fits the base list adapter to Refund rows. convert casts each item, so the data list must
     * hold only Refund objects.
     */
    private class ReturnAdapter extends BaseListAdapter {

        public ReturnAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, int position, Object item) {
            bindItem(holder, position, (Refund) item);
        }

        public void bindItem(ViewHolder holder, int position, final Refund refund) {

            // Rows can be reused, so the listener and the data are set again on every bind rather
            // than only once.
            ReturnedCommodityItemView itemView = (ReturnedCommodityItemView) holder.getView(R.id.return_commodity);
            itemView.setOnActionClickedListener(ReturnListFragment.this);
            itemView.setReturnEntity((Refund) getItem(position));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the refund captured for this row, so the page that opens is for
                    // refund.item.entityId, and refund.item must be non-null.
                    Navigators.getQuickTestNavigator().openCommodity(ReturnListFragment.this.getActivity(), refund.item.entityId);
                }
            });
        }
    }
}
