package com.melmera.teldabex.phasetwo.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.ImageEntity;
import com.melmera.teldabex.R;

import java.util.List;

public class LeftRightCategoryView<T extends Entity> extends LinearLayout implements AdapterView.OnItemClickListener {

    /**
     * The left adapter keeps the highlighted row; the right adapter only shows titles.
     */
    private LeftItemAdapter leftAdapter;
    private RightItemAdapter rightAdapter;
    private ListView leftList;
    private ListView rightList;
    private TextView rightHeaderView;
    private TextView leftHeaderView;
    private OnLeftRightItemClickListener listener;
    private int selectedIndex;

    public LeftRightCategoryView(Context context) {
        this(context, null, 0);
    }

    public LeftRightCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftRightCategoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);

    }

    /**
     * Inflates a two-column layout and wires up the list headers, the empty views and both
     * adapters.
     */
    private void initView(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater.from(context).inflate(R.layout.layout_phasetwo_common_widget_left_right_category, this, true);

        leftList = (ListView) findViewById(R.id.lv_left);
        rightList = (ListView) findViewById(R.id.lv_right);

        // Both headers are added before setAdapter, since older platform versions throw if a
        // header is added after an adapter is set.
        if (rightHeaderView == null) {
            rightHeaderView = new TextView(getContext());
            // setHeight and setPadding are raw pixels, while setTextSize is in scaled points.
            rightHeaderView.setHeight(95);
            rightHeaderView.setPadding(38, 0, 0, 0);
            rightHeaderView.setTextColor(Color.parseColor("#666666"));
            rightHeaderView.setTextSize(15);
            rightHeaderView.setGravity(Gravity.CENTER_VERTICAL);
            // Header taps go to their own callbacks, not through onItemClick.
            rightHeaderView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRightHeaderClicked();
                    }
                }
            });
            rightList.addHeaderView(rightHeaderView);
        }

        if (leftHeaderView == null) {
            leftHeaderView = new TextView(getContext());
            leftHeaderView.setHeight(95);
            leftHeaderView.setPadding(38, 0, 0, 0);
            leftHeaderView.setTextColor(Color.parseColor("#666666"));
            leftHeaderView.setTextSize(15);
            leftHeaderView.setGravity(Gravity.CENTER_VERTICAL);
            leftHeaderView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLeftHeaderClicked();
                    }
                }
            });
            leftList.addHeaderView(leftHeaderView);
        }

        // Both lists share this one listener, and onItemClick tells them apart by the parent.
        leftList.setOnItemClickListener(this);
        rightList.setOnItemClickListener(this);

        // Each empty view is added as a sibling of its list, and the list then shows one or the
        // other depending on whether its adapter has rows.
        leftList.setEmptyView(EmptyView.createAndAttach(getContext(), leftList));
        rightList.setEmptyView(EmptyView.createAndAttach(getContext(), rightList));

        rightAdapter = new RightItemAdapter(getContext(), R.layout.layout_phasetwo_common_widget_left_right_category_view_right_list);
        rightList.setAdapter(rightAdapter);

        leftAdapter = new LeftItemAdapter(getContext(), R.layout.layout_phasetwo_common_widget_left_right_category_view_left_list_item);
        leftList.setAdapter(leftAdapter);
    }

    /**
     * Replaces the right column's rows and shows or hides its header.
     */
    public void setRightItems(T headerEntity, List<T> items) {
        rightAdapter.setDataList(items);
        // The entity's title only decides whether the header is visible; the header always shows
        // the same fixed text.
        if (headerEntity == null || TextUtils.isEmpty(headerEntity.title)) {
            rightHeaderView.setVisibility(View.GONE);
        } else {
            if (rightList != null) {
                rightHeaderView.setText("全部");
                rightHeaderView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the left header and then moves the highlight, which also reports the focused item to
     * the listener.
     */
    public void setLeftItems(List<T> items, int focusIndex) {
        leftAdapter.setDataList(items);
        leftHeaderView.setText("全部");
        leftHeaderView.setVisibility(View.VISIBLE);
        setFocusIndex(focusIndex);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions here count the header as row 0, so the first data row arrives as position 1.
        if (parent == leftList) {
            // Stored in header-counted form; bindItem adds one to its own zero-based position
            // before comparing.
            leftAdapter.selectedPosition = position;
            leftAdapter.notifyDataSetChanged();
            if (listener != null) {
                selectedIndex = position;
                // getItemAtPosition takes the header into account, so the entity returned matches
                // the tapped row.
                T item = (T) parent.getItemAtPosition(position);
                listener.onLeftItemClick(item);
            }
        } else if (parent == rightList) {
            if (listener != null) {
                T item = (T) parent.getItemAtPosition(position);
                listener.onRightItemClick(item);
            }
        }
    }


    public void setFocusIndex(int focusIndex) {
        // positions are shifted by one because of the list header
        selectedIndex = focusIndex + 1;
        // For example, focusIndex 0 gives 1, which bindItem matches at data position 0, so the
        // first row turns white.
        leftAdapter.selectedPosition = selectedIndex;
        leftAdapter.notifyDataSetChanged();
        // The list's adapter is the header wrapper, so its count is the row count plus one; with 3
        // rows, focusIndex 2 gives 3 < 4 and the third item is reported, while focusIndex 3
        // reports nothing.
        if (listener != null && selectedIndex < leftList.getAdapter().getCount()) {
            T item = (T) leftList.getItemAtPosition(selectedIndex);
            listener.onLeftItemClick(item);
        }
    }

    public void setOnLeftRightItemClickListener(OnLeftRightItemClickListener listener) {
        this.listener = listener;
    }

    class LeftItemAdapter extends BaseListAdapter<T> {
        /**
         * Uses the same header-counted form as selectedIndex; the initial 1 highlights the first
         * data row.
         */
        private int selectedPosition = 1;

        public LeftItemAdapter(Context context, int itemLayoutResId) {
            super(context, itemLayoutResId);
        }

        @Override
        public void convert(ViewHolder holder, int position, T item) {
            bindItem(holder, position, item);
        }

        public void bindItem(ViewHolder holder, int position, T item) {
            View lineTop = holder.getView(R.id.line_top);
            View line = holder.getView(R.id.line_bottom);
            // Only the first data row draws a top divider.
            if (position == 0) {
                lineTop.setVisibility(View.VISIBLE);
            } else {
                lineTop.setVisibility(View.GONE);
            }
            if (item instanceof ImageEntity) {
                ImageEntity imageEntity = (ImageEntity) item;
                View root = holder.getView(R.id.root);
                TextView title0 = (TextView) holder.getView(R.id.t0);
                // Rows of this gcType are hidden entirely, but they keep their slot in the list.
                if (imageEntity.gcType == 10) {
                    root.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    title0.setVisibility(View.GONE);
                    holder.getConvertView().setVisibility(View.GONE);
                } else {
                    root.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    title0.setVisibility(View.VISIBLE);
                    holder.getConvertView().setVisibility(View.VISIBLE);
                    // Each rebind sets both branches, so a recycled row never keeps a stale
                    // highlight.
                    if ((position + 1) == selectedPosition) {
                        root.setBackgroundColor(Color.parseColor("#ffffff"));
                    } else {
                        root.setBackgroundColor(Color.parseColor("#f5f5f5"));
                    }
                    title0.setText(item.title);
                }
            } else {
                View root = holder.getView(R.id.root);
                TextView title0 = (TextView) holder.getView(R.id.t0);
                root.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                title0.setVisibility(View.VISIBLE);
                holder.getConvertView().setVisibility(View.VISIBLE);
                if ((position + 1) == selectedPosition) {
                    root.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    root.setBackgroundColor(Color.parseColor("#f5f5f5"));
                }
                title0.setText(item.title);
            }
        }
    }


    class RightItemAdapter extends BaseListAdapter<T> {
        public RightItemAdapter(Context context, int itemLayoutResId) {
            super(context, itemLayoutResId);
        }

        @Override
        public void convert(ViewHolder holder, int position, T item) {
            bindItem(holder, position, item);
        }

        public void bindItem(ViewHolder holder, int position, T item) {
            TextView itemName = (TextView) holder.getView(R.id.t0);
            // A null item leaves the recycled row's previous text in place.
            if (item != null) {
                itemName.setText(item.title);
            }
        }
    }

    /**
     * The left-item callback also fires from setFocusIndex, not only from taps.
     */
    public interface OnLeftRightItemClickListener<T> {
        public void onLeftHeaderClicked();

        public void onLeftItemClick(T item);

        public void onRightHeaderClicked();

        public void onRightItemClick(T item);
    }


}
