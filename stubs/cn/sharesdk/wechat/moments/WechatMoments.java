// Stand-in for ShareSDK's WechatMoments platform (outside sign-in/share SDK, not served by a registry): its name and share parameters.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public final class WechatMoments {

    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
