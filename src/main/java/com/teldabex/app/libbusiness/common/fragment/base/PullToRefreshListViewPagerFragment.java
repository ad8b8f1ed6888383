/*
 * Turns a pager of list pages into one pull-to-refresh list per tab, or a single list when
 * getTabsLabel returns null or an empty list. getSubLayoutList builds each list with its own
 * ItemAdapter and stores both in sparse arrays keyed by tab index, which also serves as the load
 * type. refresh and loadMore hand the current page index, as a string, to the superclass. The
 * loadData(String, ...) override parses such a string back to an int and calls the subclass's
 * loadData with mOnDataLoaderListener. The subclass reports results through that listener, and
 * addDataList puts them into the adapter for that index; selecting a page triggers that tab's
 * first load once.
 */
package com.teldabex.app.libbusiness.common.fragment.base;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.utils.ListUtils;
import com.teldabex.app.libbusiness.common.widget.EmptyView;
import com.teldabex.app.libbusiness.common.widget.RefreshLoadMoreListView;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the item type shown by every tab; subclasses supply the row layout, the row binding and the
 * paged loading.
 */
public abstract class PullToRefreshListViewPagerFragment<T> extends SubLayoutViewPagerFragment {

    protected final long EMPTY_REPORT_ITEM_ID = -100;
    /**
     * Gap in pixels between rows, default 12; it is read when each list is set up, so
     * setDividerHeight only affects lists built afterwards.
     */
    private int dividerHeight = 12;
    /**
     * Index of the selected tab; it starts at 0, so initData's refresh loads tab 0 before any page
     * change is reported.
     */
    private int mCurrentPosition;
    /**
     * Per-tab flag, set once that tab's first load has been requested.
     */
    private SparseArray<Boolean> mBooleanSparseArray = new SparseArray<Boolean>();
    /**
     * Adapters and lists share the same keys, 0 to tab count minus 1, filled by getSubLayoutList.
     */
    private SparseArray<ItemAdapter> mMyAdapterSparseArray = new SparseArray<ItemAdapter>();
    private SparseArray<RefreshLoadMoreListView> mListViewSparseArray = new SparseArray<RefreshLoadMoreListView>();

    protected abstract int getListItemLayoutResId();

    protected abstract void convertListItem(ViewHolder viewHolder, int position, T item);

    /**
     * type is the tab index; an implementation must call dataLoaderListener.onDataLoaded with the
     * same type and pageNo, or this class never fills the list or stops its refresh indicator.
     */
    protected abstract void loadData(int type, int pageNo, int pageSize,
                                     DataLoaderListener<T> dataLoaderListener);

    /**
     * Null or an empty list yields a single list with no tab indicator; otherwise there is one
     * list per label, in order.
     */
    protected List<String> getTabsLabel() {
        return null;
    }

    /**
     * Header and footer views are only added in the single-list case.
     */
    protected View getHeaderView() {
        return null;
    }

    protected View getFooterView() {
        return null;
    }

    @Override
    protected final void initData() {
        // initData does not mark position 0 in mBooleanSparseArray, so a later
        // onCurrentPageChanged(0) still triggers its own first load.
        refresh();
    }

    /**
     * onRefreshComplete is called on the list of the type that arrives, so its pull indicator
     * stops even when the page came back empty.
     */
    protected DataLoaderListener<T> mOnDataLoaderListener = new DataLoaderListener<T>() {
        @Override
        public void onDataLoaded(int type, List<T> dataList, int pageNo) {
            addDataList(type, dataList, pageNo);
            RefreshLoadMoreListView listView = mListViewSparseArray.get(type);
            if (listView != null) {
                listView.onRefreshComplete();
            }
        }
    };

