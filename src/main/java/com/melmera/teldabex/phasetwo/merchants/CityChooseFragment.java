/*
 * Hosts a CityChooseLayout that builds and shows the city list itself. This fragment inflates the
 * layout, registers itself for the layout's clicks and forwards city groups to it from the
 * hot-city variant of onSrvGetCities. Hot-city clicks and list-item clicks both go to the
 * inherited srvRequestSelectCity with the clicked Entity.
 */
package com.melmera.teldabex.phasetwo.merchants;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvCitySelectFragment;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.merchants.widget.CityChooseLayout;

import java.util.List;

public class CityChooseFragment extends BaseSrvCitySelectFragment implements
        CityChooseLayout.OnCityItemClickListener {

    private CityChooseLayout mCityChooseLayout;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater
                .inflate(R.layout.activity_city_choose_layout, container, false);
    }

    @Override
    protected void initLayout(View rootView) {
        initViews(rootView);
    }

    private void initViews(View rootView) {
        mCityChooseLayout = (CityChooseLayout) rootView
                .findViewById(R.id.city_choose_layout);
        // The layout reports clicks back through this listener, so the listener has to be
        // registered before any city can be picked.
        mCityChooseLayout.setOnActionEventListener(this);

    }

    public void onHotCityClicked(int position, Entity entity) {
        srvRequestSelectCity(entity);
    }

    @Override
    public void onCityItemClicked(int position, Entity entity) {
        srvRequestSelectCity(entity);
    }

    @Override
    protected void onSrvGetCities(Entity hotCities, List<Entity> hotCityList,
            List<Entity[]> groups) {
        // Only the grouped cities reach the layout here.
        mCityChooseLayout.setCityDates(groups);
    }
}
