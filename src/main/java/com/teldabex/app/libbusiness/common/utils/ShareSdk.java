/*
 * Opens the one-tap share panel, but only after TokenChecker.checkToken passes. If the check
 * fails, nothing is shown and neither callback is set.
 */
package com.teldabex.app.libbusiness.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.favorite.WechatFavorite;

public class ShareSdk {

	public ShareSdk() {
	}
	public static void startShareOnCallBack(Context ctx, String title, String content, String url, String iamgePath,View image,PlatformActionListener call,ShareContentCustomizeCallback sccc){
		// The whole share setup sits inside the token check, so a failed check returns without any
		// effect.
		if(TokenChecker.checkToken(ctx)){
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize();

		// TencentWeibo and WechatFavorite are hidden from the platform list shown to the user.
		oks.addHiddenPlatform( TencentWeibo.NAME );
		oks.addHiddenPlatform( WechatFavorite.NAME);
		
		// 标题为空时使用空格
		oks.setTitle(TextUtils.isEmpty(title) ? " " : title);
		oks.setTitleUrl(url);
		if (!TextUtils.isEmpty(content)) {
			oks.setText(content);
		}
		// Only a null path is skipped here, unlike content, which is skipped on null or empty.
		if (iamgePath!=null) {
			oks.setImageUrl(iamgePath);
		}
		if (image != null) {
			oks.setViewToShare(image);
		}
		

		// The same url is used as the title link, the share link and the site link, and the title
		// doubles as the site name.
		oks.setUrl(url);
		oks.setSite(title);
		oks.setSiteUrl(url);

		// 启动分享GUI
		oks.setCallback(call);
		 // Both callbacks are set before show, so the share panel starts with them already in
		 // place.
		 oks.setShareContentCustomizeCallback(sccc);
		oks.show(ctx);
		}
	}
}
