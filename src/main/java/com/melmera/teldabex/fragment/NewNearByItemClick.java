/*
 * Item-click listener for a BaseQuickAdapter list that remembers an index fixed at creation. Each
 * click calls the fragment's onClassItemClick with that index first, then the adapter, the clicked
 * view and the clicked position.
 */
package com.melmera.teldabex.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class NewNearByItemClick implements BaseQuickAdapter.OnItemClickListener {
    private final NewNearByFragment fragment;
    /**
     * Fixed for the listener's lifetime; separate from the position the adapter reports on each
     * click.
     */
    private final int index;

    private NewNearByItemClick(NewNearByFragment newNearByFragment, int i) {
        this.fragment = newNearByFragment;
        this.index = i;
    }

    public static BaseQuickAdapter.OnItemClickListener create(NewNearByFragment newNearByFragment, int i) {
        return new NewNearByItemClick(newNearByFragment, i);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.fragment.onClassItemClick(this.index, baseQuickAdapter, view, i);
    }
}
