/*
 * Shows one goods category's subcategories as a four-column grid of sections, and opens a goods
 * list when an entry is tapped. newInstance hands in the category, the entry list and a
 * ToggleListener. The list becomes the adapter's backing list, so the caller and the fragment
 * share it. Scroll state goes to the listener: true only when the grid is idle and not at its top,
 * false while scrolling and after scrollTop. getDataWithParent fills the list and then posts
 * message 0 to handler. onHandleMessage answers any message by notifying the adapter.
 */
package com.melmera.teldabex.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.h.a.model.GoodType;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.melmera.teldabex.R;
import com.melmera.teldabex.adapter.GoodTypeAdapter;
import com.melmera.teldabex.listener.ToggleListener;
import com.melmera.teldabex.model.SelectableItem;
import com.melmera.teldabex.utils.DensityUtil;
import com.melmera.teldabex.utils.GoodTypeSpaceItemDecoration;

import java.util.List;

public class GoodTypeFragment extends RootFragment {
    @ViewInject(R.id.appbar_layout)
    private AppBarLayout appbarLayout;
    @ViewInject(R.id.tv_channel)
    private TextView tvChannel;
    @ViewInject(R.id.rv)
    private RecyclerView rv;
    private GridLayoutManager layoutManager;

    private GoodTypeAdapter adapter;
    private GoodType goodsClass;
    private List<SelectableItem> goodTypeSectionEntityList;

    private ToggleListener listener;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_good_type, container, false);
    }

    @Override
    protected void initLayout(View layoutView) {
        ViewUtils.inject(this, layoutView);
        initView(layoutView);
    }

    /**
     * Appends to the list without clearing it. For each parent it adds a header with the parent's
     * name, one entry per child, then a closing entry built from the parent itself. Parent A with
     * children a1 and a2 adds four entries: header A, a1, a2, A.
     */
    private void getDataWithParent() {
        List<GoodType> pList = goodsClass.getChildren();
        if (!pList.isEmpty()) {
            for (GoodType pGoodType : pList) {
                goodTypeSectionEntityList.add(new SelectableItem(true, pGoodType.getName()));
                for (GoodType cGoodType : pGoodType.getChildren()) {
                    goodTypeSectionEntityList.add(new SelectableItem(cGoodType));
                }
                goodTypeSectionEntityList.add(new SelectableItem(pGoodType, true));
            }
        }
        handler.sendEmptyMessage(0);
    }

    private void initView(View layoutView) {
        tvChannel.setText(getString(R.string.into_channel, goodsClass.getName()));
        tvChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The channel is opened by the category's own id, not by a subcategory's id.
                Navigators.getQuickTestNavigator().openChannel(getActivity(), goodsClass.getId());
            }
        });
        adapter = new GoodTypeAdapter(goodTypeSectionEntityList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Headers are ignored. Any other tap passes the entry's id and a "parentId_id"
                // string, so parent 5 and child 12 give "5_12".
                if (!goodTypeSectionEntityList.get(i).isHeader) {
                    String typeStr = goodTypeSectionEntityList.get(i).t.getParentId().toString() + "_" + goodTypeSectionEntityList.get(i).t.getId().toString();
                    Navigators.getQuickTestNavigator().openGoodsList(getActivity(), goodTypeSectionEntityList.get(i).t.getId(), typeStr);
                }
            }
        });
        layoutManager = new GridLayoutManager(getActivity(), 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is true while the grid can still scroll up, that is,
                // while it is not at its top.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    listener.onToggle(recyclerView.canScrollVertically(-1));
                } else {
                    listener.onToggle(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        // Converts 7 dp of spacing to pixels for the current screen and passes the span count so
        // the decoration matches the 4 columns.
        rv.addItemDecoration(new GoodTypeSpaceItemDecoration(DensityUtil.dip2px(getActivity(), 7.0F), layoutManager.getSpanCount()));
    }

    /**
     * Passes references through setters rather than fragment arguments; initView reads goodsClass
     * and the list when the view is built.
     */
    public static GoodTypeFragment newInstance(GoodType goodsClass, List<SelectableItem> goodTypeSectionEntityList, ToggleListener listener) {
        GoodTypeFragment goodTypeFragment = new GoodTypeFragment();
        goodTypeFragment.setGoodsClass(goodsClass);
        goodTypeFragment.setGoodsClassList(goodTypeSectionEntityList);
        goodTypeFragment.setListener(listener);
        return goodTypeFragment;
    }

    public void setGoodsClass(GoodType goodsClass) {
        this.goodsClass = goodsClass;
    }

    public void setGoodsClassList(List<SelectableItem> goodTypeSectionEntityList) {
        this.goodTypeSectionEntityList = goodTypeSectionEntityList;
    }

    public void setListener(ToggleListener listener) {
        this.listener = listener;
    }

    public ToggleListener getListener() {
        return listener;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before the view exists, hence the rv check. On becoming
        // visible, the current scroll position is reported again.
        if (isVisibleToUser && listener != null && rv != null) {
            listener.onToggle(rv.canScrollVertically(-1));
        }
    }

    /**
     * Expands the app bar with animation and jumps to the first item, then reports false because
     * the grid is now at its top.
     */
    public void scrollTop() {
        appbarLayout.setExpanded(true, true);
        layoutManager.scrollToPosition(0);
        listener.onToggle(false);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Every message refreshes the whole grid.
        adapter.notifyDataSetChanged();
    }
}
