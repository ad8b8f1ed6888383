/*
 * Wraps the Baidu location client. startLocating builds a fresh client with a battery-saving
 * option that asks for addresses, and onReceiveLocation turns each network or GPS fix into one
 * call on the AddressListener. Province, city and district are joined with no separator into the
 * full address, and city plus district form the short one. startLocating runs stopLocating before
 * making a new client, so at most one client reports to this object.
 */
package com.teldabex.app.libbusiness.common.lbs;

import android.content.Context;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper2 implements BDLocationListener {

    private LocationClient client = null;

    public interface AddressListener {
        void onLocationChanged (
                String province, String district,
                double longitude, double latitude,
                String city, String fullAddress,
                String shortAddress);
    }

    private AddressListener listener;

    private LocationClientOption createOption(int customType) {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.setCoorType("");
        // customType is the time between two updates in milliseconds; 0 or less means every 30 minutes.
        option.setScanSpan(customType > 0 ? customType : 1800 * 1000);
        option.setIsNeedAddress(true);
        return option;
    }

    public void stopLocating() {
        if (client != null) {
            client.stop();
            // Clearing the field makes a repeated stopLocating a no-op.
            client = null;
        }
    }

    public void startLocating(Context context, int customType) {
        stopLocating();

        client = new LocationClient(context.getApplicationContext());
        client.registerLocationListener(this);
        client.setLocOption(createOption(customType));
        client.start();
    }

    public void setAddressListener(AddressListener addressListener) {
        this.listener = addressListener;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {

        int errCode = bdLocation.getLocType();
        // Any other location type is dropped without telling the listener.
        if (errCode == BDLocation.TypeNetWorkLocation||errCode ==
                BDLocation.TypeGpsLocation) {
            if (listener != null) {
                Address address = bdLocation.getAddress();
                if (address != null) {
                    // Example: province "A", city "B" and district "C" give full address "ABC" and
                    // short address "BC"; the empty strings add nothing between the parts.
                    listener.onLocationChanged(address.province, address.district,
                            bdLocation.getLongitude(),bdLocation.getLatitude(),
                            address.city, address.province + "" + address.city+ ""+address.district,
                            address.city + "" +address.district);
                }
            }
        }

    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {

    }
}
