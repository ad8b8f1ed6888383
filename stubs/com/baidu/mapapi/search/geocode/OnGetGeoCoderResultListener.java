// Stand-in for the Baidu map SDK's OnGetGeoCoderResultListener (outside map search service, not served by a registry).
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
