/*
 * Shows the user's points record: their points total and avatar, a list of entries, and a
 * drop-down popup of point-range filters. getCustomizedLayout inflates the view, caches its
 * widgets, builds the popup and asks for the avatar. Tapping the filter row toggles the popup.
 * Each option stores a findall flag and min/max bounds on the base class, calls initData to
 * reload, highlights itself through switchColor and closes the popup. The base class reports back
 * through onGetIntegral (total), onGetIntegralPic (avatar URL) and onIShopGetCommodities (list
 * pages). The static myIntegral carries the last total into the within-my-points filter.
 */
package com.melmera.teldabex.phasetwo.integralshop;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.teldabex.app.libbusiness.common.model.ImageDisplayEntity;
import com.teldabex.app.libbusiness.common.fragment.module.service.integralshop.BaseIShopNote;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.widget.advert.AdvertContainerLayout;
import com.melmera.teldabex.R;

import java.util.List;

/**
 *积分明细
 *
 */
public class IShopNote extends BaseIShopNote {

    /**
     * Points-total label; onGetIntegral fills it and hides it when the total is zero.
     */
    private TextView tv_my_ingegral;
    private ImageView ib_head;
    private LinearLayout ll_sx;
    /**
     * Popup content view; replaced every time initmPopupWindowView runs.
     */
    private View viewoppup;
    /**
     * Current popup. It is set to null when a touch on the root dismisses it, which makes the next
     * filter-row tap rebuild it rather than show it.
     */
    private PopupWindow pw;
    /**
     * Static, so every instance shares it. It holds the last total from onGetIntegral and stays 0
     * until one arrives; option 1 uses it as its upper bound.
     */
    private static  int  myIntegral=0;
    private AdvertContainerLayout mAdvertContainerLayout;

