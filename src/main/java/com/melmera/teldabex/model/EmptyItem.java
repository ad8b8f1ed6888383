/*
 * Section entry for a FeedItem list, built either from a FeedItem or as a header with title text.
 */
package com.melmera.teldabex.model;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.teldabex.app.libbusiness.common.model.FeedItem;

public class EmptyItem extends SectionEntity<FeedItem> {
    public EmptyItem(FeedItem item) {
        super(item);
    }

    public EmptyItem(boolean isHeader, String header) {
        super(isHeader, header);
    }
}
