// Stand-in for the Baidu map SDK's ReverseGeoCodeResult (outside map search service, not served by a registry): the address of a
// point; here it builds on the GeoCodeResult stand-in, which holds the point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeResult extends GeoCodeResult {

    private final String address;

    ReverseGeoCodeResult(ERRORNO error, LatLng location, String address) {
        super(error, location);
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
