/*
 * Shows a grid of photo thumbnails with optional titles. initLayout builds the grid and its
 * adapter, so it must run before onSrvGetPhotos, which gives the adapter its data and rebuilds the
 * photos list of URLs in the same order. Tapping a thumbnail passes that URL list and the cell's
 * position to OnPicClickListener, so grid index n matches list index n.
 */
package com.teldabex.app.libbusiness.common.fragment.simple;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.model.Attribute;
import com.teldabex.app.libbusiness.common.fragment.module.service.BaseSrvEnvPhotoFragment;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.utils.ListUtils;
import com.teldabex.app.libbusiness.common.utils.OnPicClickListener;
import com.teldabex.app.libbusiness.common.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class SimpleEnvPicFragment extends BaseSrvEnvPhotoFragment {
    private GridAdapter mGridAdapter;
    private GridView mGridView;
    /**
     * Final and refilled in place, so every click listener receives this same list object.
     */
    private final ArrayList<String> photos = new ArrayList();

    class GridAdapter extends BaseListAdapter {
        public GridAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        public void convert(ViewHolder helper, int position, Object item) {
            bindView(helper, position, (Attribute) item);
        }

        public void bindView(ViewHolder helper, int position, Attribute item) {
            ImageView imgView = (ImageView) helper.getView(R.id.iv_photo);
            TextView tv = (TextView) helper.getView(R.id.tv_title);
            ImageUtils.display(SimpleEnvPicFragment.this.getActivity(), item.url, imgView, "_90x90");
            // 4 is View.INVISIBLE and 0 is View.VISIBLE, so an empty title still keeps its space
            // and the cells stay aligned.
            tv.setVisibility(TextUtils.isEmpty(item.title) ? 4 : 0);
            tv.setText(item.title);
            imgView.setOnClickListener(new OnPicClickListener(SimpleEnvPicFragment.this.getActivity(), SimpleEnvPicFragment.this.photos, position));
        }
    }

    protected void initLayout(View root) {
        initViews(root);
    }

    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phasetwo_merchants_env_pic, container, false);
    }

    private void initViews(View root) {
        this.mGridView = (GridView) root.findViewById(R.id.grid_view);
        this.mGridAdapter = new GridAdapter(getActivity(), R.layout.layout_phasetwo_merchants_env_pic_grid_item);
        this.mGridView.setAdapter(this.mGridAdapter);
        // When the adapter has no items, the grid shows this empty view in its place.
        this.mGridView.setEmptyView(EmptyView.newEmptyView(getActivity(), this.mGridView));
    }

    protected void onSrvGetPhotos(List<Attribute> attributes) {
        this.mGridAdapter.setDataList(attributes);
        // Cleared before refilling so URLs from an earlier call do not remain; a null or empty
        // list leaves it empty.
        this.photos.clear();
        if (!ListUtils.isEmptyList(attributes)) {
            for (Attribute attribute : attributes) {
                this.photos.add(attribute.url);
            }
        }
    }
}
