package com.melmera.teldabex.fragment;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.melmera.teldabex.AppTestBase;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.HotelActivity;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.activity.personalcenter.ScanPersonActivity;
import com.melmera.teldabex.model.MixedItem;
import com.melmera.teldabex.widget.pullableview.RefreshRecyclerview;
import com.melmera.teldabex.widget.scan.CaptureActivity;
import com.teldabex.app.libbusiness.common.fragment.FragmentRouter.PageType;
import com.teldabex.app.libbusiness.common.lbs.LocationHelper;
import com.teldabex.app.libbusiness.common.lbs.LocationService;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;
import com.teldabex.app.libbusiness.common.utils.DistanceUtils;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

import static com.melmera.teldabex.HealthJobsSupport.login;
import static com.melmera.teldabex.HealthJobsSupport.nextStarted;
import static com.melmera.teldabex.HealthJobsSupport.settle;
import static com.melmera.teldabex.HealthJobsSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The nearby home, tab 2 of MainActivity: its list, scanning a shop's code and booking. */
@RunWith(RobolectricTestRunner.class)
public class NearbyHomeJobTest extends AppTestBase {

    /** The section titles, shop names and service names the list shows, in order. */
    private static String shown(BaseQuickAdapter adapter) {
        StringBuilder sb = new StringBuilder();
        for (Object o : (List<?>) adapter.getData()) {
            MixedItem item = (MixedItem) o;
            sb.append(item.label != null ? item.label : item.merchant != null ? item.merchant.title : item.service.title).append('|');
        }
        return sb.toString();
    }

    private static NewNearByFragment nearby(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewNearByFragment && f.getView() != null) {
                return (NewNearByFragment) f;
            }
        }
        return null;
    }

    /** Taps the view where a finger on it lands: the nearest of it and its parents that takes clicks. */
    private static void tapped(View v) {
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The list row that holds the view. */
    private static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void nearbyTabShowsRecommendedShopsAndNearestServicesAndOpensAShop() throws Exception {
        // another test may have left a chosen city in the shared API client: none is chosen here
        ApiServiceImpl.getInstance().setUserIds(0L, 0L);
        // located in central Beijing (the location stand-in), the service the start (GuideActivity) binds
        LocationService location = Robolectric.buildService(LocationService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), LocationService.class), location.onBind(new Intent()));
        LocationHelper.getInstance().startLocation(RuntimeEnvironment.getApplication());
        settle(() -> LocationHelper.getCityName() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapped(withText(main, "周边"));
        settle(() -> nearby(main) != null);
        RecyclerView list = ((RefreshRecyclerview) nearby(main).getView().findViewById(R.id.refresh_recyclerview)).getRecyclerView();
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        settle(() -> shown(adapter).contains("百草堂推拿馆") && shown(adapter).contains("60分钟全身推拿"));
        String rows = shown(adapter);
        assertTrue(rows, rows.indexOf(main.getString(R.string.good_shop_recommendation)) < rows.indexOf("安康体检中心"));
        assertTrue(rows, rows.indexOf(main.getString(R.string.nearest_me)) < rows.indexOf("基础体检套餐"));

        int shop = 0;
        while (!"百草堂推拿馆".equals(((MixedItem) adapter.getData().get(shop)).merchant == null ? null : ((MixedItem) adapter.getData().get(shop)).merchant.title)) {
            shop++;
        }
        // the shop row's stars and discount, the service row's sold count (MerchantLayout, PromotionLayout)
        MixedItem recommended = (MixedItem) adapter.getData().get(shop);
        assertEquals(4, recommended.merchant.heightPx);
        assertEquals(9.0f, recommended.merchant.rotation, 0.001f);
        // distances in metres, as the rows show them: the shop 10.8 km away, the service 3.1 km
        assertEquals("10.8km", DistanceUtils.distanceFormat(recommended.merchant.dpi));
        for (Object o : adapter.getData()) {
            if (((MixedItem) o).service != null && "基础体检套餐".equals(((MixedItem) o).service.title)) {
                assertEquals(58, ((MixedItem) o).service.sealCount);
                assertEquals("3.1km", DistanceUtils.distanceFormat(((MixedItem) o).service.distance));
            }
        }
        adapter.getOnItemClickListener().onItemClick(adapter, null, shop);
        Intent home = nextStarted();
        assertEquals(PageType.srv_merchant_home.ordinal(), home.getIntExtra("page_type", -1));
        assertEquals(2L, home.getSerializableExtra("param_id"));

        // the banner 体检套餐 opens the service it names, 基础体检套餐 (tapped until its ad has come)
        BGABanner banner = nearby(main).getView().findViewById(R.id.banner_view);
        Intent[] service = new Intent[1];
        settle(() -> {
            tapped(banner.getItemImageView(0));
            return (service[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        assertEquals(PageType.srv_service_detail.ordinal(), service[0].getIntExtra("page_type", -1));
        assertEquals(1L, service[0].getSerializableExtra("param_id"));
    }

    /** Booking: the hotel icon opens the hotel partner's pages, after the location prompt. */
    @Test
    public void hotelIconOpensTheHotelPagesForALoggedInUser() throws Exception {
        login("13800000001", "123456");
        SharePreference.setDailyCheckInDate(RuntimeEnvironment.getApplication(), new java.util.Date());
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapped(withText(main, "周边"));
        settle(() -> withText(main, "酒店") != null);
        rowOf(withText(main, "酒店")).performClick();
        // location off: the page asks to turn it on, and the user goes on without it
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        Intent hotel = nextStarted();
        assertEquals(HotelActivity.class.getName(), hotel.getComponent().getClassName());
        assertTrue(hotel.getStringExtra("url").endsWith("/v1/elong_hotel_list.htm"));
    }

    /** The nearby tab's scan icon reads a shop's code from the camera and opens it in the scan page. */
    @Test
    public void scanningAShopCodeOpensItsPage() throws Exception {
        login("13800000001", "123456");
        SharePreference.setDailyCheckInDate(RuntimeEnvironment.getApplication(), new java.util.Date());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapped(withText(main, "周边"));
        settle(() -> nearby(main) != null);
        main.findViewById(R.id.serach).performClick();
        Intent scan = nextStarted();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();

        // the camera's next preview frame (NV21) shows the shop's QR code
        String shop = StubServer.baseUrl() + "/group/store.htm?id=1";
        BitMatrix code = new QRCodeWriter().encode(shop, BarcodeFormat.QR_CODE, 240, 240);
        byte[] frame = new byte[240 * 240 * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                frame[y * 240 + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        Camera camera = Camera.open();
        Camera.Parameters size = camera.getParameters();
        size.setPreviewSize(240, 240);
        camera.setParameters(size);
        capture.onPreviewFrame(frame, camera);

        Intent page = nextStarted();
        assertEquals(ScanPersonActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(shop, page.getStringExtra("result"));
    }
}
