// Stand-in for the thinkvc SDK's tone listener (outside device SDK, not served by a registry).
package com.jni.physical;

public interface OnPlayToneListener {
    void onPlayEnd();
}
