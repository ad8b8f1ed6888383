// Stand-in for the Baidu map SDK's OverlayOptions (outside map service, not served by a registry): something drawn on the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
