/*
 * Builds the left-hand category column and tracks which row is selected. setCategoryItems inflates
 * one row per entity, tags each title with its entity and its split marker, selects the first row
 * and reports its id. Taps on a title go through onClick, which moves the highlight and marker to
 * the tapped row and reports the new id. Both paths read colours through the activity stored by
 * setCategoryItems.
 */
package com.melmera.teldabex.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.melmera.teldabex.R;
import com.melmera.teldabex.utils.CommonUtils;

import java.util.List;

/**
 *  分类商城左侧分析栏
 */


public class GoodsCategoryView extends LinearLayout implements View.OnClickListener {

    private LinearLayout mCategoryView;
    private OnCategoryClickListener mOnCategoryClickListener;
    /**
     * mCurrentCategoryView is the selected title and mCurrentCategoryView2 its split marker;
     * onClick hides the old marker through it before showing the new one.
     */
    private View mCurrentCategoryView = null;
    private View mCurrentCategoryView1 = null;
    private View mCurrentCategoryView2 = null;
    private String _skin_Type = "0";
    private Activity _activity;
    private ViewGroup.LayoutParams layoutParams;

    public GoodsCategoryView(Context context) {
        super(context);
        init(context);
    }

    public GoodsCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoodsCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private View createCategoryItemView() {
        return View.inflate(getContext(), R.layout.activity_goods_items, null);

    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_goods_category, this);
        mCategoryView = (LinearLayout) findViewById(R.id.category);
        layoutParams= new ViewGroup.LayoutParams(CommonUtils.dip2px(context, 40), CommonUtils.dip2px(context, 40));
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        // Taps with no tag or on the already selected title are ignored, so the listener is not
        // called twice for the same category.
        if (tag == null || mCurrentCategoryView == view) {
            return;
        }

        if (tag instanceof Entity) {
            Entity entity = (Entity) tag;
            // Resets the previous title to the normal colour, clears its selected state and hides
            // its marker.
            if (mCurrentCategoryView != null) {
                ((TextView) mCurrentCategoryView).setTextColor(_activity.getResources().getColor(R.color.tv_form));
                mCurrentCategoryView.setSelected(false);
                mCurrentCategoryView2.setVisibility(GONE);
            }
            mCurrentCategoryView = view;
            // The marker was stored on the title under the v_split key when the row was built.
            mCurrentCategoryView2 = (View) view.getTag(R.id.v_split);
            mCurrentCategoryView.setSelected(true);
            ((TextView) view).setTextColor(_activity.getResources().getColor(R.color._v_blue_topbar_bg));
            mCurrentCategoryView2.setVisibility(VISIBLE);
            if (mOnCategoryClickListener != null) {
                mOnCategoryClickListener.onCategoryClick(entity.entityId);
            }
        }
    }

    public void setCategoryItems(Activity activity, String skin_Type, List<Entity> categories) {
        _skin_Type = skin_Type;
        _activity = activity;
        // A null or empty list leaves the existing rows; otherwise all rows are replaced.
        if (categories != null && categories.size() != 0) {
            mCategoryView.removeAllViews();
            for (int i = 0; i < categories.size(); i++) {
                Entity category = categories.get(i);
                View child = createCategoryItemView();
                ImageView uiImg = (ImageView) child.findViewById(R.id.ivUrl);
                ImageUtils.displayPngWidth(getContext(), "http://static.example/uploads/category_icon.png", uiImg);
                TextView uiTitle = (TextView) child.findViewById(R.id.tvTitle);
                uiTitle.setText(category.title);
                uiTitle.setTag(category);
                uiTitle.setOnClickListener(this);
                View v = (View) child.findViewById(R.id.v_split);
                uiTitle.setTag(R.id.v_split, v);
                mCategoryView.addView(child);
                // The first row starts selected and its id is reported at once, but only to a
                // listener set before this call.
                if (i == 0) {
                    if (mOnCategoryClickListener != null) {
                        mOnCategoryClickListener.onCategoryClick(category.entityId);
                    }
                    mCurrentCategoryView = uiTitle;
                    mCurrentCategoryView1 = uiImg;
                    mCurrentCategoryView2 = v;
                    mCurrentCategoryView.setSelected(true);
                    v.setVisibility(VISIBLE);
                    ((TextView) mCurrentCategoryView).setTextColor(_activity.getResources().getColor(R.color._v_blue_topbar_bg));
                } else {
                    // Other rows take the normal text colour, so only the selected title is
                    // highlighted.
                    uiTitle.setTextColor(_activity.getResources().getColor(R.color.tv_form));
                }
            }
        }
    }


    public void setOnCategoryClickListener(OnCategoryClickListener onCategoryClickListener) {
        this.mOnCategoryClickListener = onCategoryClickListener;
    }


    public interface OnCategoryClickListener {

        void onCategoryClick(long categoryID);

        void onProductClick(long producId);
    }
}
