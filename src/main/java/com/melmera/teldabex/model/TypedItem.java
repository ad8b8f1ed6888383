/*
 * Section entry for PriceEntity items or headers, each carrying a view-type integer set once in
 * the constructor and read through getViewType.
 */
package com.melmera.teldabex.model;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.teldabex.app.libbusiness.common.model.PriceEntity;

public class TypedItem extends SectionEntity<PriceEntity> {
    private int viewType;

    public TypedItem(PriceEntity subItem, int viewType) {
        super(subItem);
        this.viewType = viewType;
    }

    public TypedItem(boolean isHeader, int viewType, String header) {
        super(isHeader, header);
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }
}
