package com.teldabex.app.libbusiness.common.lbs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public class LocationHelper {

    private LocationService service;
    private static LocationHelper instance;

    public static LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    public static float getLongitude() {
        return getInstance().readLongitude();
    }


    public static float getLatitude() {
        return getInstance().readLatitude();
    }

    public static String getCity() {
        return getInstance().readCity();
    }

    public static String getShortAddress() {
        return getInstance().readShortAddress();
    }

    public static String getFullAddress() {
        return getInstance().readFullAddress();
    }

    private String readCity() {
        return service != null ? service.getCity() : null;
    }

    private String readFullAddress() {
        return service != null ? service.getFullAddress() : null;
    }

    private String readShortAddress() {
        return service != null ? service.getShortAddress() : null;
    }

    private float readLatitude() {
        return service != null ? service.getLatitude() : 0;
    }

    private float readLongitude() {
        return service != null ?  service.getLongitude() : 0;
    }

    public void requestLocation(int customType) {
        if (service != null) {
            service.startLocating(customType);
        }
    }

    public void bind(Context context) {
        Intent intent = new Intent(context,LocationService.class);
        context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                if (iBinder instanceof LocationService.LocalBinder) {
                    LocationService.LocalBinder binder = (LocationService.LocalBinder) iBinder;
                    service = binder.getService();

                    startDefaultLocating();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
            }

        }, Context.BIND_AUTO_CREATE);
    }

    public void unbind(Context context) {
        Intent intent = new Intent(context, LocationService.class);
        context.stopService(intent);
    }

    public void startDefaultLocating() {
        requestLocation(0);
    }
}
