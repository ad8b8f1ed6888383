/*
 * Shows a titled block (icon, title, subtitle and a "more" label) above a grid of advert cells.
 * Callers pass typed model lists, and getAdvertEntityList wraps each entity in a FeedItem tagged
 * with a FeedType. AdvertAdapter.convert reads that tag to call the matching setCommodity overload
 * on the cell. The set methods replace the grid contents and may hide the whole block, while the
 * add methods append and leave visibility alone. Header appearance comes from XML attributes read
 * once in init, and a few setters change it later.
 */
package com.teldabex.app.libbusiness.common.widget.advert;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.FeedItem;
import com.teldabex.app.libbusiness.common.model.ImageDisplayEntity;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.model.PriceDetailEntity;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class AdvertContainerLayout extends FrameLayout {
    private AdvertGridView mAdvertGridView;
    private AdvertAdapter mAdvertAdapter;
    private ImageView mIvIcon;
    private TextView mTvTitle;
    private TextView mTvMore;
    private TextView mTvSubTitle;

    public AdvertContainerLayout(Context context) {
        this(context, null);
    }

    public AdvertContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvertContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Appends wrapped entities; a null list is ignored and an empty one adds nothing.
     */
    private void addAdvertEntity(List<? extends Entity> itemEntities, FeedItem.FeedType type) {
        List<FeedItem> feedItems = getAdvertEntityList(itemEntities, type);
        if (feedItems != null) {
            addAdvertData(feedItems);
        }
    }

    /**
     * Returns null for null input, otherwise one FeedItem per entity in order with the entity as
     * payload; every item gets the same type, so the adapter casts every payload the same way.
     */
    private List<FeedItem> getAdvertEntityList(List<? extends Entity> itemEntities, FeedItem.FeedType type) {
        List<FeedItem> feedItems = null;
        if (itemEntities != null) {
            feedItems = new ArrayList<FeedItem>();
            for (Entity entity : itemEntities) {
                FeedItem feedItem = new FeedItem();
                feedItem.feedType = type;
                feedItem.payload = entity;
                feedItems.add(feedItem);
            }
        }
        return feedItems;
    }

    /**
     * Inflates the header and grid and attaches the adapter, then applies styled attributes; the
     * loop walks getIndexCount, so only attributes actually present are visited.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.layout_advert_container, this);
        mIvIcon = (ImageView) findViewById(R.id.iv_icon);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvMore = (TextView) findViewById(R.id.tv_more);
        mTvSubTitle = (TextView) findViewById(R.id.tv_sub_title);
        mAdvertGridView = (AdvertGridView) findViewById(R.id.gv_advert);
        mAdvertAdapter = new AdvertAdapter(context, R.layout.layout_advert_container_item);
        mAdvertGridView.setAdapter(mAdvertAdapter);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AdvertContainerLayout, defStyleAttr, 0);
        int indexCount = a.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = a.getIndex(i);
            if (index == R.styleable.AdvertContainerLayout_acTitle) {
                String title = a.getString(index);
                // An empty string keeps the text from the layout.
                if (!TextUtils.isEmpty(title)) {
                    mTvTitle.setText(title);
                }
            } else if (index == R.styleable.AdvertContainerLayout_acSubTitle) {
                String subTitle = a.getString(index);
                if (!TextUtils.isEmpty(subTitle)) {
                    mTvSubTitle.setText(subTitle);
                }
            } else if (index == R.styleable.AdvertContainerLayout_acIcon) {
                // The -1 default and the >0 check mean an unreadable or zero resource id leaves
                // the layout's icon.
                int iconId = a.getResourceId(index, -1);
                if (iconId > 0) {
                    mIvIcon.setImageResource(iconId);
                }
            } else if (index == R.styleable.AdvertContainerLayout_acSubTitleBkResId) {
                int subTitleId = a.getResourceId(index, -1);
                if (subTitleId > 0) {
                    mTvSubTitle.setBackgroundResource(subTitleId);
                }
            } else if (index == R.styleable.AdvertContainerLayout_acTitleColor) {
                int titleColor = a.getColor(index, Color.BLACK);
                mTvTitle.setTextColor(titleColor);
            } else if (index == R.styleable.AdvertContainerLayout_acIsGrid) {
                boolean isGrid = a.getBoolean(index, false);
            } else if (index == R.styleable.AdvertContainerLayout_acIsShowMore) {
                boolean isShowMore = a.getBoolean(index, false);
                // The more label is only ever made visible here; false keeps the layout's own
                // visibility.
                if (isShowMore) {
                    mTvMore.setVisibility(View.VISIBLE);
                }
            } else if (index == R.styleable.AdvertContainerLayout_acIsHideTitle) {
                boolean isHideTitle = a.getBoolean(index, false);
                if (isHideTitle) {
                    // Hides the whole title row, not just the title text.
                    findViewById(R.id.v_title).setVisibility(View.GONE);
                }
            } else if (index == R.styleable.AdvertContainerLayout_acColNum) {
                int colNum = a.getInt(index, 1);
                mAdvertGridView.setNumColumns(colNum);
            }
        }
        // Releases the TypedArray after every attribute is read; it must not be used past this
        // point.
        a.recycle();
    }

    /**
     * When ListUtils.isEmptyList reports the wrapped list empty, the whole block is hidden and the
     * old grid data stays; otherwise the block is shown and its data replaced.
     */
    private void setAdvertEntity(List<? extends Entity> itemEntities, FeedItem.FeedType type) {
        List<FeedItem> feedItems = getAdvertEntityList(itemEntities, type);
        if (ListUtils.isEmptyList(feedItems)) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            setAdvertData(feedItems);
        }
    }

    public void addAdvertCommodity(List<PriceEntity> itemEntities) {
        addAdvertEntity(itemEntities, FeedItem.FeedType.commodity);
    }

    /**
     * Appends prepared FeedItems; each payload must match its feedType or the cast in convert
     * fails.
     */
    public void addAdvertData(List<FeedItem> mFeedItems) {
        mAdvertAdapter.addDataListAndNotifyDataSetChanged(mFeedItems);
    }

    public void addAdvertFavorable(List<PriceDetailEntity> itemEntities) {
        addAdvertEntity(itemEntities, FeedItem.FeedType.favorable_commodity);
    }

    public void addAdvertIntegralCommodity(List<CartItem> itemEntities) {
        addAdvertEntity(itemEntities, FeedItem.FeedType.integral_commodity);
    }

    public void addAdvertIntegralNote(List<ImageDisplayEntity> itemEntities) {
        addAdvertEntity(itemEntities, FeedItem.FeedType.integral_note);
    }

    public void setAdvertCommodity(List<PriceEntity> itemEntities) {
        setAdvertEntity(itemEntities, FeedItem.FeedType.commodity);
    }

    /**
     * Replaces the data without touching visibility, unlike the typed set methods.
     */
    public void setAdvertData(List<FeedItem> mFeedItems) {
        mAdvertAdapter.setDataList(mFeedItems);
    }

    public void setAdvertFavorable(List<PriceDetailEntity> itemEntities) {
        setAdvertEntity(itemEntities, FeedItem.FeedType.favorable_commodity);
    }

    /**
     * Removes the grid's spacing between cells in both directions.
     */
    public void setAdvertGridViewHVPadding() {
        mAdvertGridView.setHorizontalSpacing(0);
        mAdvertGridView.setVerticalSpacing(0);
    }

    public void setAdvertIntegralCommodity(List<CartItem> itemEntities) {
        setAdvertEntity(itemEntities, FeedItem.FeedType.integral_commodity);
    }

    public void setAdvertIntegralNote(List<ImageDisplayEntity> itemEntities) {
        setAdvertEntity(itemEntities, FeedItem.FeedType.integral_note);
    }

    public void setAdvertMerchant(List<ImageSpecEntity> itemEntities) {
        setAdvertEntity(itemEntities, FeedItem.FeedType.merchant);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        if (mAdvertGridView != null) {
            mAdvertGridView.setOnItemClickListener(onItemClickListener);
        }
    }

    public void setShowDivider(boolean showDivider) {
        mAdvertGridView.setShowDivider(showDivider);
    }

    /**
     * Sets the subtitle's background resource, like the acSubTitleBkResId attribute.
     */
    public void setTvSubTitle(int tvSubTitleResId) {
        mTvSubTitle.setBackgroundResource(tvSubTitleResId);
    }

    /**
     * setTextColor takes a color value, so the argument must be a resolved ARGB color rather than
     * a resource id.
     */
    public void setTvTitleColor(int tvTitleColorResId) {
        mTvTitle.setTextColor(tvTitleColorResId);
    }

    /**
     * Replaces the header icon, like the acIcon attribute.
     */
    public void setmIvIcon(int ivIconResId) {
        mIvIcon.setImageResource(ivIconResId);
    }

    /**
     * Binds FeedItems into cells built from layout_advert_container_item.
     */
    class AdvertAdapter extends BaseListAdapter<FeedItem> {

        public AdvertAdapter(Context context, int lItemLayoutId) {
            super(context, lItemLayoutId);
        }

        @Override
        public void convert(ViewHolder lViewHolder, int lPosition, FeedItem lItem) {
            // The item layout's root must be an AdvertContainerItem or this cast fails.
            final AdvertContainerItem advertContainerItem = (AdvertContainerItem) lViewHolder.getConvertView();
            // Each type maps to one payload class and one overload, e.g. a merchant item casts its
            // payload to ImageSpecEntity and shows the merchant layout.
            switch (lItem.feedType) {
                case commodity:
                    advertContainerItem.setCommodity((PriceEntity) lItem.payload);
                    break;
                case integral_commodity:
                    advertContainerItem.setCommodity((CartItem) lItem.payload);
                    break;
                case merchant:
                    advertContainerItem.setCommodity((ImageSpecEntity) lItem.payload);
                    break;
                case favorable_commodity:
                    advertContainerItem.setCommodity((PriceDetailEntity) lItem.payload);
                    break;
                case integral_note:
                    advertContainerItem.setCommodity((ImageDisplayEntity) lItem.payload);
                    break;
            }
        }
    }
}
