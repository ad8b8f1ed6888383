// Stand-in for ShareSDK's PlatformDb (outside sign-in/share SDK, not served by a registry): the account data a platform keeps; without a signed-in account it stays empty.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {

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

    void clear() {
        values.clear();
    }
}
