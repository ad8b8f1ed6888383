/*
 * Multi-type list item holding a service, a merchant or a text label, depending on which
 * constructor is used. getItemType returns the viewType passed in, and the two fields not filled
 * stay null.
 */
package com.melmera.teldabex.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;

public class MixedItem implements MultiItemEntity {
    private int viewType;


    public CouponEntity service;
    public ImageSpecEntity merchant;
    public String label;

    /**
     * Nothing here checks that viewType matches the field being filled.
     */
    public MixedItem(int viewType, CouponEntity service) {
        this.viewType = viewType;
        this.service = service;
    }

    public MixedItem(int viewType, ImageSpecEntity merchant) {
        this.viewType = viewType;
        this.merchant = merchant;
    }

    public MixedItem(int viewType, String label) {
        this.viewType = viewType;
        this.label = label;
    }

    @Override
    public int getItemType() {
        return viewType;
    }

}
