// Stand-in for the Baidu map SDK's UiSettings (outside map service, not served by a registry).
package com.baidu.mapapi.map;

public final class UiSettings {

    private boolean gesturesEnabled = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        gesturesEnabled = enabled;
    }

    boolean isAllGesturesEnabled() {
        return gesturesEnabled;
    }
}
