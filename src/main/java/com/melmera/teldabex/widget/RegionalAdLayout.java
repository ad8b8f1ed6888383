/*
 * Shows a banner region of up to five ad images in one of several fixed layout templates, picked
 * by a style string, and routes taps on each image to a destination chosen by the ad's type.
 * setDate rebuilds the content through generatorView. generatorView inflates the template, binds
 * the i-th list item to the i-th image view found in it, loads the image with Glide and attaches a
 * click handler. A tap goes through intent, which may require login first, and then otherOperator,
 * which dispatches on the numeric type. setProportion sizes the container's height from the screen
 * width and a width:height ratio, then stretches the current template to fill it.
 */
package com.melmera.teldabex.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.utils.CommentUtil;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.HotelActivity;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.model.AdItem;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.DensityUtil;

import java.util.List;

public class RegionalAdLayout extends FrameLayout {
    private Context mContext;
    private ImageView ivItem1;
    private ImageView ivItem2;
    private ImageView ivItem3;
    private ImageView ivItem4;
    private ImageView ivItem5;
    private int pWidth;
    private int pHeight;
    private boolean bFlag;
    private boolean isLoadJs;
    View view=null;

    public RegionalAdLayout(Context context) {
        super(context);
        mContext = context;
    }

    public RegionalAdLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public RegionalAdLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }


    /**
     * Clears the old content and every image reference first, so a style that matches no case
     * leaves the layout empty and no field keeps pointing into a removed template; a null style
     * makes the String switch throw NullPointerException.
     */
    private void generatorView(String style, List<AdItem> list) {
        this.removeAllViews();
        ivItem1 = null;
        ivItem2 = null;
        ivItem3 = null;
        ivItem4 = null;
        ivItem5 = null;
        view = null;
        switch (style) {
            case "1-1":
                view = inflate(getContext(), R.layout.layout_style1, null);
                break;
            case "2-1":
                view = inflate(getContext(), R.layout.layout_style2, null);
                break;
            case "3-1":
                view = inflate(getContext(), R.layout.layout_style3_1, null);
                break;
            case "3-2":
                view = inflate(getContext(), R.layout.layout_style3_2, null);
                break;
            case "4-1":
                view = inflate(getContext(), R.layout.layout_style4_1, null);
                break;
            case "4-2":
                view = inflate(getContext(), R.layout.layout_style4_2, null);
                break;
            case "4-3":
                view = inflate(getContext(), R.layout.layout_style4_3, null);
                break;
            case "5-1":
                view = inflate(getContext(), R.layout.layout_style5_1, null);
                break;
            case "5-2":
                view = inflate(getContext(), R.layout.layout_style5_2, null);
                break;

            default:
                break;

        }
        if (view != null) {
            // Makes the template fill the container, whose height setProportion derives from the
            // ratio.
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // findViewById returns null for an id the chosen template does not contain, and the
            // null checks below then skip that slot.
            ivItem1 = (ImageView) view.findViewById(R.id.iv_item1);
            ivItem2 = (ImageView) view.findViewById(R.id.iv_item2);
            ivItem3 = (ImageView) view.findViewById(R.id.iv_item3);
            ivItem4 = (ImageView) view.findViewById(R.id.iv_item4);
            ivItem5 = (ImageView) view.findViewById(R.id.iv_item5);
            // Item i goes to image view i+1, and each slot needs both a view and a list entry;
            // with two items only slots 1 and 2 get an image and a click handler, and items past
            // the fifth are never shown. Each item is held in a final local so its lambda keeps
            // that item.
            if (ivItem1 != null && list.size() > 0) {
                final AdItem adContent = list.get(0);
                loadImg(adContent.getImageUrl(), ivItem1);
                ivItem1.setOnClickListener(v -> intent(adContent));
            }
            if (ivItem2 != null && list.size() > 1) {
                final AdItem adContent = list.get(1);
                loadImg(adContent.getImageUrl(), ivItem2);
                ivItem2.setOnClickListener(v -> intent(adContent));
            }
            if (ivItem3 != null && list.size() > 2) {
                final AdItem adContent = list.get(2);
                loadImg(adContent.getImageUrl(), ivItem3);
                ivItem3.setOnClickListener(v -> intent(adContent));
            }
            if (ivItem4 != null && list.size() > 3) {
                final AdItem adContent = list.get(3);
                loadImg(adContent.getImageUrl(), ivItem4);
                ivItem4.setOnClickListener(v -> intent(adContent));
            }
            if (ivItem5 != null && list.size() > 4) {
                final AdItem adContent = list.get(4);
                loadImg(adContent.getImageUrl(), ivItem5);
                ivItem5.setOnClickListener(v -> intent(adContent));
            }
            addView(view);
        }
    }

    /**
     * When the ad needs login, the login popup runs first. Its onCancel callback gets a platform
     * code, and "1", "2" or "3" starts the matching login method on MainActivity's static
     * loginFragment, while any other code does nothing. onLoggedOn continues to the same dispatch
     * that runs directly when no login is needed.
     */
    private void intent(AdItem content) {

        // The title is read once and reused as the page title or label by the destinations below.
        final String operator = content.getTitle();
        if (content.isLoginRequired()) {
            CommonUtils.popupLoginIfTokenInvalidatedOfList(getContext(), new CommentUtil.OnLoginDialogCancelListListener() {
                @Override
                public void onCancel(String platformType) {
                    switch (platformType) {
                        case "1":
                            MainActivity.loginFragment.loginByWeChat();
                            break;
                        case "2":
                            MainActivity.loginFragment.loginBySinaWeibo();
                            break;
                        case "3":
                            MainActivity.loginFragment.loginByQQ();
                            break;
                    }
                }

                @Override
                public void onLoggedOn() {
                    otherOperator(content, operator);
                }
            });
        } else {
            otherOperator(content, operator);

        }
    }

    /**
     * DiskCacheStrategy.SOURCE keeps the original downloaded data on disk rather than resized
     * copies; the placeholder shows until the image arrives.
     */
    private void loadImg(String imgUrl, final ImageView imageView) {
        Glide.with(getContext())
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.blank_default200)
                .into(imageView);
    }

    private void otherOperator(AdItem content, String operator) {
        Long id;
        Intent intent = null;

        // The type must be a numeric string, or parseInt throws NumberFormatException; types other
        // than 1, 2, 5, 6 and 7 fall through and do nothing.
        switch (Integer.parseInt(content.getType())) {
            case 1:

                // bFlag and isLoadJs are cleared on every type-1 click and set to true only for a
                // matching title.
                bFlag = false;
                isLoadJs = false;
                // A title containing this fixed substring also records an analytics event and
                // turns on both flags.
                if (content.getTitle().contains("酒业")) {
                    com.umeng.analytics.MobclickAgent.onEvent(getContext(), "007");
                    bFlag = true;
                    isLoadJs = true;
                }
                String url = content.getUrl();
                // Type 1 opens HotelActivity with the close-button and script flags, the title, an
                // isBack marker and the ad url as extras.
                intent = new Intent(getContext(), HotelActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("showClose", bFlag);
                bundle.putBoolean("isLoadJs", isLoadJs);
                bundle.putString("title", operator);
                bundle.putString("isBack", "isBack");
                bundle.putString("url", url);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
                break;
            case 2:
                // For types 2, 5 and 6 the url field carries a numeric id, which
                // DataConverter.toLong turns into a Long.
                id = DataConverter.toLong(content.getUrl());
                Navigators.getQuickTestNavigator().openDetail(getContext(), id);
                break;
            case 5:
                id = DataConverter.toLong(content.getUrl());
                Navigators.getNavigatorFactory().open(getContext(), id);
                break;
            case 6:
                id = DataConverter.toLong(content.getUrl());
                // Type 6 also passes the entityId of the current city read from SharePreference.
                Navigators.getNavigatorFactory().openInCity(getContext(), id, SharePreference.getCurrentCity(getContext()).entityId);
                break;
            case 7:// 跳转到H5页面
                // URLs with this marker go to the health fragment, and the method returns before
                // any action intent is built.
                if (content.getUrl().contains("chunyuyisheng")) {
                    MainActivity.healthManageFragment.skipDoctorH5(true, operator);
                    return;
                }

                if (content.getUrl().toString().contains("yitiji")) {
                    com.umeng.analytics.MobclickAgent.onEvent(mContext, "003");
                }
                // Any other type-7 URL is appended to a fixed prefix to form an implicit action;
                // if no activity declares that action, startActivity throws
                // ActivityNotFoundException.
                intent = new Intent("action.teldabex.html." + content.getUrl());
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * 设置数据源
     */
    public void setDate(String type, List<AdItem> list) {
        // Each call replaces whatever the previous call built.
        generatorView(type, list);

    }

    /**
     * 设置宽高比例
     */
    public void setProportion(int pWidth, int pHeight) {
        this.pWidth = pWidth;
        this.pHeight = pHeight;
        // A zero in either value replaces both with 15:8; on a 1080 px wide screen that gives 1080
        // * 8 / 15 = 576 px of height.
        if (this.pWidth == 0 || this.pHeight == 0) {
            this.pWidth = 15;
            this.pHeight = 8;
        }
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getWidth(getContext()) * this.pHeight / this.pWidth));

        // view is still null until setDate has built a template, so this can run before data
        // arrives.
        if (view != null){
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Unlike the two-argument form, this applies no 15:8 fallback, so pWidth must be nonzero or
     * the division throws ArithmeticException; it also adds a top margin.
     */
    public void setProportion(int pWidth, int pHeight, int depend) {
        this.pWidth = pWidth;
        this.pHeight = pHeight;
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getWidth(getContext()) * this.pHeight / this.pWidth);


            // 6 dp converted to pixels for the current screen density.
            int margin = DensityUtil.dip2px(getContext(), 6);
            param.topMargin = margin;



        setLayoutParams(param);

        if (view != null){
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

    }
}