    @Override
    public View getCustomizedLayout(final LayoutInflater layoutInflater) {
        View layout = layoutInflater.inflate(R.layout.fragment_integral_note, null);
        // Any touch on the root closes an open popup and drops the reference; returning false
        // leaves the touch free for the views beneath.
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (pw != null && pw.isShowing()) {

                    pw.dismiss();
                    pw = null;
                }
                return false;
            }
        });
        mAdvertContainerLayout = (AdvertContainerLayout) layout.findViewById(R.id.acl_advert_container_layout_favorable);
        mAdvertContainerLayout.setAdvertGridViewHVPadding();

        tv_my_ingegral = (TextView) layout.findViewById(R.id.tv_my_ingegral);
        ib_head=(ImageView)layout.findViewById(R.id.ib_head_1);
        ll_sx=(LinearLayout)layout.findViewById(R.id.ll_sx);
        // The popup is built here but not shown; the first tap on the filter row shows it.
        initmPopupWindowView(layoutInflater);

        ll_sx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three states: a showing popup is dismissed but kept, so the next tap shows it
                // again; a built but hidden popup is shown; a null popup is only rebuilt. After a
                // touch-outside dismissal, the first tap therefore rebuilds and a second tap
                // shows.
                try {

                    if (pw != null && pw.isShowing()) {

                        pw.dismiss();

                    } else if (pw != null) {

                        // Dropped under the filter row, shifted 0 px sideways and 10 px down.
                        pw.showAsDropDown(v, 0, 10);
                    }
                    else {
                        initmPopupWindowView(layoutInflater);
                    }
                } catch (Exception e) {
                    // Any exception from dismissing or showing replaces the popup with a freshly
                    // built one, which is not shown.
                    initmPopupWindowView(layoutInflater);
                }
            }
        });
        // The back-to-top control follows the scroll view's show and hide events.
        mPullToRefreshScrollView.setEnableBackTopListen(new PullToRefreshScrollView.OnBackTopListener() {
            @Override
            public void onShowBackTop() {
                enableTopBack(true);
            }

            @Override
            public void onHideBackTop() {
                enableTopBack(false);
            }
        });

        //请求头像图片
        requestPic();
        return layout;
    }

    /**
     * Every call inflates new content and creates a new full-width, wrap-height popup, overwriting
     * pw, viewoppup and all seven option fields. Each option's listener sets its filter state
     * before initData so the reload uses it, and then closes the popup.
     */
    public void initmPopupWindowView(final LayoutInflater layoutInflater) {
        // 自定义布局
        viewoppup = layoutInflater.inflate(R.layout.popupwindow_main, null);
        pw = new PopupWindow(viewoppup,WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        View fl = viewoppup.findViewById(R.id.ll_popupwindow);
        // The popup panel is drawn at 80% opacity.
        fl.setAlpha(0.8f);
        // Declares that the popup needs to interact with the input method.
        pw.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pw.setAnimationStyle(R.style.popwin_anim_style_noteishop);
        // Option 2 shows everything: findall is set to true and both bounds are cleared to empty
        // strings.
        tvMyIngegra2 = (TextView) viewoppup.findViewById(R.id.tvMyIngegral2);
        tvMyIngegra2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFindall(true);
                setMinintegral("");
                setMaxintegral("");
                initData();
                // switchColor index 1 is option 2; indices are the option number minus one.
                switchColor(1);
                pw.dismiss();
            }
        });
        tvMyIngegra1 = (TextView) viewoppup.findViewById(R.id.tvMyIngegral1);
        tvMyIngegra4 = (TextView) viewoppup.findViewById(R.id.tvMyIngegral4);
        tvMyIngegra5 = (TextView) viewoppup.findViewById(R.id.tvMyIngegral5);
        tvMyIngegra6 = (TextView) viewoppup.findViewById(R.id.tvMyIngegral6);
        tvMyIngegra7 = (TextView) viewoppup.findViewById(R.id.tvMyIngegral7);
        tvMyIngegra8 = (TextView) viewoppup.findViewById(R.id.tvMyIngegral8);
        // Option 1's background as inflated becomes the unselected background that switchColor
        // restores. It is read before any switchColor call can change it.
        drawable = tvMyIngegra1.getBackground();
        tvMyIngegra1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkToken runs before the range is set. The range is 0 to the last total: a
                // total of 750 gives min "0" and max "750", and before any total arrives the max
                // is "0".
                checkToken();
                setFindall(false);
                setMinintegral("0");
                setMaxintegral(myIntegral+"");
                initData();
                switchColor(0);
                pw.dismiss();

            }
        });
        // The fixed ranges run 101–1000 (option 4), 1001–2000 (5), 2001–3000 (6), 3001–5000 (7)
        // and from 5001 (8). These listeners highlight first and then set the filter, which works
        // because switchColor only touches views.
        tvMyIngegra4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchColor(3);
                setFindall(false);
                setMinintegral("101");
                setMaxintegral("1000");
                initData();
                pw.dismiss();
            }
        });
        tvMyIngegra5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchColor(4);
                setFindall(false);
                setMinintegral("1001");
                setMaxintegral("2000");
                initData();
                pw.dismiss();
            }
        });
        tvMyIngegra6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchColor(5);
                setFindall(false);
                setMinintegral("2001");
                setMaxintegral("3000");
                initData();
                pw.dismiss();
            }
        });
        tvMyIngegra7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchColor(6);
                setFindall(false);
                setMinintegral("3001");
                setMaxintegral("5000");
                initData();
                pw.dismiss();
            }
        });
        tvMyIngegra8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchColor(7);
                setFindall(false);
                setMinintegral("5001");
                // Option 8's upper bound is the empty string, the same value option 2 uses to
                // clear bounds.
                setMaxintegral("");
                initData();
                pw.dismiss();
            }
        });

        // Lets the popup take touches and react to touches outside its window.
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);

    }

    /**
     * 积分明细的数据返回之后会回调这个函数
     * 这里显示我的积分
     */
    @Override
    public void onGetIntegral(List<Integer> listtemp) {

        // Only the first list element is read, so an empty list throws IndexOutOfBoundsException.
        tv_my_ingegral.setText("我的积分：" + listtemp.get(0));
        // A total of zero hides the label; this method never makes it visible again.
        if (listtemp.get(0)==0){
            tv_my_ingegral.setVisibility(View.GONE);
        }
        // Stored for option 1's upper bound.
        myIntegral=listtemp.get(0);
    }
    /**
     * Only the first URL is used; it is loaded into the avatar ImageView.
     */
    @Override
    public void onGetIntegralPic(List<String> listvalue){
        //这里显示头像
        ImageUtils.display(getActivity(),listvalue.get(0),ib_head);
    }

    @Override
    public void onIShopGetCommodities(List<ImageDisplayEntity> items, int requestPageNumber) {
        // Page 0 always replaces the list. Later pages append only non-empty results, and a null
        // or empty result shows a no-more-data toast instead.
        if(0 == requestPageNumber) {
            mAdvertContainerLayout.setAdvertIntegralNote(items);
        }
        else {
            if(items != null && items.size() > 0) {
                mAdvertContainerLayout.addAdvertIntegralNote(items);
            }
            else {
                showToast("没有更多数据了");
            }
        }
    }

    /**
     * Seven option views, numbered 1, 2 and 4 to 8; there is no view numbered 3.
     */
    private TextView tvMyIngegra1,tvMyIngegra2,tvMyIngegra4,tvMyIngegra5,tvMyIngegra6,tvMyIngegra7,tvMyIngegra8;
    /**
     * Unselected background captured from option 1 in initmPopupWindowView; all six unselected
     * options share this one Drawable instance.
     */
    Drawable drawable;
    /**
     * Marks the selected option with bg_btn_integral_note and white text, and resets the other six
     * to the saved background and the tv_ishop_note colour list. For example, n = 4 highlights
     * option 5. Index 2 and any value outside 0, 1 and 3–7 match no case and change nothing.
     */
    private void switchColor(int n){
        switch (n) {
            case 0:
                tvMyIngegra1.setBackground(getResources().getDrawable(R.drawable.bg_btn_integral_note));
                tvMyIngegra1.setTextColor(0xffffffff);
                tvMyIngegra2.setBackground(drawable);
                tvMyIngegra2.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra4.setBackground(drawable);
                tvMyIngegra4.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra5.setBackground(drawable);
                tvMyIngegra5.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra6.setBackground(drawable);
                tvMyIngegra6.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra7.setBackground(drawable);
                tvMyIngegra7.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra8.setBackground(drawable);
                tvMyIngegra8.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                break;
            // Option 2, the show-everything filter.
            case 1:
                tvMyIngegra2.setBackground(getResources().getDrawable(R.drawable.bg_btn_integral_note));
                tvMyIngegra2.setTextColor(0xffffffff);
                tvMyIngegra1.setBackground(drawable);
                tvMyIngegra1.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra4.setBackground(drawable);
                tvMyIngegra4.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra5.setBackground(drawable);
                tvMyIngegra5.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra6.setBackground(drawable);
                tvMyIngegra6.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra7.setBackground(drawable);
                tvMyIngegra7.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra8.setBackground(drawable);
                tvMyIngegra8.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                break;
            // Option 4, the 101–1000 range.
            case 3:
                tvMyIngegra4.setBackground(getResources().getDrawable(R.drawable.bg_btn_integral_note));
                tvMyIngegra4.setTextColor(0xffffffff);
                tvMyIngegra1.setBackground(drawable);
                tvMyIngegra1.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra2.setBackground(drawable);
                tvMyIngegra2.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra5.setBackground(drawable);
                tvMyIngegra5.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra6.setBackground(drawable);
                tvMyIngegra6.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra7.setBackground(drawable);
                tvMyIngegra7.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra8.setBackground(drawable);
                tvMyIngegra8.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));

                break;
            // Option 5, the 1001–2000 range.
            case 4:
                tvMyIngegra5.setBackground(getResources().getDrawable(R.drawable.bg_btn_integral_note));
                tvMyIngegra5.setTextColor(0xffffffff);
                tvMyIngegra1.setBackground(drawable);
                tvMyIngegra1.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra2.setBackground(drawable);
                tvMyIngegra2.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra4.setBackground(drawable);
                tvMyIngegra4.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra6.setBackground(drawable);
                tvMyIngegra6.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra7.setBackground(drawable);
                tvMyIngegra7.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra8.setBackground(drawable);
                tvMyIngegra8.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));

                break;
            // Option 6, the 2001–3000 range.
            case 5:
                tvMyIngegra6.setBackground(getResources().getDrawable(R.drawable.bg_btn_integral_note));
                tvMyIngegra6.setTextColor(0xffffffff);
                tvMyIngegra1.setBackground(drawable);
                tvMyIngegra1.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra2.setBackground(drawable);
                tvMyIngegra2.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra4.setBackground(drawable);
                tvMyIngegra4.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra5.setBackground(drawable);
                tvMyIngegra5.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra7.setBackground(drawable);
                tvMyIngegra7.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra8.setBackground(drawable);
                tvMyIngegra8.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                break;
            // Option 7, the 3001–5000 range.
            case 6:
                tvMyIngegra7.setBackground(getResources().getDrawable(R.drawable.bg_btn_integral_note));
                tvMyIngegra7.setTextColor(0xffffffff);
                tvMyIngegra1.setBackground(drawable);
                tvMyIngegra1.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra2.setBackground(drawable);
                tvMyIngegra2.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra4.setBackground(drawable);
                tvMyIngegra4.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra5.setBackground(drawable);
                tvMyIngegra5.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra6.setBackground(drawable);
                tvMyIngegra6.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra8.setBackground(drawable);
                tvMyIngegra8.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                break;
            // Option 8, from 5001 with no upper bound value.
            case 7:
                tvMyIngegra8.setBackground(getResources().getDrawable(R.drawable.bg_btn_integral_note));
                tvMyIngegra8.setTextColor(0xffffffff);
                tvMyIngegra1.setBackground(drawable);
                tvMyIngegra1.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra2.setBackground(drawable);
                tvMyIngegra2.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra4.setBackground(drawable);
                tvMyIngegra4.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra5.setBackground(drawable);
                tvMyIngegra5.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra6.setBackground(drawable);
                tvMyIngegra6.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                tvMyIngegra7.setBackground(drawable);
                tvMyIngegra7.setTextColor(getResources().getColorStateList(R.color.tv_ishop_note));
                break;
        }


    }
}
