/*
 * Shows priced products in a two-column grid whose pages come from the base fragment through
 * onYungoubiZhuanquList. Page 0 builds a new adapter over the shared list; later pages append to
 * that list, or show a toast when they bring nothing. ProductAdapter binds each PriceEntity: it
 * picks the mobile or regular price, shows whole-number amounts without decimals, and shows or
 * relabels the payment fields according to proType.
 */
package com.melmera.teldabex.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseYungoubizhuanquFragment;
import com.teldabex.app.libbusiness.common.utils.CommodityUtils;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.widget.advert.AdvertGridView;
import com.teldabex.app.libbusiness.common.widget.advert.PriceView;
import com.melmera.teldabex.R;

import java.util.ArrayList;
import java.util.List;

public class YungoubizhuanquFragment extends BaseYungoubizhuanquFragment {
    private ProductAdapter adapter;
    private List<PriceEntity> list = new ArrayList<>();

    private AdvertGridView gridView;

    @Override
    protected void initLayout(View view) {
        gridView = (AdvertGridView) view.findViewById(R.id.gridView);
        gridView.setNumColumns(2);
        gridView.setShowDivider(false);

    }

    @Override
    protected void onYungoubiZhuanquList(List<PriceEntity> data, int page) {
        // Page 0 clears and refills the list and sets a fresh adapter each time, so a refresh
        // drops every page loaded before it.
        if (page == 0) {
            adapter = new ProductAdapter(getActivity(), R.layout.layout_jingxuanzhuanqu_item);
            list.clear();
            list.addAll(data);
            adapter.setDataList(list);
            gridView.setAdapter(adapter);
        } else {
              // Later pages reuse the adapter made for page 0, so page 0 must arrive first; an
              // empty or null page leaves the list unchanged and shows the "no more data" toast.
              if (null!=data&&data.size()>0){
                  list.addAll(data);
                  adapter.notifyDataSetChanged();
              }else {
                  showToast(getString(R.string.there_is_no_more_data));
              }

        }

        // The listener is set again on every delivery; it reads the shared list, so a position
        // maps to the current contents.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mallGotoDetailPage(list.get(position).entityId, true);
            }
        });
    }

    class ProductAdapter extends BaseListAdapter {

        ProductAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, int position, Object entity) {
            PriceEntity price = (PriceEntity) entity;
            bindProduct(holder, position, price);
        }

        public void bindProduct(ViewHolder holder, int position, PriceEntity data) {
            if (data != null) {
                ImageView picture = (ImageView) holder.getView(R.id.picture);
                TextView originalPrice = (TextView) holder.getView(R.id.originalPrice);
                ImageUtils.displayPngWidth(YungoubizhuanquFragment.this.getContext(), data.iconUrl, picture);

                TextView name = (TextView) holder.getView(R.id.name);
                name.setVisibility(TextUtils.isEmpty(data.title) ? View.GONE : View.VISIBLE);
                name.setText(data.title);

                PriceView priceView = (PriceView) holder.getView(R.id.price);

                priceView.setTextColor(getResources().getColor(R.color.text_price_member));


                // The mobile price is shown when hasMobilePrice is set, otherwise the regular
                // price.
                priceView.setPrice(data.hasMobilePrice ? data.mobilePrice : data.price);

                // The original price is written only when goodsPrice is above 0. Otherwise the
                // view is cleared.
                if (0.0f <data.goodsPrice) {
                    // The single space set here comes before the formatted old price that append
                    // adds.
                    originalPrice.setText(" ");
                    originalPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    originalPrice.append(CommodityUtils.oldPriceFFormat(YungoubizhuanquFragment.this.getContext().getString(R.string.price_format, data.goodsPrice)));
                } else {
                    originalPrice.setText("");
                }

                TextView tvCXBValue = (TextView) holder.getView(R.id.tvCXBValue);
                TextView tvGWJFVal = (TextView) holder.getView(R.id.tvGWJFVal);
                TextView tvCash = (TextView) holder.getView(R.id.tvCash);
                // An amount with no fractional part is shown without decimals: 12.0 shows "12",
                // 12.5 shows "12.5".
                if ( (data.needYgb - (int)data.needYgb )==0)
                    tvCXBValue.setText("重消 " + (int)data.needYgb);
                else tvCXBValue.setText("重消 " + data.needYgb);
                if  ( ( data.needIntegral -  (int) data.needIntegral)==0)
                    tvGWJFVal.setText(""+(int)data.needIntegral);
                else tvGWJFVal.setText(""+data.needIntegral);
                // The cash amount always has two decimals: 3.5 shows " + 3.50元".
                tvCash.setText(" + " + String.format("%1$.2f", data.needMoney) + "元");

                // proType 1 hides the cash field and replaces the integral text with a fixed
                // label, overwriting the value set above.
                if (data.proType == 1) {
                    tvCXBValue.setVisibility(View.VISIBLE);

                    tvGWJFVal.setVisibility(View.VISIBLE);
                    tvCash.setVisibility(View.GONE);

                    tvGWJFVal.setTextColor(getResources().getColor(R.color.text));
                    tvGWJFVal.setText("只支持重消支付");
                    setDrawableTop(tvGWJFVal);
                } else if (data.proType == 2) {
                    tvGWJFVal.setVisibility(View.VISIBLE);
                    tvCXBValue.setVisibility(View.VISIBLE);
                    tvCash.setVisibility(View.VISIBLE);
                    tvCXBValue.setTextColor(getResources().getColor(R.color.text));
                    tvCXBValue.setText("只支持购物积分支付");
                    tvCXBValue.setBackground(null);
                } else{
                    tvGWJFVal.setVisibility(View.VISIBLE);
                    tvCash.setVisibility(View.VISIBLE);
                    tvCXBValue.setVisibility(View.VISIBLE);
                }

            }
        }
    }
}
