/*
 * City-choice screen built on the base city-selection fragment. It inflates the shared city-choose
 * layout and hides that layout's no-service hint and its top bar, keeping only the city list. When
 * the base class delivers city data through onSrvGetCities, it installs an item click listener on
 * the list. showFragment becomes true once the view has been created.
 */
package com.melmera.teldabex.phasetwo.merchants;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvCitySelectFragment;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.melmera.teldabex.R;

import java.util.List;

public class HotCityFragment extends BaseSrvCitySelectFragment {

    private ListView listView;
    /**
     * Stays false until onViewCreated has run.
     */
    private boolean showFragment = false;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_city_choose, container, false);
    }

    private void initViews(View view) {
        // The view lookups use the base class helper, which takes the root view and an id.
        listView = (ListView) findViewById(view, R.id.lv_city);
        findViewById(view, R.id.hintNoOpenCityService).setVisibility(View.GONE);
        findViewById(view, R.id.simpleTopBar).setVisibility(View.GONE);
    }

    @Override
    protected void initLayout(View view) {
        initViews(view);
    }

    @Override
    protected void onSrvGetCities(Entity entity, List<Entity> list, List<Entity[]> list1) {

        // The listener is registered only after the city data arrives, not during initLayout.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set after super.onViewCreated so the base class setup finishes first.
        showFragment = true;
    }

}
