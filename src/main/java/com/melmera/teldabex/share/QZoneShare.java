/*
 * Builds QZone share parameters from the given title, description, link and image, shortens the
 * description, and starts the share with this object as callback, so the loading indicator is
 * hidden on any outcome.
 */
package com.melmera.teldabex.share;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;

public class QZoneShare extends BaseShareListener {

    public void share(Context context, String title, String description, String url, String imageUrl) {
    	QZone.ShareParams qzoneParams = new QZone.ShareParams();
    	String description_tmp = description;
        // A description longer than 40 characters keeps its first 39; one of exactly 40 characters
        // is left whole.
        if (!TextUtils.isEmpty(description_tmp) && description_tmp.length() > 40) {
        	description_tmp = description_tmp.substring(0, 39);
        }
        
        String title_tmp = title;
        // A title over 30 characters cuts the description further to 29. For example, a
        // 35-character title with a 50-character description sends 29 characters, while the title
        // itself is sent untrimmed.
        if (!TextUtils.isEmpty(title_tmp) && title_tmp.length() > 30
                && description_tmp != null && description_tmp.length() > 29) {
        	description_tmp = description_tmp.substring(0, 29);
        }
        
        qzoneParams.setTitle(title);
        qzoneParams.setText(description_tmp);
        qzoneParams.setImageUrl(imageUrl);
        // The same link serves as both title link and site link.
        qzoneParams.setTitleUrl(url);
        qzoneParams.setSiteUrl(url);
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(this);
        qzone.share(qzoneParams);
    }


}
