/*
 * Section entry for GoodType items with a selected flag fixed at construction; headers and the
 * one-argument constructor leave it false.
 */
package com.melmera.teldabex.model;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.h.a.model.GoodType;

public class SelectableItem extends SectionEntity<GoodType> {
    private boolean selected;

    public SelectableItem(GoodType subItem) {
        super(subItem);
    }

    public SelectableItem(GoodType subItem, boolean selected) {
        super(subItem);
        this.selected = selected;
    }

    public SelectableItem(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public boolean isSelected() {
        return selected;
    }
}
