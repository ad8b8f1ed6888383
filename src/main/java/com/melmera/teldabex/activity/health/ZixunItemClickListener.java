/*
 * Forwards a tap on a news row to HealthZixunActivity.openDetail with that row's post; the view
 * and the index go unused.
 */
package com.melmera.teldabex.activity.health;

import android.view.View;

import com.network.api.model.PostModel;
import com.melmera.teldabex.widget.LinearLayoutForListView;

/** A tap on a news row opens the post. */
class ZixunItemClickListener implements LinearLayoutForListView.OnItemClickListener<PostModel> {

    private final HealthZixunActivity activity;

    ZixunItemClickListener(HealthZixunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(View view, PostModel item, int index) {
        activity.openDetail(item);
    }
}
