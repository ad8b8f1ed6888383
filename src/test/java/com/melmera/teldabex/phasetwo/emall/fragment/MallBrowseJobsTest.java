/*
 * Drives the mall's browsing pages end to end under Robolectric: the mall tab, the category hub,
 * search with sort and filter, a category's goods, the discount list, a shop page, and server
 * failures. Most tests start a page, then repeatedly take the intent the app asked to start with
 * nextStarted and build that activity through open. The tests then poll with settle on a condition
 * over the list's adapter, read through titles, listOf or mallOf, and assert on the result. The
 * last test swaps the static ApiParams.baseUrl for a local HTTP server and restores it in a
 * finally block.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melmera.teldabex.AppTestBase;
import com.melmera.teldabex.HealthJobsSupport;
import com.teldabex.app.libbusiness.common.model.ImageEntity;

import org.robolectric.shadows.ShadowActivity;

import static com.melmera.teldabex.HealthJobsSupport.call;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.activity.ShopDetailActivity;
import com.melmera.teldabex.model.TypedItem;
import com.melmera.teldabex.widget.pullableview.RefreshRecyclerview;
import com.teldabex.app.libbusiness.common.fragment.FragmentRouter.PageType;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;

import androidx.test.platform.app.InstrumentationRegistry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.melmera.teldabex.HealthJobsSupport.nextStarted;
import static com.melmera.teldabex.HealthJobsSupport.settle;
import static com.melmera.teldabex.HealthJobsSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mall home, goods by category, search with sort and filter, a shop's goods and scores. */
@RunWith(RobolectricTestRunner.class)
public class MallBrowseJobsTest extends AppTestBase {

    /** The titles of the goods a list shows, in order, joined with '|'. */
    static String titles(BaseQuickAdapter adapter) {
        // Only PriceEntity rows add a title, so header rows and rows of other types are skipped.
        // For example, a header, then a TypedItem wrapping "A", then a bare PriceEntity "B" give
        // "A|B|", and an empty list gives "".
        StringBuilder sb = new StringBuilder();
        for (Object o : (List<?>) adapter.getData()) {
            // A TypedItem header whose t is null passes null to instanceof, which is false, so
            // that header adds nothing.
            Object e = o instanceof TypedItem ? ((TypedItem) o).t : o;
            if (e instanceof PriceEntity) {
                sb.append(((PriceEntity) e).title).append('|');
            }
        }
        // Callers count goods with split("\\|"). Trailing empty parts are dropped, so "A|B|"
        // splits to 2 parts, but "" splits to 1, which is why an empty list is checked with
        // isEmpty.
        return sb.toString();
    }

    /** The row of the first goods with this title (section header rows count). */
    static int indexOf(BaseQuickAdapter adapter, String title) {
        // The result is an adapter position, headers included, because it is passed straight to
        // onItemClick.
        List<?> rows = adapter.getData();
        int i = 0;
        // The loop has no bound: an absent title ends in an IndexOutOfBoundsException from
        // rows.get. A row that is neither a TypedItem nor a PriceEntity ends in a
        // ClassCastException. A TypedItem header is never matched, even if its title is equal.
        while (!(rows.get(i) instanceof TypedItem ? !((TypedItem) rows.get(i)).isHeader && title.equals(((TypedItem) rows.get(i)).t.title)
                : title.equals(((PriceEntity) rows.get(i)).title))) {
            i++;
        }
        return i;
    }

    /**
     * Finds the page's goods list through its RefreshRecyclerview. A page without that view throws
     * a NullPointerException.
     */
    static BaseQuickAdapter listOf(Activity a) {
        return (BaseQuickAdapter) ((RefreshRecyclerview) a.findViewById(R.id.refresh_recyclerview)).getRecyclerView().getAdapter();
    }

    /** Opens what the app asked to start. */
    static <T extends Activity> T open(Intent intent) throws Exception {
        // The class comes from the intent's component name, so an implicit intent with no
        // component fails here with a NullPointerException. The cast to T is unchecked.
        Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() runs the activity through create, start and resume, so its views exist before
        // anything is looked up.
        T a = Robolectric.buildActivity(c, intent).setup().get();
        // The condition never holds, so settle is left to run on its own terms before the page is
        // returned.
        settle(() -> false);
        return a;
    }

