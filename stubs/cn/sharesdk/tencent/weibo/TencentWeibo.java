// Stand-in for ShareSDK's TencentWeibo platform (outside sign-in/share SDK, not served by a registry): its name.
package cn.sharesdk.tencent.weibo;

public final class TencentWeibo {

    public static final String NAME = "TencentWeibo";

    private TencentWeibo() {
    }
}
