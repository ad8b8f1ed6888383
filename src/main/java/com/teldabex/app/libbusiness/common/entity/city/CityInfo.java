package com.teldabex.app.libbusiness.common.entity.city;

/**
 * A city the services are shown for: its id on the server and its name.
 */
public class CityInfo {

    public Long cityId;
    public String cityName;

    public CityInfo() {
    }
}
