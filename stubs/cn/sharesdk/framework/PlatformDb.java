// Stand-in for ShareSDK's PlatformDb (outside sign-in/share SDK, not served by a registry): the signed-in account of a
// platform. The account of platform NAME comes from -Dstub.sharesdk.NAME.userID, .unionid, .token and .nickname
// (defaults NAME-<device id> for both ids, NAME-token-<device id> and NAME); it stays empty until sign-in.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {

    private static final String[] KEYS = {"userID", "unionid", "token", "nickname"};

    private final Map<String, String> values = new HashMap<String, String>();

    PlatformDb() {
    }

    public String get(String key) {
        return values.get(key);
    }

    public String getUserId() {
        return get("userID");
    }

    public String getToken() {
        return get("token");
    }

    void signIn(String platform, String device) {
        String[] defaults = {platform + "-" + device, platform + "-" + device, platform + "-token-" + device, platform};
        for (int i = 0; i < KEYS.length; i++) {
            values.put(KEYS[i], System.getProperty("stub.sharesdk." + platform + "." + KEYS[i], defaults[i]));
        }
    }

    HashMap<String, Object> user() {
        return new HashMap<String, Object>(values);
    }

    void clear() {
        values.clear();
    }
}
