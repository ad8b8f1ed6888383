// Stand-in for the Baidu location SDK's BDLocation (outside location service, not served by a registry): one position fix.
package com.baidu.location;

public final class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final int locType;
    private final Address address;

    BDLocation(double latitude, double longitude, float radius, int locType, Address address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.locType = locType;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    public int getLocType() {
        return locType;
    }

    /** The address, or null when the option did not ask for it. */
    public Address getAddress() {
        return address;
    }
}
