// Stand-in for the thinkvc camera vital-signs SDK's heart-rate listener (outside device SDK, not served by a registry).
package com.jni.physical;

public interface OnHeartRateListener {
    void onHeartBeat();

    void onFactorUpdated(float factor);

    void onUpdateRate(int rate);

    void onFinalRate(int rate);

    void onError();
}
