package com.melmera.teldabex.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.melmera.teldabex.utils.CommonUtils;

import java.util.HashMap;

/**
 * Every callback only hides the loading indicator, so a subclass that overrides one without
 * calling super leaves it showing.
 */
public abstract class BaseShareListener implements PlatformActionListener {

    public BaseShareListener() {
    }

    @Override
    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
        CommonUtils.hideLoading();
    }

    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {
        CommonUtils.hideLoading();
    }

    @Override
    public void onCancel(Platform arg0, int arg1) {
        CommonUtils.hideLoading();
    }

}
