/*
 * Turns a tap in the examination index into the examination activity. It looks the item up through
 * the index layout and passes its id as the type extra.
 */
package com.melmera.teldabex.phasetwo.physical.common.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melmera.teldabex.phasetwo.physical.activity.PhysicalExamineActivity;
import com.melmera.teldabex.phasetwo.physical.common.view.layout.PhysicalIndexLayout;

/** A tap on an examination in the index starts that examination (the header row does nothing). */
class IndexItemClickListener implements AdapterView.OnItemClickListener {

    private final PhysicalFragment fragment;
    private final PhysicalIndexLayout indexLayout;

    IndexItemClickListener(PhysicalFragment fragment, PhysicalIndexLayout indexLayout) {
        this.fragment = fragment;
        this.indexLayout = indexLayout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the index layout, not from the AdapterView parent, so the position
        // is resolved by the layout's own lookup.
        Object item = indexLayout.getItemAtPosition(position);
        // Anything that is not an index item, such as the header row, is skipped.
        if (item instanceof PhysicalIndexLayout.IndexItem) {
            Intent intent = new Intent(fragment.getActivity(), PhysicalExamineActivity.class);
            // The id goes under the same type key the data rows' start button uses, so both routes
            // open the examination screen the same way.
            intent.putExtra("type", ((PhysicalIndexLayout.IndexItem) item).id);
            fragment.startActivity(intent);
        }
    }
}
