/*
 * Lets the user pick one of two payment options, each a checkbox row, with amounts summed from a
 * list of ProductEntity. setOrderFormEntity passes a non-empty list to setData, which wires the
 * rows, totals the products, then either shows a balance panel when the stored loginType is "6" or
 * reports the integral totals at once. Checking one box unchecks the other and notifies
 * OrderCommodityView's static listener and the PayCheckedListener. setOnCheckedListener must come
 * before setOrderFormEntity, since the initial reports are made inside setData.
 */
package com.melmera.teldabex.phasetwo.common.widget;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.model.ProductEntity;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.R;

import java.util.List;

public class PayView extends LinearLayout {

    public interface PayCheckedListener {
        void onGwjfChecked(float total, String type, float total_price, boolean postage, float gwjfDeduction);

        void onCxbChecked(float total, String type, float total_price, boolean postage);
    }

    private CheckBox cxbCheckBox;

    private CheckBox gwjfCheckBox;

    private PayCheckedListener checkedListener;

    private LinearLayout cxbContainer;
    /**
     * Of these, cxbTotal, gwjfPrice, gwjfTotal and gwjfDeduction are sums over the products;
     * cxbPrice, both balances, showPay and both types keep the last product's value.
     */
    float cxbTotal = 0.0f;
    float cxbPrice = 0.0f;
    float gwjfTotal = 0.0f;
    float gwjfDeduction = 0.0f;
    float gwjfPrice = 0.0f;
    float cxbBalance = 0.0f;
    float gwjfBalance = 0.0f;
    Integer cxbType = 0;
    Integer gwjfType = 0;
    boolean showPay;

    public PayView(Context context) {
        super(context);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        inflate(context, R.layout.pay_view_in_order, this);
    }