    /**
     * Picks the mall home fragment only once its view has been created. Returns null until then,
     * which is the condition the tests poll on.
     */
    static Fragment mallOf(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewEmallIndexFragment && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void mallTabShowsShowcasesRecommendedAndGuessYouLikeAndOpensAGoodsOrAPartnersGoods() throws Exception {
        // The returned token is not needed here. Only the signed-in user's id is read later, for
        // the partner link.
        HealthJobsSupport.newUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((android.view.View) withText(main, "健康商城").getParent().getParent()).performClick();
        // Waits until the mall fragment has a view, since its list is looked up inside that view
        // next.
        settle(() -> mallOf(main) != null);
        Fragment mall = mallOf(main);
        RecyclerView list = ((RefreshRecyclerview) mall.getView().findViewById(R.id.refresh_recyclerview)).getRecyclerView();
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // Waits for three things: a guess-you-like goods, the recommended list at the top, and the
        // 血压计 category text. Checking the order before all three have loaded would be flaky.
        settle(() -> titles(adapter).contains("指夹式血氧仪") && titles(adapter).startsWith("按摩颈枕（合作商城）|") && withText(main, "血压计") != null);
        // the recommended goods (the server's INDEX_POPULAR_RECOMMEND ads), then guess-you-like, the best sellers first
        assertTrue(titles(adapter), titles(adapter).startsWith("按摩颈枕（合作商城）|乳清蛋白粉 900g|维生素C泡腾片|复合维生素片 60片|"));

        // The position from indexOf counts section headers, matching what the adapter's click
        // listener receives.
        adapter.getOnItemClickListener().onItemClick(adapter, null, indexOf(adapter, "上臂式电子血压计"));
        Intent detail = nextStarted();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The page type travels as the enum's ordinal in an int extra, so the test compares
        // ordinals.
        assertEquals(PageType.commodity_detail.ordinal(), detail.getIntExtra("page_type", -1));
        // The id extra is a Long, so the expected value must be 3L. An Integer 3 would not equal
        // it in assertEquals(Object, Object).
        assertEquals(3L, detail.getSerializableExtra("param_id"));

        // a partner's goods opens on the partner's page, for this user
        adapter.getOnItemClickListener().onItemClick(adapter, null, indexOf(adapter, "按摩颈枕（合作商城）"));
        Intent partner = nextStarted();
        assertEquals(com.melmera.teldabex.activity.JuanPiActivity.class.getName(), partner.getComponent().getClassName());
        // The partner link is checked only by its ending: the goods path, then a subchannel equal
        // to the current account's user id.
        assertTrue(partner.getStringExtra("url"), partner.getStringExtra("url").endsWith("/goods_7.htm?YSJuanPiGoddsID=7&subchannel="
                + com.melmera.teldabex.MyApplication.getInstance().getAccountUserId()));
        // lets the other tabs' requests finish here rather than in the next test
        settle(() -> false);
    }

    @Test
    public void theHubsCategoryPageListsTheCategoriesSideBySideWithTheSubCategoriesOfTheOnePickedAndAllTheGoods() throws Exception {
        // Starts from the health-mall hub. Its t3 view opens the category page as a separate
        // activity.
        Activity hub = Robolectric.buildActivity(com.melmera.teldabex.activity.personalcenter.HealthMallActivity.class).setup().get();
        hub.findViewById(R.id.t3).performClick();
        Activity page = open(nextStarted());
        ListView left = (ListView) page.findViewById(R.id.lv_left);
        ListView right = (ListView) page.findViewById(R.id.lv_right);
        // A count above 1 means real rows have arrived, because row 0 of each list is a header.
        settle(() -> right.getAdapter().getCount() > 1);
        // row 0 of each list is its header
        assertEquals(3, left.getAdapter().getCount());
        assertEquals("营养保健", ((ImageEntity) left.getItemAtPosition(1)).title);
        assertEquals("健康器械", ((ImageEntity) left.getItemAtPosition(2)).title);
        assertEquals("维生素", ((ImageEntity) right.getItemAtPosition(1)).title);
        // The parent of the left list is a horizontal LinearLayout, which is what puts the two
        // lists side by side.
        assertEquals(android.widget.LinearLayout.HORIZONTAL, ((android.widget.LinearLayout) left.getParent()).getOrientation());

        // Position 2, header included, is 健康器械. The null view and matching id are enough for the
        // list's item-click listener.
        left.performItemClick(null, 2, 2);
        settle(() -> "血压计".equals(((ImageEntity) right.getItemAtPosition(1)).title));
        // 2 is the header plus the single sub-category of 健康器械.
        assertEquals(2, right.getAdapter().getCount());

        // the left list's header row, 全部: every goods
        ((android.widget.HeaderViewListAdapter) left.getAdapter()).getView(0, null, left).performClick();
        // The header row of the left list starts the list of all goods.
        Activity list = open(nextStarted());
        BaseQuickAdapter adapter = listOf(list);
        // Waits for 7 goods before asserting the same count, so the assertion message shows the
        // titles if it fails.
        settle(() -> titles(adapter).split("\\|").length == 7);
        assertEquals(titles(adapter), 7, titles(adapter).split("\\|").length);

        // 筛选 (the filter page) › 包邮: the goods at or above the free-shipping line
        list.findViewById(R.id.ll_filter).performClick();
        // The filter page is started for a result, so its intent is taken from the for-result
        // queue rather than through nextStarted.
        ShadowActivity.IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
        Activity filter = open(pick.intent);
        // Ticks the free-shipping option, then tv_menu confirms the filter and sets the page's
        // result.
        filter.findViewById(R.id.cb_delivery_fee).performClick();
        filter.findViewById(R.id.tv_menu).performClick();
        // Hands the filter page's result back to the list by hand, since the two activities were
        // built separately.
        shadowOf(list).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // 4 is the number of the 7 goods at or above the free-shipping line.
        settle(() -> titles(adapter).split("\\|").length == 4);
        assertEquals("乳清蛋白粉 900g|上臂式电子血压计|指夹式血氧仪|按摩颈枕（合作商城）|", titles(adapter));
    }

    @Test
    public void searchByHotKeywordListsTheGoodsAndPriceSortFlipsTheOrder() throws Exception {
        // Sets touch mode for the instrumentation before the search page is built.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a phone's screen, used by a finger
        // A bare FragmentActivity is enough as the starting context for the navigator.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Navigators.getQuickTestNavigator().toSearch(home, com.teldabex.app.libbusiness.common.shop.ShopActions.ShopType.mall);
        Activity search = open(nextStarted());
        GridView hot = (GridView) search.findViewById(R.id.gv_hot_keyword);
        // Waits for all 3 hot keywords before searching them.
        settle(() -> hot.getAdapter().getCount() == 3);
        // Looks the keyword up by title rather than by a fixed position. A missing keyword ends in
        // an IndexOutOfBoundsException.
        int i = 0;
        while (!"维生素".equals(((com.teldabex.app.libbusiness.common.model.Entity) hot.getAdapter().getItem(i)).title)) {
            i++;
        }
        // a phone's current focus is the view its window focused when the page opened
        shadowOf(search).setCurrentFocus(search.getWindow().getDecorView().findFocus());
        // Position and id are both i, the keyword's index in the grid's adapter.
        hot.performItemClick(null, i, i);
        Activity result = open(nextStarted());
        BaseQuickAdapter adapter = listOf(result);
        // The 维生素 search finds two goods. Both are checked with contains so the order before
        // sorting does not matter.
        settle(() -> titles(adapter).split("\\|").length == 2);
        assertTrue(titles(adapter), titles(adapter).contains("复合维生素片 60片|") && titles(adapter).contains("维生素C泡腾片|"));

        // The first press of price sort puts 维生素C泡腾片 first.
        result.findViewById(R.id.ll_price).performClick();
        settle(() -> titles(adapter).startsWith("维生素C泡腾片|"));
        assertEquals("维生素C泡腾片|复合维生素片 60片|", titles(adapter));
        // A second press reverses the order, which shows that the sort toggles.
        result.findViewById(R.id.ll_price).performClick();
        settle(() -> titles(adapter).startsWith("复合维生素片 60片|"));
        assertEquals("复合维生素片 60片|维生素C泡腾片|", titles(adapter));

        // 包邮: neither ships free (below the free-shipping line), unticked both come back
        result.findViewById(R.id.ll_filter).performClick();
        // The filter panel opens on this same page: freeShipping toggles the option and
        // confirmFilter applies it.
        result.findViewById(R.id.freeShipping).performClick();
        result.findViewById(R.id.confirmFilter).performClick();
        // Neither goods qualifies, so the list empties. isEmpty is used because "" would also
        // split to one part.
        settle(() -> titles(adapter).isEmpty());
        assertEquals("", titles(adapter));
        result.findViewById(R.id.ll_filter).performClick();
        // Clicking freeShipping again unticks it, and the two goods return.
        result.findViewById(R.id.freeShipping).performClick();
        result.findViewById(R.id.confirmFilter).performClick();
        settle(() -> titles(adapter).split("\\|").length == 2);
        assertEquals(2, titles(adapter).split("\\|").length);
    }

    @Test
    public void categoryPageListsSubCategoriesAndOpensTheirGoods() throws Exception {
        // The page reads the category from the long extra "id". The value 4L is the category the
        // test server uses.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.melmera.teldabex.activity.goods.GoodsTypeActivity.class);
        intent.putExtra("id", 4L);
        Activity types = Robolectric.buildActivity(com.melmera.teldabex.activity.goods.GoodsTypeActivity.class, intent).setup().get();
        // Waits for a sub-category, then checks that the category name 营养保健 shows as well.
        settle(() -> withText(types, "血压计") != null);
        assertNotNull(withText(types, "营养保健"));
        BaseQuickAdapter grid = null;
        // Takes the grid from the visible fragment that shows 血压计, and the last match wins. If
        // none matches, grid stays null and the loop below throws a NullPointerException.
        for (Fragment f : ((FragmentActivity) types).getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getUserVisibleHint() && withText(f.getView(), "血压计") != null) {
                grid = (BaseQuickAdapter) ((RecyclerView) f.getView().findViewById(R.id.rv)).getAdapter();
            }
        }
        // Skips the header rows to reach the first sub-category.
        int row = 0;
        while (((com.melmera.teldabex.model.SelectableItem) grid.getData().get(row)).isHeader) {
            row++;
        }
        // Clicking the sub-category asks for a commodities_list page, checked before that page is
        // opened.
        grid.getOnItemClickListener().onItemClick(grid, null, row);
        Intent goods = nextStarted();
        assertEquals(PageType.commodities_list.ordinal(), goods.getIntExtra("page_type", -1));
        Activity list = open(goods);
        BaseQuickAdapter adapter = listOf(list);
        settle(() -> titles(adapter).length() > 0);
        // The only goods in that sub-category is the upper-arm blood pressure monitor.
        assertEquals("上臂式电子血压计|", titles(adapter));
    }

