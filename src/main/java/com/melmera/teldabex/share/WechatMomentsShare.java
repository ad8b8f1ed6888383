/*
 * Shares a web page to WeChat Moments, sending the description as text and the link as both the
 * page URL and the title URL, with this object as callback.
 */
package com.melmera.teldabex.share;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

public class WechatMomentsShare extends BaseShareListener {

    public void share(Context context, String title, String description, String url, String imageUrl) {
        WechatMoments.ShareParams shareParams = new WechatMoments.ShareParams();
        // Links containing either of these two page paths use the description as the title instead
        // of the given title. A null URL always keeps the title.
        if (url != null && (url.contains("/v1/post/page_post_detail?tag=true&uid=")|| url.contains("/carnation-static/static/app/share_examination.html"))) {
            shareParams.setTitle(description);
        } else {
            shareParams.setTitle(title);
        }
        shareParams.setText(description);
        shareParams.setTitleUrl(url);
        shareParams.setImageUrl(imageUrl);
        shareParams.setUrl(url);
        // The web page type makes the link, not the image, the shared content.
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        Platform weixinCircle = ShareSDK.getPlatform(context, WechatMoments.NAME);
        weixinCircle.setPlatformActionListener(this);
        weixinCircle.share(shareParams);
    }

}
