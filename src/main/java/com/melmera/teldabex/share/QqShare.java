/*
 * Shares a link to QQ with the same description shortening as the QZone share. It registers this
 * object so the base handlers hide the loading indicator.
 */
package com.melmera.teldabex.share;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

public class QqShare extends BaseShareListener {

    public void share(Context context, String title, String description, String url, String imageUrl) {
        Platform qq = ShareSDK.getPlatform(context, QQ.NAME);
        QQ.ShareParams qqShareParams = new QQ.ShareParams();
        String description_tmp = description;
        // Example: a 50-character description becomes 39 characters, and becomes 29 if the title
        // is also longer than 30 characters.
        if (!TextUtils.isEmpty(description_tmp) && description_tmp.length() > 40) {
            description_tmp = description_tmp.substring(0, 39);
        }
        String title_tmp = title;
        if (!TextUtils.isEmpty(title_tmp) && title_tmp.length() > 30
                && description_tmp != null && description_tmp.length() > 29) {
            description_tmp = description_tmp.substring(0, 29);
        }
        // The title goes out untrimmed; only the text is shortened.
        qqShareParams.setTitle(title);
        qqShareParams.setTitleUrl(url);
        qqShareParams.setText(description_tmp);
        qqShareParams.setImageUrl(imageUrl);
        qq.setPlatformActionListener(this);
        qq.share(qqShareParams);
    }

}
