/*
 * Shows a category title bar above up to four product cells inflated from one layout.
 * setProductsAdapter stores a non-empty adapter, fills the title bar from the adapter's style,
 * then places one adapter view into each slot. Clicks on a product or on the title bar's more
 * button are forwarded to the listener. The listener is read at click time, so it may be set
 * before or after the adapter.
 */
package com.melmera.teldabex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.melmera.teldabex.R;
import com.melmera.teldabex.adapter.CommodityAdapter;
import com.melmera.teldabex.phasetwo.common.widget.CategoryTitleBar;

/**
 *     description : 精选标题和商品栏的合并展示
 */

public class CommodityGridView extends LinearLayout {

    /**
     * Container ids of the product slots; their count caps how many products are shown.
     */
    private final int[] itemIDs = {R.id.item1, R.id.item2, R.id.item3, R.id.item4};

    private OnProductClickListener mListener;

    private CommodityAdapter mProductsAdapter;

    public CommodityGridView(Context context) {
        super(context);
        init(context);
    }

    public CommodityGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommodityGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.guess_you_like_layout, this);
    }


    private void refreshProductsInfo() {
        // Shows the smaller of the adapter count and four: six products fill all four slots, while
        // two fill only the first two and leave the other slots as they were.
        int count = mProductsAdapter.getCount() < itemIDs.length ? mProductsAdapter.getCount() : itemIDs.length;
        View view;
        for (int i = 0; i < count; i++) {
            // Passing null asks the adapter for a new view each time; the entity at position i is
            // captured for that cell's click.
            view = mProductsAdapter.getView(i, null, this);
            final PriceEntity firstItem = mProductsAdapter.getCommodity(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onProductClick(firstItem);
                    }

                }
            });
            ViewGroup vgParent = (ViewGroup) findViewById(itemIDs[i]);
            // Clearing the slot first keeps a repeated refresh from stacking views in it.
            vgParent.removeAllViews();
            vgParent.addView(view);

        }
    }

    private void refreshTitleInfo() {
        CommodityAdapter.CommodityStyle style = mProductsAdapter.getStyle();
        // Without a style the title bar keeps its layout defaults and gets no more-button
        // listener.
        if (style != null) {
            CategoryTitleBar titleBar = (CategoryTitleBar) findViewById(R.id.category_title_bar);
            titleBar.setBarContent(style.leftIcon, style.text, style.rightIcon);
            titleBar.setMoreListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onMoreClick();
                    }

                }
            });
        }
    }


    public void setOnProductClickListener(OnProductClickListener listener) {
        this.mListener = listener;
    }

    public void setProductsAdapter(CommodityAdapter adapter) {
        // A null or empty adapter is ignored and the current content stays.
        if (adapter == null) {
            return;
        }
        if (adapter.getCount() == 0) {
            return;
        }
        mProductsAdapter = adapter;
        refreshTitleInfo();
        refreshProductsInfo();
    }

    public interface OnProductClickListener {
        void onProductClick(PriceEntity product);
        void onMoreClick();
    }

}
