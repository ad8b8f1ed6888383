/*
 * Shows up to nine images from LabelHolder labels in a grid. The size of every cell is chosen from
 * the total number of images. Tapping any cell opens a preview-only PhotoPreview of all the
 * labels, starting at the tapped one. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.melmera.teldabex.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.teldabex.app.libbusiness.common.model.LabelHolder;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.widget.SquareLayout;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

public class ImageGridAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<LabelHolder> images;

    public ImageGridAdapter(Context context, List<LabelHolder> images) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.images = images;
    }

    // Opens the photo preview at the tapped image
    private void previewImages(int position, ArrayList<String> urls) {
        // The cast requires the context to be an Activity. The preview starts with request code
        // 233, so any result comes back to that Activity's onActivityResult.
        PhotoPreview.builder()
                .setPhotos(urls)
                .setCurrentItem(position)
                .setPreviewOnly(true)
                .setShowDeleteButton(false)
                .start((Activity) context, 233);
    }

    @Override
    public int getCount() {
        // Images past the ninth get no cell, but they still appear in the preview, because the URL
        // list is built from the whole list.
        if (images.size() <= 9) {
            return images.size();
        } else {
            return 9;
        }
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final LabelHolder item = (LabelHolder) getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.img_gridview_item, null);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_gridview_img);
            holder.layout = (SquareLayout) convertView.findViewById(R.id.rlSL);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The URL list is rebuilt from all images on every bind. Its size is the full image count,
        // not the capped cell count.
        final ArrayList<String> urls = new ArrayList<>();
        if (images != null) {
            for (LabelHolder labelHolder : images) {
                urls.add(labelHolder.getLabel());
            }
        }

        // A new listener is set on each bind so that a recycled view previews from its current
        // position.
        holder.image.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                previewImages(position, urls);
            }
        });


        ViewGroup.LayoutParams lp = holder.image.getLayoutParams();
        // A single image becomes a square 45% of the screen width, for example 486px on a 1080px
        // screen.
        if (urls.size() == 1) {
            lp.width = lp.height = (int) (MyApplication.screenWidth * 0.45);
            holder.image.setLayoutParams(lp);
            ImageUtils.displayPngWidth(context, item.getLabel(), holder.image, R.drawable.bg_placeholder_circle);
        } else if (urls.size() > 1 && urls.size() < 5) {
            lp.height = (int) (MyApplication.screenWidth * 0.45);
            holder.image.setLayoutParams(lp);
            ImageUtils.displayPngWidth(context, item.getLabel(), holder.image, R.drawable.bg_placeholder_circle);
        } else {
            // With 5 or more images the height is 29% of the screen width (313px on a 1080px
            // screen) and the width is 5dp larger.
            lp.height = (int) (MyApplication.screenWidth * 0.29);
            lp.width = lp.height + CommonUtils.dip2px(context, 5);
            holder.image.setLayoutParams(lp);
            ImageUtils.displayPngWidth(context, item.getLabel(), holder.image, R.drawable.bg_placeholder_circle);

        }
        return convertView;
    }

    /**
     * Holds the views found when a row is first inflated, so recycled rows skip findViewById.
     */
    public class ViewHolder {
        private ImageView image;
        private SquareLayout layout;

    }
}
