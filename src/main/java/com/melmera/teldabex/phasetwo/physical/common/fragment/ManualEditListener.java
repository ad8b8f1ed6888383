package com.melmera.teldabex.phasetwo.physical.common.fragment;

import com.melmera.teldabex.phasetwo.physical.common.PhysicalDataRegistry;
import com.melmera.teldabex.phasetwo.physical.common.dialog.ManualEditDialog;
import com.melmera.teldabex.phasetwo.physical.common.view.layout.PhysicalDataLayout;

import java.util.Map;

/** A value typed in by hand is submitted like a measured one. */
class ManualEditListener implements ManualEditDialog.OnSubmitListener {

    private final PhysicalFragment fragment;

    ManualEditListener(PhysicalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubmit(int type, float high, float low) {
        fragment.postData(serverType(type), high, low);
    }

    /**
     * The server's examination type (the registry key, e.g. 6 for blood pressure) of a row type
     * (e.g. 0); -1 when the row type is not in the registry.
     */
    static int serverType(int rowType) {
        for (Map.Entry<String, PhysicalDataLayout.DataItem> entry : PhysicalDataRegistry.dataItemsByKey.entrySet()) {
            if (entry.getValue().type == rowType) {
                return Integer.parseInt(entry.getKey());
            }
        }
        return -1;
    }
}
