// Stand-in for ShareSDK's SinaWeibo platform (outside sign-in/share SDK, not served by a registry): its name and share parameters.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public final class SinaWeibo {

    public static final String NAME = "SinaWeibo";

    private SinaWeibo() {
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
