// Stand-in for the thinkvc camera vital-signs SDK's blood-pressure listener (outside device SDK, not served by a registry).
package com.jni.physical;

public interface OnBloodPressureListener {
    void onHeartBeat();

    void onFactorUpdated(float factor);

    void onUpdateBloodPressure(int first, int second);

    void onFinalBloodPressure(int first, int second);

    void onError();
}
