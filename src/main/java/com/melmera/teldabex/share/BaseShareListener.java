/*
 * Base share callback that hides the shared loading indicator whenever a platform share completes,
 * fails or is cancelled. Each share class registers itself with the platform, so every outcome
 * reaches these handlers.
 */
package com.melmera.teldabex.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.melmera.teldabex.utils.CommonUtils;

import java.util.HashMap;

public abstract class BaseShareListener implements PlatformActionListener {

    public BaseShareListener() {
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        CommonUtils.hideLoading();
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        CommonUtils.hideLoading();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        CommonUtils.hideLoading();
    }

}
