/*
 * Fills a horizontally scrolling commodity card with an image, a title and a price from a
 * PriceEntity. The layout is inflated once in the constructor, and setCommodity looks up its child
 * views again on every call. A null entity leaves the card as it was. The price is first shown
 * through CommodityUtils.formatPrice, and is replaced by the group price only when both juanpiFlag
 * and tuangouFlag equal 1.
 */
package com.melmera.teldabex.phasetwo.common.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.utils.CommodityUtils;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.R;

public class CommodityItemView2 extends LinearLayout {

	public CommodityItemView2(Context context) {
		super(context);
		inflateLayout(context);
	}
	
	private void inflateLayout(Context context) 
	{
		inflate(context, R.layout.layout_phasetwo_emall_commodity_view_in_horizental_scroll, this);
	}
	
	public void setCommodity(PriceEntity commodity)
	{
		if (commodity != null)
		{
			View tvPinSheng=findViewById(R.id.tvPinSheng);
			ImageView iv = (ImageView) findViewById(R.id.picture);
			TextView nameView = (TextView) findViewById(R.id.name);
			TextView bvView = (TextView) findViewById(R.id.tvBv);
			TextView priceView = (TextView) findViewById(R.id.tv_price);

			// The stored login type defaults to "0" when nothing is saved, so only an explicit "6"
			// enters the branch below. In that branch the bonus-value view is hidden whatever
			// bonusValue holds.
			String loginType= SharePreference.getInfo(getContext(), "loginType", "0");

			if(loginType.equals("6"))
			{
                if(commodity.bonusValue> 0){
                    bvView.setVisibility(View.GONE);
                }else{
                    bvView.setVisibility(View.GONE);
                }
			}

			ImageUtils.display(getContext(), commodity.iconUrl, iv);
			nameView.setText(commodity.title);
	        priceView.setText( CommodityUtils.formatPrice(commodity.price));
			// The null check must come before the comparison with 1 below, because that comparison
			// unboxes the flag. A null flag simply hides the group-buy marker.
			if(null==commodity.juanpiFlag)
			{
				tvPinSheng.setVisibility(View.GONE);
			}
			else
			{
				if(commodity.juanpiFlag==1)
				{
					// group-buy commodities show the group price instead of the regular one
					if(commodity.tuangouFlag==1)
					{
						tvPinSheng.setVisibility(View.VISIBLE);
						priceView.setText(String.format(getContext().getString(R.string.price_format), commodity.tuanPrice));
					}
					else
					{
						tvPinSheng.setVisibility(View.GONE);
					}
				}
				else
				{
					tvPinSheng.setVisibility(View.GONE);
				}
			}
		}
	}
}
