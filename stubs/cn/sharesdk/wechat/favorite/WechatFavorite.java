// Stand-in for ShareSDK's WechatFavorite platform (outside sign-in/share SDK, not served by a registry): its name.
package cn.sharesdk.wechat.favorite;

public final class WechatFavorite {

    public static final String NAME = "WechatFavorite";

    private WechatFavorite() {
    }
}
