/*
 * Handles the two buttons of a physical data row. Start opens the examination activity for the
 * row's type; edit hands the whole row back to the fragment for manual entry.
 */
package com.melmera.teldabex.phasetwo.physical.common.fragment;

import android.content.Intent;
import android.view.View;

import com.melmera.teldabex.phasetwo.physical.activity.PhysicalExamineActivity;
import com.melmera.teldabex.phasetwo.physical.common.view.layout.PhysicalDataLayout;

/** Start runs the examination of the row; edit lets the user type its result in. */
class EditOrStartClickListener implements PhysicalDataLayout.OnEditOrStartClickListener {

    private final PhysicalFragment fragment;

    EditOrStartClickListener(PhysicalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(int itemPos, PhysicalDataLayout.DataItem item, View v) {
        Intent intent = new Intent(fragment.getActivity(), PhysicalExamineActivity.class);
        // Only the row's type is passed on; itemPos and the tapped view are not used.
        intent.putExtra("type", item.type);
        fragment.startActivity(intent);
    }

    @Override
    public void onEdit(int itemPos, PhysicalDataLayout.DataItem item, View v) {
        // The fragment gets the whole row item, not just its type, to decide the manual entry.
        fragment.startManualEdit(item);
    }
}
