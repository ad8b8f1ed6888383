// Stand-in for JPush's TagAliasCallback (outside push service, not served by a registry).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /** {@code responseCode} 0 means the alias and tags were set. */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
