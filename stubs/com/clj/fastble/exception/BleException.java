// Stand-in for FastBle's BleException (outside Bluetooth library, not served by a registry).
package com.clj.fastble.exception;

public class BleException {

    public static final int CODE_CONNECT_FAILURE = 101;
    public static final int CODE_NOT_CONNECTED = 102;

    private final int code;
    private final String description;

    public BleException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "BleException{code=" + code + ", description='" + description + "'}";
    }
}
