package com.melmera.teldabex.phasetwo.emall.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Keeps the position and list given at creation. It passes them to onGridItemClick on
 * NewEmallIndexFragment, together with the adapter, view and clicked position.
 */
final class EmallIndexItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final NewEmallIndexFragment fragment;
    private final int position;
    private final List list;

    private EmallIndexItemClickListener(NewEmallIndexFragment fragment, int position, List list) {
        this.fragment = fragment;
        this.position = position;
        this.list = list;
    }

    public static BaseQuickAdapter.OnItemClickListener create(NewEmallIndexFragment fragment, int position, List list) {
        return new EmallIndexItemClickListener(fragment, position, list);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int clickedPosition) {
        this.fragment.onGridItemClick(this.position, this.list, adapter, view, clickedPosition);
        return;
    }
}
