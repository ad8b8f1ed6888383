/*
 * Turns a list of posts into rows built from a given layout, each showing a picture, a title and
 * text. It holds the list the caller passes in, so the rows follow the changes the caller makes to
 * that list.
 */
package com.melmera.teldabex.activity.health;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.network.api.model.PostModel;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.melmera.teldabex.R;

import java.util.List;

/**
 * Rows of the health news list: picture, title and text of each post. The list is shared with the
 * screen, which adds pages to it.
 */
public class PostListAdapter extends BaseAdapter {

    private final Context context;
    private final Activity activity;
    private final List<PostModel> items;
    /**
     * The row layout must contain the img_hd, title and content views that getView looks up.
     */
    private final int layoutId;

    public PostListAdapter(Context context, Activity activity, List<PostModel> items, int layoutId) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PostModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay fixed when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled in place; all three views are set every time, so no earlier
        // post's values remain.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layoutId, parent, false);
        PostModel post = getItem(position);
        ImageView image = (ImageView) view.findViewById(R.id.img_hd);
        if (TextUtils.isEmpty(post.getImgUrl())) {
            // A post without a picture hides the view, so a recycled row does not keep showing an
            // earlier picture.
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            ImageUtils.display(activity, post.getImgUrl(), image);
        }
        ((TextView) view.findViewById(R.id.title)).setText(post.getTitle());
        ((TextView) view.findViewById(R.id.content)).setText(post.getContent());
        return view;
    }
}
