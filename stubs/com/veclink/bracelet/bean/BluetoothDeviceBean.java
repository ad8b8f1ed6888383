// Stand-in for the Veclink bracelet SDK's BluetoothDeviceBean (outside device SDK, not served by a registry): a bracelet found by a scan, ordered by name then address.
package com.veclink.bracelet.bean;

public class BluetoothDeviceBean implements Comparable<BluetoothDeviceBean> {

    private final String deviceName;
    private final String deviceAddress;

    public BluetoothDeviceBean(String deviceName, String deviceAddress) {
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
    }

    public String getDevice_name() {
        return deviceName;
    }

    public String getDevice_address() {
        return deviceAddress;
    }

    @Override
    public int compareTo(BluetoothDeviceBean other) {
        int byName = String.valueOf(deviceName).compareTo(String.valueOf(other.deviceName));
        return byName != 0 ? byName : String.valueOf(deviceAddress).compareTo(String.valueOf(other.deviceAddress));
    }
}
