// Stand-in for the Baidu location SDK's BDLocationListener (outside location service, not served by a registry).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState);
}
