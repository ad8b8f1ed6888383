/*
 * Base fragment that turns a list of ad blocks into views stacked in the llAd container.
 * loadAdData clears the container, then handles each AdContent in turn. For each one it builds a
 * RegionalAdLayout sized by the block's proportions, puts a separator before every block after the
 * first, optionally adds a styled title, and then appends the block. Nothing here assigns llAd,
 * and while it is null loadAdData does nothing. The layout hooks are empty and return no view.
 */
package com.melmera.teldabex.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseNewYungoubizhuanquFragment;
import com.melmera.teldabex.R;
import com.melmera.teldabex.model.AdContent;
import com.melmera.teldabex.utils.DensityUtil;
import com.melmera.teldabex.widget.RegionalAdLayout;

import java.util.List;

public class BaseAdFragment extends BaseNewYungoubizhuanquFragment {
    protected LinearLayout llAd;

    @Override
    protected void initLayout(View v) {

    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }


    protected void loadAdData(List<AdContent> adContentList) {
        if (llAd != null) {
            llAd.removeAllViews();
            for (AdContent adContent : adContentList) {
                RegionalAdLayout regionalAd = new RegionalAdLayout(getActivity());
                regionalAd.setProportion(adContent.getProportionWidth(), adContent.getProportionHeight());
                regionalAd.setDate(adContent.getLayoutType(), adContent.getAdItems());
                // The child count is checked before this block's views are added, so separators
                // fall between blocks and never before the first one after removeAllViews.
                if (llAd.getChildCount() > 0) {
                    llAd.addView(selfSlipView());
                }
                // The title row is added only when showTitle is exactly 1; any other value skips
                // it.
                if (adContent.getShowTitle() == 1) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    TextView adTitle = new TextView(getActivity());
                    // The 12 dp left padding here and the 42 dp height below are converted to
                    // pixels through DensityUtil.
                    adTitle.setPadding(DensityUtil.dip2px(getActivity(), 12), 0, 0, 0);
                    adTitle.setLayoutParams(params);
                    adTitle.setText(adContent.getTitle());
                    // A titleAlign of 1 left-aligns the title and centres it vertically; every
                    // other value centres it both ways.
                    if (adContent.getTitleAlign() == 1) {
                        adTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    } else {
                        adTitle.setGravity(Gravity.CENTER);
                    }
                    adTitle.setTextColor(getResources().getColor(R.color.text));
                    adTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
                    adTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    adTitle.setHeight(DensityUtil.dip2px(getActivity(), 42));
                    adTitle.setBackgroundResource(R.drawable.bg_ad_title);
                    llAd.addView(adTitle);
                }

                llAd.addView(regionalAd);
            }
        }
    }
}
