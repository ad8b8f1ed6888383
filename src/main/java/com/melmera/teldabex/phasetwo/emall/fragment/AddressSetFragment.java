/*
 * Lets the user pick an area one level at a time. The content list shows the current level, and
 * each click appends the choice to mTopAddrLists, adds a header row for it and requests the next
 * level with mallRequestAddressSet. onMallGetAddressSet replaces the list and records whether that
 * level is the last. A click on a last-level item goes to the editor page with the clicked id and
 * the joined titles of the path.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseAddressSetFragment;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.melmera.teldabex.R;

import java.util.ArrayList;
import java.util.List;

public class AddressSetFragment extends BaseAddressSetFragment implements AdapterView.OnItemClickListener {

    /**
     * Vertical strip of header rows, one per chosen level; it is never cleared here.
     */
    private LinearLayout mTopListView;
    /**
     * Entities picked so far, in order from the top level down.
     */
    private List<Entity> mTopAddrLists = new ArrayList<>();

    private List<Entity> mContentAddrLists = new ArrayList<>();
    private ListView mContentListView;
    private AreaListAdapter mContentAdapter;
    /**
     * Set by the latest onMallGetAddressSet, so it describes the level now shown.
     */
    private boolean mIsEnd;

    private String getStrAddr(List<Entity> addrList) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Entity entity : addrList) {
            // Titles are joined without separators; for example, levels titled A, B and C give
            // "ABC".
            stringBuilder.append(entity.title);
        }
        return new String(stringBuilder);
    }

    private void init(View mContentView) {
        mTopListView = (LinearLayout) mContentView.findViewById(R.id.lv_top);
        mContentListView = (ListView) mContentView.findViewById(R.id.lv_content);

        mContentAdapter = new AreaListAdapter(getActivity(), R.layout.layout_phasetwo_emall_addr_select_item);
        mContentListView.setAdapter(mContentAdapter);
        mContentListView.setOnItemClickListener(this);
    }

    private void setBackgroudColor(View inflateView, Entity entity) {
        //设置背景色
        if (mTopAddrLists.size() == 1) {
            inflateView.setBackgroundColor(Color.parseColor("#D5D5D5"));
        } else if (mTopAddrLists.size() == 2) {
            inflateView.setBackgroundColor(Color.parseColor("#E5E5E5"));
        } else if (mTopAddrLists.size() == 3) {
            inflateView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        }
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phasetwo_emall_addr_select, container, false);
    }

    @Override
    protected void onMallGetAddressSet(List<Entity> addressList, boolean isEnd) {
        mContentAdapter.setDataList(addressList);
        this.mIsEnd = isEnd;
    }

    @Override
    protected void initLayout(View mContentView) {
        init(mContentView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

        final Entity entity = (Entity) parent.getItemAtPosition(position);
        // Header rows get no listener, so only clicks in the content list act.
        if (parent == mContentListView) {
            mTopAddrLists.add(entity);
            if (mIsEnd) {
                // The final pick is already in the path, so the passed string includes it; the two
                // null arguments are left empty.
                mallGotoAddressEditorPage(entity.entityId, getStrAddr(mTopAddrLists), null, null);
            } else {
                View inflateView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_phasetwo_emall_addr_select_item, null, false);
                final TextView addr = (TextView) inflateView.findViewById(R.id.tv_addr);
                setBackgroudColor(inflateView, entity);
                // onItemClick runs on the UI thread, where runOnUiThread runs the task at once.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addr.setText(entity.title);
                    }
                });
                mTopListView.addView(inflateView);
                mTopListView.invalidate();
                // The new path size is passed as the level being asked for, for example 1 after
                // the first pick.
                mallRequestAddressSet(entity.entityId, mTopAddrLists.size());
            }
        }
    }

    class AreaListAdapter extends BaseListAdapter {

        public AreaListAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        public void bindItem(ViewHolder viewHolder, int position, Entity entity) {
            TextView name = (TextView) viewHolder.getView(R.id.tv_addr);
            name.setText(entity.title);
        }

        @Override
        public void convert(ViewHolder viewHolder, int position, Object item) {
            bindItem(viewHolder, position, (Entity) item);
        }
    }
}
