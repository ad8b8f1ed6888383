// Stand-in for ShareSDK's QZone platform (outside sign-in/share SDK, not served by a registry): its name and share parameters.
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public final class QZone {

    public static final String NAME = "QZone";

    private QZone() {
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
