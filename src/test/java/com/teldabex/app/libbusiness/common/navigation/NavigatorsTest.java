/*
 * Robolectric checks that each navigator facade starts the right host activity with the right page
 * kind. The arguments are read back the same way the host reads them. Each opened call consumes
 * one recorded start, so every navigation must be checked before the next one.
 */
package com.teldabex.app.libbusiness.common.navigation;

import android.app.Application;
import android.content.Intent;

import com.teldabex.app.libbusiness.common.activity.BaseCommonActivity;
import com.teldabex.app.libbusiness.common.activity.service.integralshop.IntegralShopCommonActivity;
import com.teldabex.app.libbusiness.common.activity.service.mall.CommodityDetailActivity;
import com.teldabex.app.libbusiness.common.activity.service.mall.MallCommonActivity;
import com.teldabex.app.libbusiness.common.activity.service.mcservice.McSrvCommonActivity;
import com.teldabex.app.libbusiness.common.fragment.FragmentRouter.PageType;
import com.teldabex.app.libbusiness.common.navigation.Navigator.NavArgs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigatorsTest {

    /**
     * The next started page must be the given page in the given host; returns its arguments as
     * the host reads them.
     */
    private NavArgs opened(Class<?> host, PageType page) {
        // Robolectric records each started activity; this takes the oldest one not yet read, so
        // calls must match the order of navigations.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(host.getName(), intent.getComponent().getClassName());
        // The page kind travels as the enum's ordinal; the default of -1 makes a missing extra
        // fail the check.
        assertEquals(page.ordinal(), intent.getIntExtra("page_type", -1));
        // The arguments are parsed through the same navigator the hosts use, so this checks the
        // packing and the parsing together.
        return Navigators.getNavigator().parseArgs(intent);
    }

    @Test
    public void callersNamesOpenTheirPagesWithTheArgumentsThePagesRead() {
        Application app = RuntimeEnvironment.getApplication();

        // Different accessors are exercised, and each must route to the expected host.
        Navigators.getQuickTestNavigator().openShoppingCart(app);
        opened(MallCommonActivity.class, PageType.shopping_cart);

        Navigators.getInstance().gotoCommodityDetailPage(app, 7L);
        assertEquals(Long.valueOf(7), opened(CommodityDetailActivity.class, PageType.commodity_detail).getId());

        // The second id comes back as text, here "9", under getString.
        Navigators.getNavigatorFactory().gotoServiceDetail(app, 5L, 9L);
        NavArgs service = opened(McSrvCommonActivity.class, PageType.srv_service_detail);
        assertEquals(Long.valueOf(5), service.getId());
        assertEquals("9", service.getString());

        Navigators.getIShopNavigator().gotoTradeOrderDetail(app, 3L);
        assertEquals(Long.valueOf(3), opened(IntegralShopCommonActivity.class, PageType.integral_shop_trade_order_detail).getId());

        // The payment channel goes under secondText, the amount under money as a float and the
        // time under time.
        Navigators.getQuickTestNavigator().gotoRechargeResult("wx_app", new BigDecimal("12.5"), "2020-01-01", app);
        NavArgs recharge = opened(MallCommonActivity.class, PageType.cloud_details);
        assertEquals("wx_app", recharge.getSecondText());
        assertEquals(12.5f, recharge.getMoney(), 0f);
        assertEquals("2020-01-01", recharge.getTime());

        // The phone number is stored under uid, the uid under text, and token and union id are
        // joined by a bar into nickName.
        Navigators.getNavigator().toThirdPartyRegister(app, "13800000000", 2, "uid", "token", "union");
        NavArgs baseInfo = opened(BaseCommonActivity.class, PageType.finish_base_info);
        assertEquals("13800000000", baseInfo.getUid());
        assertEquals(2, baseInfo.getCount());
        assertEquals("uid", baseInfo.getText());
        assertEquals("token|union", baseInfo.getNickName());

        // The user name lands in uid and the password in text.
        Navigators.getQuickTestNavigator().toCnMobileBinding(app, "user", "pwd");
        NavArgs bind = opened(BaseCommonActivity.class, PageType.mobile_cn_bind);
        assertEquals("pwd", bind.getText());
        assertEquals("user", bind.getUid());
    }
}
