/*
 * Cart row that fills image, title, description, price, count, an integral toggle label and a
 * price line from a CartItem. Both bind methods choose the price line's layout from the stored
 * loginType preference. Type "6" shows it for limited items, with stockLevel or, in jxzq mode,
 * payTypeFlag deciding which parts appear; other types show it when the item is limited or width
 * is positive. init saves the tv_chongxiaobi label's original colors and background so a bind can
 * restore them after the stockLevel 2 case cleared them on a reused view. The two setters bind
 * with no listener.
 */
package com.melmera.teldabex.phasetwo.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.R;

public class SimpleCommodityItemView extends LinearLayout {

    /**
     * Original text colors and background of tv_chongxiaobi, captured once in init and reapplied
     * on each limited bind under login type "6".
     */
    private ColorStateList chongxiaobiColors;
    private Drawable chongxiaobiBackground;

    public SimpleCommodityItemView(Context context) {
        super(context);
        init(context);
    }

    public SimpleCommodityItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SimpleCommodityItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.simple_commodity_layout, this);
        TextView chongxiaobi = (TextView) findViewById(R.id.tv_chongxiaobi);
        chongxiaobiColors = chongxiaobi.getTextColors();
        chongxiaobiBackground = chongxiaobi.getBackground();
    }

    /**
     * Binds with the login type "6" price line that puts the plus sign after tvjxval, and with
     * stockLevel alone deciding the special cases.
     */
    public void bindCommodity(final CartItem item, final OnIntegralToggleListener listener) {
        // Flips the label's selected state and reports the new value. Each bind starts the label
        // unselected, as for a new view.
        findViewById(R.id.tv_integral_des).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean pre = v.isSelected();
                v.setSelected(!pre);
                if (listener != null) {
                    listener.onIntegralToggle(item.entityId, !pre);
                }
            }
        });

        LinearLayout llCN = (LinearLayout) findViewById(R.id.llCN);
        TextView tvjxval = (TextView) findViewById(R.id.tvjxval);
        TextView tv_chongxiaobi = (TextView) findViewById(R.id.tv_chongxiaobi);
        TextView tvjxval2 = (TextView) findViewById(R.id.tvjxval2);

        // Read again on every bind with default "0"; only the exact string "6" takes the first
        // branch.
        String loginType = SharePreference.getInfo(getContext(), "loginType", "0");

        if (loginType.equals("6")) {
            if (item.limited) {

                tv_chongxiaobi.setText("重消 " + item.depth);
                tv_chongxiaobi.setTextColor(chongxiaobiColors);
                tv_chongxiaobi.setBackground(chongxiaobiBackground);

                llCN.setVisibility(View.VISIBLE);
                tvjxval.setVisibility(View.VISIBLE);
                // The cast truncates: width 12.7 shows as "12 + ", followed by the height with the
                // yuan suffix in tvjxval2.
                tvjxval.setText((int) item.width + " + ");
                tvjxval2.setText(item.height + "元");

                // These visibility changes are not undone by the other paths, so a reused view
                // keeps them.
                if (item.stockLevel == 1) {
                    tv_chongxiaobi.setVisibility(View.VISIBLE);
                    tvjxval.setVisibility(View.GONE);
                    tvjxval2.setVisibility(View.VISIBLE);
                    tvjxval2.setText("只支持重消支付");
                } else if (item.stockLevel == 2) {
                    tv_chongxiaobi.setVisibility(View.VISIBLE);
                    tv_chongxiaobi.setTextColor(getResources().getColor(R.color.text));
                    tv_chongxiaobi.setText("只支持购物积分支付");
                    tv_chongxiaobi.setBackground(null);
                }

            } else {
                // GONE collapses the price line for non-limited items, whereas the other login
                // types use INVISIBLE, which keeps its space.
                llCN.setVisibility(View.GONE);
            }
        } else {
            // E.g. an item that is not limited with width 0 keeps an empty gap; width 3 shows "3"
            // and " + " with the height in yuan even when not limited.
            if (item.limited || item.width > 0) {
                tvjxval.setText("" + (int) item.width);

                tvjxval2.setText(" + " + item.height + "元");

                llCN.setVisibility(View.VISIBLE);
                tvjxval.setVisibility(View.VISIBLE);
                tvjxval2.setVisibility(View.VISIBLE);
                // The label is never shown for these login types.
                tv_chongxiaobi.setVisibility(View.GONE);
            } else {
                llCN.setVisibility(View.INVISIBLE);
            }

        }

        ImageView iconView = (ImageView) findViewById(R.id.iv_icon);
        ImageUtils.displayPngWidth(getContext(), item.iconUrl, iconView);

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(item.title);
        TextView des = ((TextView) findViewById(R.id.description));
        // A null or empty description clears the text.
        if (item.description != null && !item.description.equals("")) {
            des.setText(item.description);
        } else {
            des.setText("");
        }
        TextView price = (TextView) findViewById(R.id.price);
        price.setText(String.format(getContext().getString(R.string.price_format), item.price));
        TextView num = (TextView) findViewById(R.id.num);
        // item.position is passed as the count string, e.g. position 2 fills the format with "2".
        num.setText(String.format(getContext().getString(R.string.commodity_count_format), item.position + ""));

        TextView integralDesView = (TextView) findViewById(R.id.tv_integral_des);
        integralDesView.setText(String.format(getContext().getString(R.string.integral_price_format),
            item.integralPrice + "", item.integral + ""));
        // Shown only when the item has exchange integral; the text fills integralPrice and
        // integral into the resource format.
        integralDesView.setVisibility(item.hasExchangeIntegral ? VISIBLE : GONE);
        integralDesView.setSelected(false);
    }

    /**
     * Same bind as bindCommodity except in the price line: for login type "6" the plus sign goes
     * into tvjxval2, jxzqMode swaps the stockLevel rules for payTypeFlag rules, and non-limited
     * items leave an INVISIBLE gap instead of GONE. Other login types hide the label with
     * INVISIBLE.
     */
    public void bindCommodityWithMode(boolean jxzqMode, final CartItem item, final OnIntegralToggleListener listener) {
        findViewById(R.id.tv_integral_des).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean pre = v.isSelected();
                v.setSelected(!pre);
                if (listener != null) {
                    listener.onIntegralToggle(item.entityId, !pre);
                }
            }
        });

        LinearLayout llCN = (LinearLayout) findViewById(R.id.llCN);
        TextView tvjxval = (TextView) findViewById(R.id.tvjxval);
        TextView tv_chongxiaobi = (TextView) findViewById(R.id.tv_chongxiaobi);
        TextView tvjxval2 = (TextView) findViewById(R.id.tvjxval2);

        String loginType = SharePreference.getInfo(getContext(), "loginType", "0");

        if (loginType.equals("6")) {
            if (item.limited) {

                tv_chongxiaobi.setText("重消 " + item.depth);
                tv_chongxiaobi.setTextColor(chongxiaobiColors);
                tv_chongxiaobi.setBackground(chongxiaobiBackground);

                llCN.setVisibility(View.VISIBLE);
                tvjxval.setVisibility(View.VISIBLE);
                // Unlike bindCommodity, no trailing plus here; width 12.7 gives "12" and tvjxval2
                // gets " + " and the height in yuan.
                tvjxval.setText((int) item.width + "");
                tvjxval2.setText(" + " + item.height + "元");
                // Outside jxzq mode the stockLevel handling matches bindCommodity.
                if (!jxzqMode) {
                    if (item.stockLevel == 1) {
                        tv_chongxiaobi.setVisibility(View.VISIBLE);
                        tvjxval.setVisibility(View.GONE);
                        tvjxval2.setVisibility(View.VISIBLE);
                        tvjxval2.setText("只支持重消支付");
                    } else if (item.stockLevel == 2) {
                        tv_chongxiaobi.setVisibility(View.VISIBLE);
                        tv_chongxiaobi.setTextColor(getResources().getColor(R.color.text));
                        tv_chongxiaobi.setText("只支持购物积分支付");
                        tv_chongxiaobi.setBackground(null);
                    }
                } else {
                    // payTypeFlag 1 shows only the label, 2 shows only the numbers; any other
                    // value leaves tvjxval visible and the other two as they were from an earlier
                    // bind.
                    if (item.payTypeFlag == 1) {
                        tv_chongxiaobi.setVisibility(View.VISIBLE);
                        tvjxval.setVisibility(View.GONE);
                        tvjxval2.setVisibility(View.GONE);
                    } else if (item.payTypeFlag == 2) {
                        tv_chongxiaobi.setVisibility(View.GONE);
                        tvjxval.setVisibility(View.VISIBLE);
                        tvjxval2.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                llCN.setVisibility(View.INVISIBLE);
            }
        } else {
            if (item.limited || item.width > 0) {
                tvjxval.setText("" + (int) item.width);

                tvjxval2.setText(" + " + item.height + "元");

                llCN.setVisibility(View.VISIBLE);
                tvjxval.setVisibility(View.VISIBLE);
                tvjxval2.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the label's space in the row, unlike GONE in bindCommodity.
                tv_chongxiaobi.setVisibility(View.INVISIBLE);
            } else {
                llCN.setVisibility(View.INVISIBLE);
            }

        }

        ImageView iconView = (ImageView) findViewById(R.id.iv_icon);
        ImageUtils.displayPngWidth(getContext(), item.iconUrl, iconView);

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(item.title);
        TextView des = ((TextView) findViewById(R.id.description));
        if (item.description != null && !item.description.equals("")) {
            des.setText(item.description);
        } else {
            des.setText("");
        }
        TextView price = (TextView) findViewById(R.id.price);
        price.setText(String.format(getContext().getString(R.string.price_format), item.price));
        TextView num = (TextView) findViewById(R.id.num);
        num.setText(String.format(getContext().getString(R.string.commodity_count_format), item.position + ""));

        TextView integralDesView = (TextView) findViewById(R.id.tv_integral_des);
        integralDesView.setText(String.format(getContext().getString(R.string.integral_price_format),
                item.integralPrice + "", item.integral + ""));
        integralDesView.setVisibility(item.hasExchangeIntegral ? VISIBLE : GONE);
        integralDesView.setSelected(false);
    }

    /**
     * No listener, so clicking the integral label still flips its selected state but reports
     * nothing.
     */
    public void setCommodityEntity(CartItem item) {
        bindCommodity(item, null);
    }

    /**
     * Always uses jxzq mode and no listener.
     */
    public void setCommodityJxzqEntity(CartItem item) {
        bindCommodityWithMode(true, item, null);
    }

    public interface OnIntegralToggleListener {
        /**
         * Receives the item's entityId and the label's new selected state.
         */
        void onIntegralToggle(Long cartItemId, boolean usable);
    }

}
