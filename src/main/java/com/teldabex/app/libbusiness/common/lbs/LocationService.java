/*
 * Service reached through an in-process LocalBinder that keeps the latest address and coordinates
 * reported by LocationHelper2 and serves them to LocationHelper. onCreate must run before the
 * getters or locating calls, since it creates the coordinate array and the helper and registers
 * this service as the helper's listener. Each update overwrites every field, then sends a local
 * broadcast with action com.teldabex.action.update.location and no extras. Receivers read the new
 * values back through the getters.
 */
package com.teldabex.app.libbusiness.common.lbs;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

public class LocationService extends Service implements LocationHelper2.AddressListener {

    public class LocalBinder extends Binder {
        LocationService getService() {
            return LocationService.this;
        }
    }

    private LocationHelper2 locationHelper;
    private IBinder binder = new LocalBinder();

    private String city;
    private String province;
    private String district;
    private String shortAddress;
    private String fullAddress;
    /**
     * Index 0 holds longitude and index 1 latitude, both narrowed from double to float; each stays
     * zero until the first update.
     */
    private float [] coordinates;

    public float getLongitude() {
        return coordinates[0];
    }

    public float getLatitude() {
        return coordinates[1];
    }


    public String getCity() {
        return city;
    }

    public String getShortAddress() {
        return shortAddress;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void startLocating(int customType) {
        if (locationHelper != null) {
            locationHelper.startLocating(this, customType);
        }
    }

    public void stopLocating() {
        if (locationHelper != null) {
            locationHelper.stopLocating();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        coordinates = new float[2];
        locationHelper = new LocationHelper2();
        locationHelper.setAddressListener(this);
    }

    @Override
    public void onDestroy() {
        // Stops the location client so it no longer calls back into this service after
        // destruction.
        stopLocating();
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(String province, String district,
                                  double longitude, double latitude,
                                  String city, String fullAddress,
                                  String shortAddress) {
        this.city = city;
        this.province = province;
        this.district = district;
        this.fullAddress = fullAddress;
        this.shortAddress = shortAddress;
        this.coordinates[0] = (float)longitude;
        this.coordinates[1] = (float)latitude;

        Intent intent = new Intent();
        intent.setAction("com.teldabex.action.update.location");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.sendBroadcast(intent);
    }
}
