/*
 * Shows two side-by-side lists for choosing a category: the left one lists groups and the right
 * one lists the entries supplied for the selected group. selectedLeftIndex marks the highlighted
 * left row, and selectedRightIds maps a left index to the chosen right entry's id. Both adapters
 * read these fields while binding, so each change is followed by notifyDataSetChanged. The caller
 * supplies the right-hand data through updateRightList and the left-hand data through
 * updateLeftList; clicks on either list are passed on to the OnLeftRightItemClickListener.
 */
package com.melmera.teldabex.phasetwo.merchants.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.model.ImageEntity;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.common.widget.EmptyView;
import com.melmera.teldabex.utils.DensityUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商户筛选，选择分类内容
 */
public class MerchantFilterCategoryView extends LinearLayout implements AdapterView.OnItemClickListener {

    /**
     * Binds the group titles and shades the row at selectedLeftIndex.
     */
    class LeftCategoryAdapter extends BaseListAdapter {

        public LeftCategoryAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        public void bindLeft(ViewHolder holder, int position, ImageEntity item) {

            TextView tex1 = (TextView) holder.getView(R.id.t0);
            if (item != null) {
                tex1.setText(item.title);
            }

            // The selected group gets a light grey background; every other row is made
            // transparent, which also clears shading left on recycled rows.
            if (position == selectedLeftIndex) {
                holder.getConvertView().setBackgroundColor(Color.parseColor("#f5f5f5"));
            } else {
                holder.getConvertView().setBackgroundColor(Color.parseColor("#00000000"));
            }

        }

        @Override
        public void convert(ViewHolder holder, int position, Object o) {
            bindLeft(holder, position, (ImageEntity) o);
        }
    }

    /**
     * Binds the right-hand entries and colors the chosen one with the theme color.
     */
    class RightCategoryAdapter extends BaseListAdapter {

        public RightCategoryAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        public void bindRight(ViewHolder holder, int position, ImageEntity item) {

            TextView tex1 = (TextView) holder.getView(R.id.t0);
            if (item != null) {
                tex1.setText(item.title);
            }
            // An entry is colored only when the id stored for the current left index equals its
            // entityId. Choices stored under other left indexes never color it.
            if (selectedRightIds.get(selectedLeftIndex) != null
                    && selectedRightIds.get(selectedLeftIndex).equals(item.entityId)) {
                tex1.setTextColor(getResources().getColor(
                        R.color.them_color));
            } else {
                tex1.setTextColor(getResources().getColor(
                        R.color.text_color_gray_33));
            }
        }

        @Override
        public void convert(ViewHolder holder, int position, Object o) {
            bindRight(holder, position, (ImageEntity) o);
        }
    }

    private OnLeftRightItemClickListener itemClickListener;

    private LeftCategoryAdapter leftAdapter;
    private RightCategoryAdapter rightAdapter;
    /**
     * Defaults to the first group until updateLeftList or a left click changes it.
     */
    private int selectedLeftIndex = 0;
    private ListView leftListView;
    private ListView rightListView;
    /**
     * Key is a left-list index and value is the chosen right entry's id. A right click clears the
     * map first, so clicks leave at most one entry, while updateLeftList adds an entry without
     * clearing.
     */
    private Map<Integer, Long> selectedRightIds = new HashMap<>();

    public MerchantFilterCategoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs, defStyle);
    }

    public MerchantFilterCategoryView(Context context) {
        this(context, null, 0);
    }

    public MerchantFilterCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater.from(context).inflate(R.layout.layout_phasetwo_merchants_widget_left_right_category, this);

        leftListView = (ListView) findViewById(R.id.lv_left);
        rightListView = (ListView) findViewById(R.id.lv_right);

        // Sets the left list to half of DensityUtil.getWidth by editing the layout params that
        // were created when the layout was inflated into this view.
        leftListView.getLayoutParams().width = (int) (DensityUtil.getWidth
                (getContext()) / 2f);

        // Both lists share one listener; onItemClick tells them apart by comparing parent.
        leftListView.setOnItemClickListener(this);
        rightListView.setOnItemClickListener(this);

        leftListView.setEmptyView(EmptyView.createAndAttach(getContext(), leftListView));
        rightListView.setEmptyView(EmptyView.createAndAttach(getContext(), rightListView));

        // Created before the left adapter, although neither adapter has data until the update
        // methods are called.
        rightAdapter = new RightCategoryAdapter(getContext(), R.layout.layout_phasetwo_common_widget_left_right_category_view_right_list_category);
        rightListView.setAdapter(rightAdapter);
        leftAdapter = new LeftCategoryAdapter(getContext(), R.layout.layout_phasetwo_common_widget_left_right_category_view_left_list_item_category);
        leftListView.setAdapter(leftAdapter);
    }

    public void updateRightList(ImageEntity parentGroup, List<ImageEntity> list) {
        // The left adapter is refreshed as well, so the current left selection is shaded again.
        rightAdapter.setDataList(list);
        //左边选中项高亮显示
        leftAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the groups and picks the initial selection. Example: for group ids [3, 7, 9] and a
     * defaultId of 7 the index becomes 1 and the map gets {1: defaultRightId}; an id with no match
     * falls back to index 0. Each group's entityId must not be null.
     */
    public void updateLeftList(List<ImageEntity> leftlist, Long defaultId, Long defaultRightId) {
        leftAdapter.setDataList(leftlist);
        if (leftlist != null && leftlist.size() > 0) {
            // The selection is only worked out when a click listener is already set; otherwise the
            // previous index and map are kept.
            if (itemClickListener != null) {
                //选中与defaultId匹配的项，没有匹配时选中第一项
                selectedLeftIndex = 0;
                for (int i = 0; i < leftlist.size(); i++) {
                    if (leftlist.get(i).entityId.equals(defaultId)) {
                        selectedLeftIndex = i;
                        break;
                    }
                }
                selectedRightIds.put(selectedLeftIndex, defaultRightId);
            }
        }
    }

    public ListView getLeftListView() {
        return leftListView;
    }

    public ListView getRightListView() {
        return rightListView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == leftListView) {
            // The right list is refreshed at once so its coloring is checked against the new
            // index, even though its entries stay the same until the caller calls updateRightList.
            selectedLeftIndex = position;
            rightAdapter.notifyDataSetChanged();
            leftAdapter.notifyDataSetChanged();
            if (itemClickListener != null) {
                itemClickListener.onLeftItemClick(parent, view, position);
            }
        } else if (parent == rightListView) {
            // Clearing first means choosing an entry drops any choice made under another group.
            selectedRightIds.clear();
            selectedRightIds.put(selectedLeftIndex, ((ImageEntity) rightAdapter.getItem(position)).entityId);
            rightAdapter.notifyDataSetChanged();
            if (itemClickListener != null) {
                // The callback reports the current left index together with the right position.
                itemClickListener.onRightItemClick(parent, view, selectedLeftIndex, position);
            }

        }
    }

    public void setOnLeftRightItemClickListener(OnLeftRightItemClickListener listener) {
        this.itemClickListener = listener;
    }

    //左右两侧点击回调
    public interface OnLeftRightItemClickListener {

        public void onLeftItemClick(AdapterView<?> parent, View view, int position);

        public void onRightItemClick(AdapterView<?> parent, View view, int leftIndex, int position);

    }
}
