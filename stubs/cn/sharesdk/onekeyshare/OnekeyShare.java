// Stand-in for ShareSDK's OnekeyShare menu (outside share SDK, not served by a registry): the person picks WeChat in the
// menu, and the share ends as the Platform stand-in's share does.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare extends Platform.ShareParams {

    private final Set<String> hiddenPlatforms = new HashSet<String>();
    private boolean ssoDisabled;
    private String site;
    private View viewToShare;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void addHiddenPlatform(String platformName) {
        hiddenPlatforms.add(platformName);
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setViewToShare(View view) {
        this.viewToShare = view;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    /**
     * Unlike ShareSDK's OnekeyShare, which shows a menu of platforms to pick from, this stub shows
     * no menu and always shares to Wechat, ignoring hidden platforms, site, view and the SSO
     * setting.
     */
    public void show(Context context) {
        Platform platform = ShareSDK.getPlatform(context, Wechat.NAME);
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, this);
        }
        platform.setPlatformActionListener(callback);
        platform.share(this);
    }
}
