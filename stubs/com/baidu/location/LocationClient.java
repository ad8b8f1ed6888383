// Stand-in for the Baidu location SDK's LocationClient (outside location service, not served by a registry): reports one position taken from the system properties stub.location.lat, stub.location.lng, stub.location.province, stub.location.city and stub.location.district.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * After {@link #start()} every registered listener gets the configured position once, on the
 * main thread, as a network fix; without the properties it is central Beijing.
 */
public final class LocationClient {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        final BDLocation location = currentLocation();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
        main.removeCallbacksAndMessages(null);
    }

    private BDLocation currentLocation() {
        double latitude = Double.parseDouble(System.getProperty("stub.location.lat", "39.9087"));
        double longitude = Double.parseDouble(System.getProperty("stub.location.lng", "116.3975"));
        String city = System.getProperty("stub.location.city", "北京市");
        Address address = option.needAddress
                ? new Address(System.getProperty("stub.location.province", city), city,
                        System.getProperty("stub.location.district", "东城区"))
                : null;
        return new BDLocation(latitude, longitude, 30f, BDLocation.TypeNetWorkLocation, address);
    }
}
