// Stand-in for the thinkvc camera vital-signs SDK's blood-oxygen listener (outside device SDK, not served by a registry).
package com.jni.physical;

public interface OnBloodOxygenListener {
    void onHeartBeat();

    void onFactorUpdated(float factor);

    void onUpdateBloodOxygen(int bloodOxygen);

    void onFinalBloodOxygen(int bloodOxygen);

    void onError();
}