    /**
     * Types without a registered list are ignored. Page 0 always clears the adapter first, so an
     * empty first page leaves the list empty and its EmptyView shows, while an empty later page
     * keeps existing rows and shows a no-more-data toast. Example: pageNo 2 with 10 items appends
     * them, and pageNo 0 with 10 items replaces all rows.
     */
    private void addDataList(int type, List<T> dataList, int pageNo) {
        ItemAdapter adapter = mMyAdapterSparseArray.get(type);
        RefreshLoadMoreListView listView = mListViewSparseArray.get(type);
        if (adapter == null || listView == null) {
            return;
        }

        if (pageNo == 0) {
            adapter.clearDataAndNotifyDataSetChanged();
        }
        if (ListUtils.isEmptyList(dataList)) {
            if (pageNo > 0) {
                showToast("没有更多数据了");
            }
        } else {
            if (pageNo == 0) {// 初始化数据列表
                adapter.setDataList(dataList);
            } else {// 增加数据列表
                adapter.addDataListAndNotifyDataSetChanged(dataList);
            }
            listView.onRefreshComplete();
        }

    }

    @Override
    protected final List<ViewItem> getLayoutList(LayoutInflater inflater, ViewGroup container) {
        return getSubLayoutList(inflater, getTabsLabel());
    }

    @Override
    protected final void loadData(String type, int pageNo, int pageSize) {
        // Integer.parseInt throws NumberFormatException for a non-numeric type, so type strings
        // reaching here must be tab indices like those built by refresh and loadMore.
        loadData(Integer.parseInt(type), pageNo, pageSize, mOnDataLoaderListener);
    }

    private List<ViewItem> getSubLayoutList(LayoutInflater inflater, final List<String> titles) {
        List<ViewItem> layoutLists = new ArrayList<>();
        if (ListUtils.isEmptyList(titles)) {
            // With no labels there is one list under key 0, matching the initial value of
            // mCurrentPosition.
            hideIndicator();
            ContentViewGroup vg = getContentViewGroup(inflater);
            RefreshLoadMoreListView listView = vg.listView;
            ListView refreshableView = listView.getRefreshableView();
            View headerView = getHeaderView();
            if (headerView != null) {
                // Headers and footers are added before setAdapter below, because older ListView
                // implementations reject addHeaderView once an adapter is set.
                refreshableView.addHeaderView(headerView);
            }
            View footerView = getFooterView();
            if (footerView != null) {
                refreshableView.addFooterView(footerView);
            }
            ItemAdapter adapter = new ItemAdapter(getActivity(), getListItemLayoutResId());
            // initRefreshLoadMoreListView runs before the adapter is attached; its item-click
            // listener captures this adapter.
            initRefreshLoadMoreListView(listView, adapter);
            mListViewSparseArray.put(0, listView);
            mMyAdapterSparseArray.put(0, adapter);
            listView.setAdapter(adapter);
            layoutLists.add(new ViewItem("", vg.rootView));

        } else {
            for (int i = 0; i < titles.size(); i++) {
                ContentViewGroup vg = getContentViewGroup(inflater);
                RefreshLoadMoreListView listView = vg.listView;
                ItemAdapter adapter = new ItemAdapter(getActivity(), getListItemLayoutResId());
                initRefreshLoadMoreListView(listView, adapter);
                mListViewSparseArray.put(i, listView);
                mMyAdapterSparseArray.put(i, adapter);
                listView.setAdapter(adapter);

                // Tab i's title pairs with the list stored under key i, so page position i and
                // load type i name the same list.
                layoutLists.add(new ViewItem(titles.get(i), vg.rootView));
            }
        }
        return layoutLists;
    }

    protected ContentViewGroup getContentViewGroup(LayoutInflater inflater) {
        ContentViewGroup contentViewGroup = new ContentViewGroup();
        RefreshLoadMoreListView listView = RefreshLoadMoreListView.newInstance(getActivity());
        // By default the list is its own rootView. An override may wrap it, but listView must
        // still be the list inside rootView.
        contentViewGroup.rootView = contentViewGroup.listView = listView;
        return contentViewGroup;
    }

