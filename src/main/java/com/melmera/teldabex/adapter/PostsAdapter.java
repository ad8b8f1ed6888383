/*
 * Binds each Tiezi into a posts_item row: an image loaded through ImageUtils.display, followed by
 * the title and content text.
 */
package com.melmera.teldabex.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.h.a.model.Tiezi;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.melmera.teldabex.R;

import java.util.List;

public class PostsAdapter extends BaseQuickAdapter<Tiezi, BaseViewHolder> {
    public PostsAdapter(@Nullable List<Tiezi> data) {
        super(R.layout.posts_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tiezi item) {
        ImageView imageView = helper.getView(R.id.img_hd);
        // This ImageUtils call takes no placeholder argument, unlike the adapter rows that use
        // displayPngWidth.
        ImageUtils.display(mContext,item.getImgUrl(),imageView);
        helper.setText(R.id.title,item.getTitle());
        helper.setText(R.id.content, item.getContent());
    }
}
