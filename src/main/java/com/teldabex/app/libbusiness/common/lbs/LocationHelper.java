/*
 * Keeps one process-wide handle on LocationService and exposes its latest city, addresses and
 * coordinates through static getters. A caller first passes a Context to startLocation, which
 * binds the service. Once the binder arrives, the connection callback stores the service and asks
 * it to locate at the current interval. Until then, and until the service has a fix, the readers
 * return null strings and zero coordinates. setInterval, requestLocation and stopLocation act only
 * while a service is held, so before binding only the interval is kept.
 */
package com.teldabex.app.libbusiness.common.lbs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public class LocationHelper {

    private LocationService service;
    /**
     * Created lazily by getInstance; every static getter goes through it, so all callers share one
     * binding and one interval.
     */
    private static LocationHelper instance;
    /**
     * Application context kept from the first startLocation(Context), so later calls without a
     * context can start the service.
     */
    private Context context;
    /**
     * Milliseconds between two location updates; 0 keeps the locating default.
     */
    private int interval = 0;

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

    /**
     * The getters below are aliases: city names map to readCity, location names and getAddress to
     * the full address, and the short name to the short address.
     */
    public static String getCityName() {
        return getCity();
    }

    public static String getLocatedCityName() {
        return getCity();
    }

    public static String getLocationName() {
        return getFullAddress();
    }

    public static String getShortLocationName() {
        return getShortAddress();
    }

    public static String getAddress() {
        return getFullAddress();
    }

    /**
     * Binds the location service the first time and starts locating; later calls locate again.
     */
    public void startLocation(Context context) {
        // The application context outlives the caller, so it is the one kept for binding and for
        // startLocation(int).
        this.context = context.getApplicationContext();
        if (service == null) {
            // With no service yet requestLocation would do nothing, so binding is left to start
            // locating from onServiceConnected.
            bind(this.context);
        } else {
            startDefaultLocating();
        }
    }

    /**
     * Locates every intervalMillis from now on, once a context is known.
     */
    public void startLocation(int intervalMillis) {
        setInterval(intervalMillis);
        // Without a stored context nothing can bind, so the interval is only remembered until
        // startLocation(Context) runs.
        if (service == null && context != null) {
            bind(context);
        }
    }

    public void setInterval(int intervalMillis) {
        interval = intervalMillis;
        if (service != null) {
            startDefaultLocating();
        }
    }

    public void stopLocation(Context context) {
        stopLocation();
    }

    public void stopLocation() {
        if (service != null) {
            service.stopLocating();
        }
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

    /**
     * customType reaches LocationHelper2 as the scan span in milliseconds; for example 5000 gives
     * updates every five seconds, and 0 gives every 30 minutes.
     */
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
                // Only the in-process binder carries a LocationService; any other binder leaves
                // service null, and the readers keep returning defaults.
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
        requestLocation(interval);
    }
}
