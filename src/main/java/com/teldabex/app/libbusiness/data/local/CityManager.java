package com.teldabex.app.libbusiness.data.local;

import android.content.Context;

import com.teldabex.app.libbusiness.common.entity.city.CityInfo;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

/**
 * 本地保存的城市信息：当前城市（定位或选择后确定的城市）和用户选择过的城市。
 */
public class CityManager {

    /**
     * The current city; its id is 0 while none has been stored.
     */
    public static CityInfo getCurrentCity(Context context) {
        Entity city = SharePreference.getCurrentCity(context);
        return toCityInfo(city);
    }

    /**
     * The city the user chose, or null when none has been chosen yet.
     */
    public static CityInfo getSavedCityInfo(Context context) {
        Entity city = SharePreference.getChooseCity(context);
        if (city == null || city.entityId == null || city.entityId <= 0) {
            return null;
        }
        return toCityInfo(city);
    }

    public static int getShoppingCartCount(Context context) {
        return SharePreference.getShoppingCartCommoditiesCount(context);
    }

    private static CityInfo toCityInfo(Entity city) {
        CityInfo info = new CityInfo();
        info.cityId = city.entityId;
        info.cityName = city.title;
        return info;
    }
}
