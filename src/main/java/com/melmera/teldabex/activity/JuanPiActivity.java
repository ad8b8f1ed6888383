package com.melmera.teldabex.activity;

/**
 * 卷皮商品详情页：与HotelActivity相同的带标题网页，url已带上subchannel（用户id）。
 * The "proId" extra is the goods id taken from the url's last "=" parameter.
 */
public class JuanPiActivity extends HotelActivity {

    /**
     * The goods id, or null when the opener could not cut one out of the url.
     */
    public String getProId() {
        return getIntent().getStringExtra("proId");
    }
}