    /** The 折扣商品 ad (nativeType 2, as the consultation page's banner opens it): each goods' discount and original price. */
    @Test
    public void theDiscountGoodsPageShowsEachGoodsDiscountAndOriginalPrice() throws Exception {
        // A plain Activity is the host. Its own shadow supplies the started intent, which open
        // then builds.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Arguments in order: id 1L, the title shown, and the list's code APP_HOT_SALE.
        Navigators.getQuickTestNavigator().showCommodityList(1L, "折扣商品", "APP_HOT_SALE", host);
        Activity page = open(shadowOf(host).getNextStartedActivity());
        settle(() -> withText(page, "上臂式电子血压计") != null);
        // The view holding the title is inside the card, so its parent is where the two price
        // views are looked up.
        View card = (View) withText(page, "上臂式电子血压计").getParent();
        // The two price texts are joined with one space and compared as one string, so a failure
        // shows both together.
        assertEquals("189 /¥ 299", ((TextView) card.findViewById(R.id.tv_zxprice)).getText() + " " + ((TextView) card.findViewById(R.id.tv_currentPrice)).getText());
    }

    @Test
    public void shopPageListsItsGoodsIsFavouritedAndFiltersByItsCategory() throws Exception {
        // The token is used for the direct server calls that check the favourite list.
        String token = HealthJobsSupport.newUser();
        // Starts from the goods page of the sibling test, then enters that goods' store.
        Activity page = MallGoodsJobsTest.detail(1);
        settle(() -> "康源旗舰店".equals(((TextView) page.findViewById(R.id.storeName)).getText().toString()));
        page.findViewById(R.id.enter_into_store).performClick();
        Activity shop = open(nextStarted());
        BaseQuickAdapter adapter = listOf(shop);
        // Waits until the shop's 3 goods have loaded, so the header fields are filled too.
        settle(() -> titles(adapter).split("\\|").length == 3);
        assertEquals("康源旗舰店", ((TextView) shop.findViewById(R.id.tv_shop_name)).getText().toString());
        // the shop's own scores: 描述, 服务, 物流
        assertEquals("4.8 4.9 4.7", ((TextView) shop.findViewById(R.id.tv_des)).getText() + " " + ((TextView) shop.findViewById(R.id.tv_serve)).getText()
                + " " + ((TextView) shop.findViewById(R.id.tv_deliver)).getText());

        // Favouriting the shop is checked twice: the icon's selected state on screen, and the
        // server's stored list.
        shop.findViewById(R.id.iv_favorite).performClick();
        settle(() -> shop.findViewById(R.id.iv_favorite).isSelected());
        // The server's key is selfStroeList, spelled that way. Its first entry must be shop 1.
        assertEquals(1, call(token, "/v1/self/fava/list").getAsJsonArray("selfStroeList").get(0).getAsJsonObject().get("id").getAsLong());

        shop.findViewById(R.id.ll_filter).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(shop).getNextStartedActivityForResult();
        Activity categories = open(pick.intent);
        ListView lv = (ListView) categories.findViewById(R.id.lv);
        // 2 rows must be present before the list is laid out, or getChildAt(1) below would have no
        // row.
        settle(() -> lv.getAdapter().getCount() == 2);
        // A ListView creates its child views only in layout. It is measured and laid out at a
        // phone size so getChildAt returns rows.
        lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 1080, 1920);
        // Row 1 of the list holds the grid of the shop's categories.
        GridView types = (GridView) lv.getChildAt(1).findViewById(R.id.grid_view);
        int i = 0;
        // Finds 维生素 by title. A missing title ends in an IndexOutOfBoundsException.
        while (!"维生素".equals(((ImageEntity) types.getAdapter().getItem(i)).title)) {
            i++;
        }
        types.performItemClick(null, i, i);
        // Picking a category finishes the page at once, with its result already set.
        assertTrue(categories.isFinishing());
        shadowOf(shop).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(categories).getResultIntent());
        settle(() -> titles(adapter).split("\\|").length == 2);
        String shown = titles(adapter);
        // The category filter leaves only the shop's two 维生素 goods, in either order.
        assertTrue(shown, shown.split("\\|").length == 2 && shown.contains("维生素C泡腾片|") && shown.contains("复合维生素片 60片|"));
    }

    /** A search's 有货 filter holds when the list is pulled to refresh. */
    @Test
    public void aSearchsFilterHoldsWhenTheListIsPulledToRefresh() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Searches for 血 straight from the navigator, which gives two goods.
        Navigators.getQuickTestNavigator().gotoSearchResult(home, "血");
        Activity result = open(nextStarted());
        BaseQuickAdapter adapter = listOf(result);
        settle(() -> titles(adapter).split("\\|").length == 2);
        // Applies the 有货 (in stock) filter through the same filter panel the search test uses.
        result.findViewById(R.id.ll_filter).performClick();
        result.findViewById(R.id.hasInventory).performClick();
        result.findViewById(R.id.confirmFilter).performClick();
        // the oximeter is out of stock
        settle(() -> titles(adapter).split("\\|").length == 1);
        assertEquals("上臂式电子血压计|", titles(adapter));
        ((RefreshRecyclerview) result.findViewById(R.id.refresh_recyclerview)).setRefreshing(true);
        // The condition never holds, so the refresh is left to run before the list is read again.
        settle(() -> false);
        assertEquals("上臂式电子血压计|", titles(adapter));
    }

    /** Categories set to an empty list keep the tabs shown and their categories: a tab still loads its goods. */
    @Test
    public void theMallHomesCategoryTabsStillLoadTheirGoodsAfterAnEmptyCategoryList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((View) withText(main, "健康商城").getParent().getParent()).performClick();
        settle(() -> mallOf(main) != null);
        // The category tabs and their goods list both sit inside the CategoryView of the mall
        // home.
        com.melmera.teldabex.widget.CategoryView categories = (com.melmera.teldabex.widget.CategoryView) mallOf(main).getView().findViewById(R.id.category_root);
        RecyclerView goods = (RecyclerView) categories.findViewById(R.id.recycler_view);
        // the first category's goods
        settle(() -> goods.getAdapter() != null && titles((BaseQuickAdapter) goods.getAdapter()).contains("维生素C泡腾片|"));
        // Setting an empty list must leave the tabs already shown, and the categories behind them,
        // in place.
        categories.setCategoryItems(new java.util.ArrayList<>());
        // The label itself may not be clickable, so the loop walks up to the ancestor that holds
        // the click listener.
        View tab = withText(categories, "血压计");
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        // The 血压计 tab still loads its one goods.
        settle(() -> titles((BaseQuickAdapter) goods.getAdapter()).equals("上臂式电子血压计|"));
        assertEquals("上臂式电子血压计|", titles((BaseQuickAdapter) goods.getAdapter()));
    }

    /** The server refuses the showcase calls: the mall home says so, for a category tab's goods and for the categories on a pull. */
    @Test
    public void theMallHomeTellsWhenTheServerRefusesTheShowcaseGoodsOrCategories() throws Exception {
        // Waits for the real goods first, so that later requests are the only ones that reach the
        // refusing server.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((View) withText(main, "健康商城").getParent().getParent()).performClick();
        settle(() -> mallOf(main) != null);
        View mall = mallOf(main).getView();
        RecyclerView goods = (RecyclerView) mall.findViewById(R.id.recycler_view);
        settle(() -> goods.getAdapter() != null && titles((BaseQuickAdapter) goods.getAdapter()).contains("维生素C泡腾片|"));
        // Port 0 lets the system pick a free port on loopback, which is read back for the URL.
        com.sun.net.httpserver.HttpServer busy = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same body. The refusal is carried in m_status and the error fields
        // under HTTP 200, not in the HTTP status.
        busy.createContext("/", exchange -> {
            byte[] out = "{\"m_status\":1,\"m_errorCode\":\"F0001\",\"m_errorMsg\":\"系统繁忙\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
            // The body length is sent up front, so the response has a fixed length.
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        busy.start();
        // The base URL is a static field shared across tests. Its value is kept so the finally
        // block can put it back.
        String base = com.app.api.base.ApiParams.baseUrl;
        // Points every request at the local server. The path keeps the /api part.
        com.app.api.base.ApiParams.baseUrl = "http://127.0.0.1:" + busy.getAddress().getPort() + "/api";
        try {
            View tab = withText(mall, "血压计");
            while (!tab.hasOnClickListeners()) {
                tab = (View) tab.getParent();
            }
            tab.performClick();
            // The tip joins the page's prefix for the showcase list and the server's m_errorMsg
            // with a colon.
            settle(() -> "加载橱窗列表失败:系统繁忙".equals(HealthJobsSupport.lastTip()));
            assertEquals("加载橱窗列表失败:系统繁忙", HealthJobsSupport.lastTip());

            ((RefreshRecyclerview) mall.findViewById(R.id.refresh_recyclerview)).setRefreshing(true);
            // The categories failure shows in a dialog, so the condition searches the window of
            // every shown dialog for the message.
            java.util.function.BooleanSupplier told = () -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                    .anyMatch(d -> withText(d.getWindow().getDecorView(), "加载橱窗类型失败:系统繁忙") != null);
            settle(told);
            assertTrue(told.getAsBoolean());
        } finally {
            // Restores the URL and stops the server, even if an assertion fails, so later tests
            // reach the usual server.
            com.app.api.base.ApiParams.baseUrl = base;
            busy.stop(0);
        }
    }
}