    public static class ContentViewGroup {
        public RefreshLoadMoreListView listView;
        public View rootView;
    }

    public interface DataLoaderListener<T> {
        public void onDataLoaded(int type, List<T> dataList, int pageNo);
    }

    /**
     * Inner rather than static, so each row bind delegates to the enclosing fragment's
     * convertListItem.
     */
    public class ItemAdapter extends BaseListAdapter<T> {

        public ItemAdapter(Context context, int layoutRedId) {
            super(context, layoutRedId);
        }

        @Override
        public void convert(ViewHolder viewHolder, int position, T item) {
            convertListItem(viewHolder, position, item);
        }
    }

    /**
     * 初始化RefreshLoadMoreListView
     */
    protected void initRefreshLoadMoreListView(final RefreshLoadMoreListView listView,
                                               final ItemAdapter adapter) {
        // setDivider(null) resets the ListView divider height to 0, so the height must be set
        // after it; the resulting gap shows the list background colour set below.
        listView.getRefreshableView().setDivider(null);
        listView.getRefreshableView().setDividerHeight(getDividerHeight());
        // Only the top padding comes from getPaddingTop; the sides and bottom are 0.
        listView.getRefreshableView().setPadding(0, getPaddingTop(), 0, 0);
        listView.setBackgroundColor(Color.parseColor("#EFEFEF"));

        EmptyView emptyView = EmptyView.newEmptyView(getActivity(), listView.getRefreshableView());
        listView.setEmptyView(emptyView);
        final String emptyViewText = getEmptyViewText();
        if (!TextUtils.isEmpty(emptyViewText)) {
            emptyView.setText(emptyViewText);
        }
        // The listener is fetched through onEmptyViewClickListener on each click, so an override
        // may return different listeners over time; a null return does nothing.
        emptyView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                View.OnClickListener listener = onEmptyViewClickListener();
                if (listener != null) {
                    listener.onClick(v);
                }

            }
        });

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The visible header or footer tells which pull happened: header runs refresh,
                // footer runs loadMore, and both act on the selected tab.
                if (listView.isHeaderShown()) {// 下拉刷新
                    refresh();
                } else if (listView.isFooterShown()) {// 加载更多
                    loadMore();
                }
            }
        });

        // itemClickable is read once at setup, so a later change in its result does not affect
        // lists already built.
        if (itemClickable()) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position passed in counts any header views, so the item is looked up by
                    // the id argument instead, cast to int.
                    onListItemClick(position, adapter.getItem((int) id));
                }
            });
        }
    }

    protected boolean itemClickable() {
        return true;
    }

    protected View.OnClickListener onEmptyViewClickListener() {
        return null;
    }

    protected void onListItemClick(int position, T item) {
    }

    protected String getEmptyViewText() {
        return null;
    }

    /**
     * Reloads the selected tab; mCurrentPosition becomes the string type that loadData(String,
     * ...) parses back.
     */
    public void refresh() {
        super.refresh(String.valueOf(mCurrentPosition));
    }

    protected void loadMore() {
        super.loadMore(String.valueOf(mCurrentPosition));
    }

    @Override
    protected void onCurrentPageChanged(int position) {
        // The first selection of a position loads page 0 through refresh(). The flag is set before the
        // request, so later selections never reload it automatically, even if that load fails.
        mCurrentPosition = position;
        Boolean booleans = mBooleanSparseArray.get(position);
        if (booleans == null || !booleans) {
            mBooleanSparseArray.put(position, true);
            refresh();
        }
    }

    protected int getPaddingTop() {
        return 0;
    }

    protected int getDividerHeight() {
        return dividerHeight;
    }

    protected void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    /**
     * Only the selected tab's adapter is notified; other tabs keep their current rows until they
     * are notified themselves.
     */
    protected void notifyDataSetChanged() {
        ItemAdapter adapter = mMyAdapterSparseArray.get(mCurrentPosition);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
