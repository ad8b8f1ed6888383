// Stand-in for ShareSDK's onekeyshare ShareContentCustomizeCallback (outside share SDK, not served by a registry).
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/** Lets the app change what is shared to the platform the user picked. */
public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
