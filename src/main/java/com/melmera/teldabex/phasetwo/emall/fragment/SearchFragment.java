/*
 * Shows hot search keywords in a grid and runs a search when one is tapped. initLayout sets up the
 * grid and its adapter. The base fragment later passes the keywords to onMallGetHotKeywords, which
 * fills the adapter. Tapping a keyword searches for its title through mallRequestSearch and then
 * closes the soft keyboard.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.fragment.module.service.BaseSearchFragment;
import com.melmera.teldabex.R;
import com.melmera.teldabex.utils.KeyBoardUtils;

import java.util.List;

public class SearchFragment extends BaseSearchFragment implements AdapterView.OnItemClickListener {

    private GridView mGvKeyword;
    private HotWordAdapter mHotWordAdapter;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phasetwo_emall_search, container, false);
    }

    @Override
    protected void initLayout(View layout) {
        initGridView(layout);
    }

    /**
     * The fragment itself is the click listener, so taps arrive in onItemClick with the grid
     * position.
     */
    private void initGridView(View layout) {
        mGvKeyword = (GridView) layout.findViewById(R.id.gv_hot_keyword);
        mHotWordAdapter = new HotWordAdapter(getActivity(), R.layout.view_textview);
        mGvKeyword.setAdapter(mHotWordAdapter);
        mGvKeyword.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Entity item = (Entity) mHotWordAdapter.getItem(position);
        // A null entry at that position is ignored, so there is no search and the keyboard is not
        // closed.
        if (item != null) {
            mallRequestSearch(item.title);
            KeyBoardUtils.closeKeybord(getActivity());
        }
    }

    @Override
    protected void onMallGetHotKeywords(List<Entity> list) {
        mHotWordAdapter.setDataList(list);
    }

    class HotWordAdapter extends BaseListAdapter {

        public HotWordAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        /**
         * Each grid cell shows only the keyword's title. convert casts every item to Entity first,
         * so the list must hold Entity objects.
         */
        public void bindItem(ViewHolder holder, int position, Entity item) {
            ((TextView) holder.getView(R.id.tv_title)).setText(item.title);
        }

        @Override
        public void convert(ViewHolder holder, int position, Object item) {
            bindItem(holder, position, (Entity) item);
        }
    }
}
