// Stand-in for the Baidu map SDK's GeoCodeOption (outside map search service, not served by a registry).
package com.baidu.mapapi.search.geocode;

public final class GeoCodeOption {

    String city;
    String address;

    public GeoCodeOption city(String city) {
        this.city = city;
        return this;
    }

    public GeoCodeOption address(String address) {
        this.address = address;
        return this;
    }
}
