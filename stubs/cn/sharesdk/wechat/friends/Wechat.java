// Stand-in for ShareSDK's Wechat platform (outside sign-in/share SDK, not served by a registry): its name and share parameters.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public final class Wechat {

    public static final String NAME = "Wechat";

    private Wechat() {
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
