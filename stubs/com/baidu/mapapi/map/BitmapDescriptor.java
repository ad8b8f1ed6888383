// Stand-in for the Baidu map SDK's BitmapDescriptor (outside map service, not served by a registry): the image of a marker.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
