/*
 * Base for a city picker: initData fetches grouped city lists, stores them and passes them to
 * onSrvGetCities, whose default does nothing, so a subclass overrides it to show them.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mcservice;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback1;

import java.util.List;

public abstract class BaseSrvCitySelectFragment extends RootFragment {
	private List<Entity> mHotCities;
	private List<Entity[]> mAllCities;
	/**
	 * The default city name, used until setCurrentCity replaces it.
	 */
	protected CharSequence currentCity = "深圳市";

	public void setCurrentCity(CharSequence currentCity) {
		this.currentCity = currentCity;
	}

	/**
	 * 获取城市列表
	 */
	private void getAllCities() {

		sendRequest(mNetClient.getShopService().loadMerchantCategories(new Callback1<List<Entity[]>>() {
			@Override
			public void onSuccess(List<Entity[]> data) {
				mAllCities = data;
				onSrvGetCities(mAllCities);
				requestDone();
			}

			@Override
			public void onError(String errorCode, String message) {
				// On failure the server message is shown in a toast and mAllCities keeps its
				// previous value.
				showToast("获取城市列表失败:" + message);
				requestDone();
			}
		}));
	}

	@Override
	protected void initData() {
		getAllCities();
	}
	
	protected void srvRequestSelectCity(Entity item) {
	}
	
	protected void onSrvGetCities(List<Entity[]> allCities) {
	}
	protected abstract void onSrvGetCities(Entity currentCity,List<Entity> hotCities, List<Entity[]> allCities);	
	
}