    public void setOnCheckedListener(PayCheckedListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    /**
     * Reached only with a non-empty list. The summed totals are reset at the start of each call.
     */
    private void setData(List<ProductEntity> spuSimples) {

        cxbContainer = (LinearLayout) findViewById(R.id.llCXBPAY);
        cxbCheckBox = (CheckBox) findViewById(R.id.cb_cxb);
        gwjfCheckBox = (CheckBox) findViewById(R.id.cb_gwjf);

        final RelativeLayout gwjfContainer = (RelativeLayout) findViewById(R.id.RlGwjfs);
        // Shadows the field: in this method plain cxbContainer is this RelativeLayout row, and the
        // outer LinearLayout is reached through this.cxbContainer.
        final RelativeLayout cxbContainer = (RelativeLayout) findViewById(R.id.RlCxbs);
        cxbCheckBox = (CheckBox) findViewById(R.id.cb_cxb);
        gwjfCheckBox = (CheckBox) findViewById(R.id.cb_gwjf);
        final TextView tvGwjfCount = (TextView) findViewById(R.id.tvGwjfCount);
        final TextView tvCxbCount = (TextView) findViewById(R.id.tvCxbCount);

        // Tapping a row only ever checks its box; a box already checked does not change state, so
        // no change callback fires.
        gwjfContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gwjfCheckBox.setChecked(true);
            }
        });

        cxbContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cxbCheckBox.setChecked(true);
            }
        });

        cxbTotal = 0.0f;
        gwjfPrice = 0.0f;
        gwjfTotal = 0.0f;
        gwjfDeduction = 0.0f;
        // Example: two products with needYgb 10 and 5 and discount 100 then 80 give cxbTotal 15
        // and cxbBalance 80.
        for (ProductEntity spuSimple : spuSimples) {
            // 重消
            cxbTotal += spuSimple.needYgb;
            cxbPrice = spuSimple.allGoodsFree;

            // 购物
            gwjfPrice += spuSimple.needMoney;
            gwjfTotal += spuSimple.needIntegral;
            gwjfDeduction += spuSimple.freeShipAmount;

            cxbBalance = spuSimple.discount;
            showPay = spuSimple.featured;
            gwjfBalance = spuSimple.weight;

            cxbType = spuSimple.proType;
            // ygbType
            gwjfType = spuSimple.ygbType;
        }

        // 重消点击
        cxbCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setChildrenAlpha(PayView.this.cxbContainer, 1.3f);
                // Only a check reacts; the setChecked(false) on the other box fires that box's
                // listener with isChecked false, which it ignores, so the pair does not loop.
                if (buttonView == cxbCheckBox && isChecked) {
                    gwjfCheckBox.setChecked(false);
                    OrderCommodityView.getOnPayCheckedListener().onCxbSelected();
                    if (checkedListener != null) {
                        checkedListener.onCxbChecked(cxbTotal, "重消", cxbPrice, false);
                    }
                }

            }
        });

        // 购物积分点击
        gwjfCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView == gwjfCheckBox && isChecked) {
                    cxbCheckBox.setChecked(false);
                    OrderCommodityView.getOnPayCheckedListener().onGwjfSelected();
                    if (checkedListener != null) {
                        float t = cxbPrice + gwjfPrice;
                        // gwjfTotal is cut to an int before being passed, e.g. 12.7 becomes 12;
                        // the price is the last product's allGoodsFree plus the summed needMoney,
                        // e.g. 5 + 30 = 35.
                        checkedListener.onGwjfChecked((int) gwjfTotal, "购物积分", t, false, gwjfDeduction);
                    }
                }

            }
        });

        this.cxbContainer.setVisibility(View.GONE);
        // Stored login type with default "0"; only "6" takes the balance-panel branch.
        String loginType = SharePreference.getInfo(getContext(), "loginType", "0");
        if (loginType.equals("6")) {
            if (showPay) {
                float tCx = cxbBalance - cxbTotal;
                // Shows the shortfall when the balance does not cover the total, else the total:
                // with total 80, balance 50 gives 30, balance 100 gives 80, balance 80 gives 0.
                float cx = tCx <= 0 ? Math.abs(tCx) : cxbTotal;

                float tGw = gwjfBalance - gwjfTotal;
                float gw = tGw <= 0 ? Math.abs(tGw) : gwjfTotal;

                String strCx = "<font color=\"" + "#b8b8b8" + "\">" + "余额为" + "</font>&nbsp;<font color=\"" + "#ff5c44" + "\">" + cxbBalance + "</font>"
                        + " <font color=\"" + "#b8b8b8" + "\">" + "需要支付" + "</font>&nbsp;<font color=\"" + "#ff5c44" + "\">" + cx + "</font>";

                // The integral figures are cast to int here, so their fractions are dropped in
                // this text but not in strCx.
                String strGw = "<font color=\"" + "#b8b8b8" + "\">" + "余额为" + "</font>&nbsp;<font color=\"" + "#ff5c44" + "\">" + (int) gwjfBalance + "</font>"
                        + " <font color=\"" + "#b8b8b8" + "\">" + "需要支付" + "</font>&nbsp;<font color=\"" + "#ff5c44" + "\">" + (int) gw + "</font>";

                tvCxbCount.setText(Html.fromHtml(strCx));
                tvGwjfCount.setText(Html.fromHtml(strGw));

                // True only when both balances are at most zero and both totals exceed them, e.g.
                // balances 0 with totals 10 and 20; then nothing is disabled and no reset is
                // reported.
                boolean isAlfa = (cxbBalance <= 0 && gwjfBalance <= 0) && cxbTotal > cxbBalance && gwjfTotal > gwjfBalance;

                if (!isAlfa) {

                    // Disabled when its balance is missing or short, or the last product's proType
                    // is neither 1 nor 3; e.g. balance 100, total 80, type 2 disables it.
                    if (cxbBalance <= 0 || cxbBalance < cxbTotal || (cxbType != 1 && cxbType != 3)) {
                        setChildrenAlpha(cxbContainer, 0.3f);
                        cxbContainer.setEnabled(false);
                        cxbCheckBox.setChecked(false);
                        cxbCheckBox.setEnabled(false);
                    }

                    // Gated by the same cxbType, allowing 2 or 3, so type 3 leaves both options
                    // usable; failing this also disables the outer panel.
                    if (gwjfBalance <= 0 || gwjfBalance < gwjfTotal || (cxbType != 2 && cxbType != 3)) {
                        setChildrenAlpha(gwjfContainer, 0.3f);
                        gwjfCheckBox.setEnabled(false);
                        gwjfCheckBox.setChecked(false);
                        gwjfContainer.setEnabled(false);
                        this.cxbContainer.setEnabled(false);
                    }

                    float ex = 0.0f;

                    if (cxbType == 2 || cxbType == 3) {
                        ex = gwjfPrice + gwjfTotal;

                    } else if (cxbType == 1) {
                        ex = cxbTotal;

                    }

                    if (checkedListener != null) {
                        // Reports zero amounts with an empty type before any choice is made.
                        checkedListener.onCxbChecked(0.0f, "", 0.0f, false);
                    }
                }
                this.cxbContainer.setVisibility(View.VISIBLE);

            } else {
                this.cxbContainer.setVisibility(View.GONE);
            }

        } else {
            // Outside login type "6" the panel stays GONE, and the integral totals are reported
            // once if the last product is featured or any integral is needed.
            if (showPay || gwjfTotal > 0) {
                if (checkedListener != null) {
                    float t = cxbPrice + gwjfPrice;
                    checkedListener.onGwjfChecked((int)gwjfTotal, "积分", t, false, gwjfDeduction);
                }

                if (gwjfType == 1) {
                } else if (gwjfType == 2) {
                }
            }
        }
    }

    public void setChildrenAlpha(ViewGroup viewgroup, float alpha) {
        // Sets alpha on direct children only; nested views keep their own.
        for (int i = 0, size2 = viewgroup.getChildCount(); i < size2; i++) {
            viewgroup.getChildAt(i).setAlpha(alpha);
        }
    }

    public void setOrderFormEntity(List<ProductEntity> spuSimples) {
        // A null or empty list changes nothing, leaving earlier totals and listeners in place.
        if (spuSimples != null && spuSimples.size() > 0) {
            setData(spuSimples);
        }
    }

    public void setTotalPrice(float total) {
        TextView totalPrice = (TextView) findViewById(R.id.total_price);
        totalPrice.setText(String.format(getContext().getString(R.string.price_format), total));
    }
}
