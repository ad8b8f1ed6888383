/*
 * Robolectric checks of the list adapters: how data is replaced, appended and cleared, how many
 * change notices each call sends, how rows are inflated and reused, and how CommonAdapter adds a
 * footer row. Observers registered through countChanges count the notices that each step must
 * send.
 */
package com.teldabex.app.libbusiness.common.adapter;

import android.app.Application;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseListAdapterTest {

    /**
     * Minimal subclass that writes each item's text into text1 of the platform's one-line row
     * layout.
     */
    private static class TextAdapter extends BaseListAdapter<String> {
        TextAdapter(List<String> rows) {
            super(RuntimeEnvironment.getApplication(), rows, android.R.layout.simple_list_item_1);
        }

        @Override
        public void convert(ViewHolder holder, int position, String item) {
            holder.setText(android.R.id.text1, item);
        }
    }

    /**
     * Registers an observer and returns its counter; the one-element array lets the anonymous
     * observer raise a count the test can read afterwards.
     */
    private static int[] countChanges(BaseListAdapter<?> adapter) {
        final int[] changes = {0};
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        return changes;
    }

    @Test
    public void firstPageReplacesAndLaterPagesAppend() {
        // Starting from a null list shows the adapter accepts no initial data.
        TextAdapter adapter = new TextAdapter(null);
        int[] changes = countChanges(adapter);

        adapter.setDataList(new ArrayList<>(Arrays.asList("a", "b")));
        adapter.addDataListAndNotifyDataSetChanged(Arrays.asList("c"));
        assertEquals(Arrays.asList("a", "b", "c"), adapter.getDatas());
        // setDataList and the append each send one notice, giving 2.
        assertEquals(2, changes[0]);

        adapter.clearDataAndNotifyDataSetChanged();
        adapter.setDataList(new ArrayList<>(Arrays.asList("x")));
        assertEquals(1, adapter.getCount());
        assertEquals("x", adapter.getItem(0));
        // Clearing and setting again add two more notices, giving 4.
        assertEquals(4, changes[0]);
    }

    @Test
    public void keepsTheCallersListButClearingLeavesItAlone() {
        List<String> rows = new ArrayList<>(Arrays.asList("a"));
        TextAdapter adapter = new TextAdapter(rows);
        // The adapter holds the caller's list itself, so a row added afterwards is counted.
        rows.add("b");
        assertEquals(2, adapter.getCount());

        // clearData empties only what the adapter shows; the caller's list keeps both rows, as the
        // last assertion checks.
        adapter.clearData();
        assertEquals(0, adapter.getCount());
        assertEquals(Arrays.asList("a", "b"), rows);
    }

    @Test
    public void rowsAreReusedAndBoundToTheirItem() {
        TextAdapter adapter = new TextAdapter(new ArrayList<>(Arrays.asList("first", "second")));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        // With no view to reuse, a row is inflated and bound to the first item.
        View row = adapter.getView(0, null, parent);
        assertEquals("first", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        // Passing the earlier row back makes the adapter rebind that same view instead of
        // inflating a new one.
        View reused = adapter.getView(1, row, parent);
        assertSame(row, reused);
        assertEquals("second", ((TextView) reused.findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void commonAdapterEndsWithAFooterRowBoundWithoutItem() {
        final List<Integer> boundPositions = new ArrayList<>();
        final List<String> boundItems = new ArrayList<>();
        CommonAdapter<String> adapter = new CommonAdapter<String>(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList("a")), android.R.layout.simple_list_item_1) {
            @Override
            public void convert(ViewHolder holder, int position, String item) {
                boundPositions.add(position);
                boundItems.add(item);
            }
        };
        assertEquals(1, adapter.getCount());

        // Setting a footer layout adds one row after the data, so a single item gives a count of
        // 2.
        adapter.setFooterLayout(android.R.layout.simple_list_item_2);
        assertEquals(2, adapter.getCount());
        // The footer row has no item and view type 1, which keeps it apart from the data rows.
        assertNull(adapter.getItem(1));
        assertEquals(1, adapter.getItemViewType(1));
        adapter.getView(1, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        // Only the footer was drawn, and convert still ran for it, at position 1 with a null item.
        assertEquals(Arrays.asList(1), boundPositions);
        assertNull(boundItems.get(0));
    }
}
