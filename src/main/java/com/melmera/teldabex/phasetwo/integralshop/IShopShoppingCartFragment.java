/*
 * Shows the integral-shop cart as a list whose rows switch between a read-only panel and an edit
 * panel, with a styled totals line and a submit button below. The navigation bar's right text
 * flips the adapter's editMode flag and forces a full rebind, and each row reads that flag as it
 * is bound to decide which panel shows. In edit mode, each row's number chooser and delete button
 * call iShopRequestUpdateCount and iShopRequestDeleteCommodity for the item bound to that row.
 * Updated rows and totals come back through onIShopGetCommodities and
 * onIShopGetTotalIntegralAndFee, which rely on initLayout having assigned the adapter and the
 * totals view.
 */
package com.melmera.teldabex.phasetwo.integralshop;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.fragment.module.service.integralshop.BaseIShopShoppingCartFragment;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.common.widget.NumChooserView;

import java.util.List;

public class IShopShoppingCartFragment extends BaseIShopShoppingCartFragment {
    private CartAdapter myAdapter;
    private TextView integralInfo;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shopping_cart, container, false);
    }

    @Override
    protected void initLayout(View rootView) {
        // Declared final because the anonymous click listener below captures it to change its
        // text.
        final NavigationBar navigationBar = (NavigationBar) rootView.findViewById(R.id.simpleTopBar);
        navigationBar.setCenterText(R.string.confirm_order);
        navigationBar.setRightText("编辑");
        navigationBar.setRightTvOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips editMode and swaps the right text between its two labels. The bar starts
                // in non-edit mode, which matches the label set just above.
                if (myAdapter.isEditMode()) {
                    myAdapter.setEditMode(false);
                    navigationBar.setRightText("编辑");
                } else {
                    myAdapter.setEditMode(true);
                    navigationBar.setRightText("完成");
                }
                // Needed because bindCommodity reads editMode only while binding a row; without a
                // rebind, rows already on screen would keep their old panels.
                myAdapter.notifyDataSetChanged();
            }
        });

        ListView listView = (ListView) rootView.findViewById(R.id.list_view);
        // myAdapter is assigned after the toggle listener is installed, which works because that
        // listener only reads it when tapped.
        myAdapter = new CartAdapter(getActivity(), R.layout.integral_shopping_cart_item);
        listView.setAdapter(myAdapter);

        integralInfo = (TextView) rootView.findViewById(R.id.integral_info);

        rootView.findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iShopRequestSubmit();
            }
        });
    }

    @Override
    protected void onIShopGetCommodities(List<CartItem> commodities) {
        myAdapter.setDataList(commodities);
    }

    @Override
    protected void onIShopGetTotalIntegralAndFee(int totalIntegralAmount, int totalFee, float integralAmount) {
        // totalFee is passed as formatStr's second argument, widened to float here and truncated
        // back to int inside formatStr.
        integralInfo.setText(formatStr(totalIntegralAmount, totalFee));
    }

    private class CartAdapter extends BaseListAdapter {
        /**
         * Starts false, so rows first bind in the read-only layout; only setEditMode changes it.
         */
        private boolean editMode = false;

        public CartAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, int position, Object data) {
            CartItem commodity = (CartItem) data;
            bindCommodity(holder, position, commodity);
        }

        public void bindCommodity(ViewHolder holder, int position, final CartItem commodity) {
            // The edit panel is hidden with INVISIBLE, so it still takes layout space, while the
            // read-only panel uses GONE and takes none when hidden.
            holder.getView(R.id.edit_panel).setVisibility(editMode ? View.VISIBLE : View.INVISIBLE);
            holder.getView(R.id.not_edit_panel).setVisibility(editMode ? View.GONE : View.VISIBLE);

            ImageView icon = (ImageView) holder.getView(R.id.commodity_pic);
            ImageUtils.display(getActivity(), commodity.iconUrl, icon);
            TextView name = (TextView) holder.getView(R.id.commodity_name);
            name.setText(commodity.title);
            TextView integral = (TextView) holder.getView(R.id.integral);
            integral.setText(getString(R.string.integral_need_format, String.valueOf(commodity.integral)));
            TextView commodityNum = (TextView) holder.getView(R.id.commodity_num);
            commodityNum.setText("X" + commodity.position);

            NumChooserView numChooserView = (NumChooserView) holder.getView(R.id.num_chooser);
            // Seeds the chooser with commodity.position, the same count the read-only panel shows,
            // together with commodity.quantity.
            numChooserView.setNum(commodity.position, commodity.quantity);
            // Both listeners are set again on every bind so that their closures capture the item
            // this row now shows, since rows are reused as the list scrolls.
            numChooserView.setOnNumChangedListener(new NumChooserView.OnNumChangedListener() {
                @Override
                public void onNumChanged(int num) {
                    iShopRequestUpdateCount(commodity, num);
                }
            });
            holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iShopRequestDeleteCommodity(commodity);
                }
            });
        }

        public void setEditMode(boolean value) {
            editMode = value;
        }

        public boolean isEditMode() {
            return editMode;
        }
    }

    /**
     * Builds prefix + totalAmount + mid + (int) integral + suffix, and the cast truncates, so 12.9
     * becomes 12. For example, 300 and 1200f give the prefix, "300", mid, "1200" and the suffix,
     * and only the two numbers keep the full-length colour.
     */
    private SpannableString formatStr(int totalAmount, float integral) {
        String prefix = "总共需要";
        String mid = "积分" + "  " + "您还剩";
        String suffix = "积分";

        String str = prefix + totalAmount + mid + (int) integral + suffix;
        SpannableString spanStr = new SpannableString(str);

        int len = str.length();
        spanStr.setSpan(new AbsoluteSizeSpan(12, true), 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color._v_blue_topbar_bg_temp));
        spanStr.setSpan(colorSpan, 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_66));
        spanStr.setSpan(colorSpan1, 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_66));
        spanStr.setSpan(colorSpan2, str.indexOf(mid), str.indexOf(mid) + mid.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_66));
        // The suffix text also begins mid, so indexOf would hit the copy inside mid; lastIndexOf
        // reaches the trailing one.
        spanStr.setSpan(colorSpan3, str.lastIndexOf(suffix), str.lastIndexOf(suffix) + suffix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanStr;
    }
}
