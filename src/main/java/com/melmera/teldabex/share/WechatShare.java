/*
 * Shares to WeChat friends either a stored image file or a web page link. The image share uses
 * this object as its callback. The web page share wraps the callback so that, after a successful
 * share, it also asks the server for the points earned and shows them in a toast.
 */
package com.melmera.teldabex.share;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;
import com.teldabex.app.libbusiness.common.utils.FileUtils;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.utils.CommonUtils;

import java.util.HashMap;

public class WechatShare extends BaseShareListener {

    /**
     * Shares the image file with a fixed name under FileUtils.SDPATH. The image URL and raw image
     * data are cleared, so only the file path describes the picture.
     */
    public void shareImage(final Context context) {
        Wechat.ShareParams shareParams = new Wechat.ShareParams();
        shareParams.setShareType(Platform.SHARE_IMAGE);
        shareParams.setImageUrl(null);
        shareParams.setImageData(null);
        shareParams.setImagePath(FileUtils.SDPATH + "/tempbarcode.JPEG");
        Platform weixinFriends = ShareSDK.getPlatform(context, Wechat.NAME);
        weixinFriends.setPlatformActionListener(this);
        weixinFriends.share(shareParams);
    }


    public void share(final Context context, String title, String description, final String url, String imageUrl) {
        Wechat.ShareParams shareParams = new Wechat.ShareParams();
        shareParams.setTitle(title);
        shareParams.setTitleUrl(url);
        shareParams.setText(description);
        shareParams.setUrl(url);
        // A null or empty image URL leaves the image parameter unset rather than passing an empty
        // value.
        if (!TextUtils.isEmpty(imageUrl)) {
            shareParams.setImageUrl(imageUrl);
        }
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        Platform weixinFriends = ShareSDK.getPlatform(context, Wechat.NAME);
        // This listener replaces the object's own callbacks and passes each result on to them,
        // so the base class still handles the loading indicator for this share.
        weixinFriends.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onCancel(Platform platform, int action) {
                WechatShare.this.onCancel(platform, action);
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                // Forwarding first hides the loading indicator before the points request is
                // queued.
                WechatShare.this.onComplete(platform, action, result);
                // after a successful share, request the points gained and show them
                MyApplication.getInstance().addToRequestQueue(
                        ApiServiceImpl.getInstance().getGoodsService().getMerchantApi().getShareIntegral(new ApiService.Callback1(){

                    // Shows the points for 3000 ms. A null or empty result shows nothing.
                    public void onPointsObtained(String points) {
                        if (!TextUtils.isEmpty(points)) {
                            CommonUtils.showToast(context, " 成功获取积分:" + points, 3000L);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String message) {
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The result is cast to String, so this callback expects the points as
                        // text.
                        onPointsObtained((String) o);
                    }

                }));
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                WechatShare.this.onError(platform, action, throwable);
            }
        });
        weixinFriends.share(shareParams);
    }

}
