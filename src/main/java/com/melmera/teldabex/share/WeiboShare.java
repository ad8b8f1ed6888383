/*
 * Shares to Sina Weibo with the description shortened as in the QQ shares. No separate link
 * parameter is set, so the link is carried inside the text.
 */
package com.melmera.teldabex.share;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

public class WeiboShare extends BaseShareListener {

    public void share(Context context, String title, String description, String url, String imageUrl) {
        SinaWeibo.ShareParams sinaWeiBoShareParams = new SinaWeibo.ShareParams();
        String description_tmp = description;
        // More than 40 characters keeps the first 39.
        if (!TextUtils.isEmpty(description_tmp) && description_tmp.length() > 40) {
        	description_tmp = description_tmp.substring(0, 39);
        }
        String title_tmp = title;
        // With a title above 30 characters the description shrinks again, to 29 characters.
        if (!TextUtils.isEmpty(title_tmp) && title_tmp.length() > 30
                && description_tmp != null && description_tmp.length() > 29) {
        	description_tmp = description_tmp.substring(0, 29);
        }
        sinaWeiBoShareParams.setTitle(title);
        // The text is the description followed by the URL wrapped in double hash marks, for
        // example "text##<url>##".
        sinaWeiBoShareParams.setText(description_tmp + "##" + url + "##");
        sinaWeiBoShareParams.setImageUrl(imageUrl);

        Platform weixinCircle = ShareSDK.getPlatform(context, SinaWeibo.NAME);
        weixinCircle.setPlatformActionListener(this);
        weixinCircle.share(sinaWeiBoShareParams);
    }

}
