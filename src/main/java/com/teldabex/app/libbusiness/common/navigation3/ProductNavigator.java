package com.teldabex.app.libbusiness.common.navigation3;

import android.content.Context;

import com.teldabex.app.libbusiness.common.navigation.Navigator;

/**
 * Opens product screens; every call takes the Context it starts from, and brandIds may list
 * several brands.
 */
public interface ProductNavigator extends Navigator {

    /**
     * 打开商品查询
     *
     * @param context 上下文
     */
    void openProductSearch(Context context);

    /**
     * 打开商品列表
     *
     * @param context   上下文
     * @param brandIds  品牌 id 集合
     */
    void openProductList(Context context, Long[] brandIds);

    /**
     * 拉起主界面
     *
     * @param context 上下文
     */
    void openMainActivity(Context context);

    /**
     * 快速检测入口
     */
    void openQuickTestEntry(Context context);

    /**
     * 快速检测结果页，ids是检测结果的各项日期
     */
    void gotoQuickTestResult(Context context, Long[] ids);

    /**
     * 开始快速检测
     */
    void gotoStartQuickTest(Context context);
}
