/*
 * Mirrors an adapter as the child views of a vertical layout. setAdapter swaps the data observer
 * and calls bindView, which removes every child and asks the adapter for a fresh view per item. A
 * tap on a row goes to the item click listener with the row, its adapter item cast to T and its
 * index, unless the adapter already gave the row a click listener.
 */
package com.melmera.teldabex.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout that shows every row of an adapter, for short lists inside a scrolling
 * page. Rows are rebuilt on setAdapter, on bindView and whenever the adapter's data changes.
 */
public class LinearLayoutForListView<T> extends LinearLayout {

    public interface OnItemClickListener<T> {
        void onItemClicked(View view, T item, int index);
    }

    private Adapter adapter;
    private OnItemClickListener<T> onItemClickListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            bindView();
        }

        @Override
        public void onInvalidated() {
            bindView();
        }
    };

    public LinearLayoutForListView(Context context) {
        this(context, null);
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        // Unregistering from the previous adapter stops its changes from rebuilding this layout.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        bindView();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    /** Rebuilds the rows from the adapter. */
    public void bindView() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // Captures the index for this row's click listener.
            final int index = i;
            final View row = adapter.getView(i, null, this);
            if (row.hasOnClickListeners()) {
                // The adapter handles taps on this row itself.
                addView(row);
                continue;
            }
            // The listener is read at tap time, so one set after binding still receives taps; with
            // none set, a tap does nothing.
            row.setOnClickListener(new OnClickListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The getItem result is cast to T unchecked, so the adapter's items are
                        // expected to be of the listener's type.
                        onItemClickListener.onItemClicked(row, (T) adapter.getItem(index), index);
                    }
                }
            });
            addView(row);
        }
    }
}
