/*
 * Lets the user pick a place on a Baidu map and returns it to the caller as a result. On start the
 * position comes from the intent's latitude and longitude, else from its city and address, else
 * from a live location client. Geocoding results move the map and set selectedLatLng, and reverse
 * geocoding also fills the address text. Panning the map and lifting the finger reverse-geocodes
 * the point under the fixed pin drawn at the centre. A bottom dialog can hand the point to an
 * installed map app or open its store page.
 */
package com.teldabex.app.libbusiness.common.lbs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.utils.Utils;
import com.teldabex.app.libbusiness.common.widget.BottomListDialog;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class LocationSearchActivity extends android.support.v7.app.AppCompatActivity implements OnGetGeoCoderResultListener {

	GeoCoder geoCoder = null;
	BaiduMap baiduMap = null;
	LocationClient locationClient;

	MapView mapView = null;
	private TextView addressText;

	private NavigationBar topBar;
	/**
	 * The point that will be returned. It is set by geocode and reverse-geocode results and by the
	 * first live fix, and is null until one of them arrives.
	 */
	private LatLng selectedLatLng;
    /**
     * Coordinates read from the launching intent; showMapChooser falls back to them while
     * selectedLatLng is null.
     */
    public float latitude;
    public float longitude;

    private ImageView locateButton;
    private ImageView installButton;

	private void reverseGeocode(double lat, double longi) {
		// Stored before the search returns, so the requested point is returned even if the reverse
		// lookup fails.
		selectedLatLng = new LatLng(lat, longi);
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(selectedLatLng));
	}

	private void showAddress(final String address) {
		// A Handler made here posts to this thread's message loop, so the text is set on a later
		// pass rather than inside the search callback.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				addressText.setText(address);
			}
		});
	}

	private void geocodeAddress(String city, String address) {
		geoCoder.geocode(new GeoCodeOption().city(city).address(address));
	}

	private void finishWithResult(boolean ok) {
		Intent data = new Intent();
		// The current label text is returned as is, so a failed lookup leaves whatever the view
		// showed before.
		data.putExtra("address", addressText.getText());

		if (selectedLatLng != null) {
			data.putExtra("longitude", selectedLatLng.longitude);
			data.putExtra("latitude", selectedLatLng.latitude);
		}

		// Cancel and confirm carry the same extras; only the result code tells the caller whether
		// the user confirmed.
		setResult(ok ? RESULT_OK : RESULT_CANCELED, data);
		finish();
	}

	private void loadInitialLocation() {
		Intent intent = getIntent();
		if(intent == null){
			startLocation();
		}
		latitude = intent.getFloatExtra("latitude",0);
		longitude = intent.getFloatExtra("longitude",0);
		// Both values must be positive, and a missing extra reads as 0. So latitude 31.2 with
		// longitude 0 falls through to the city and address lookup, as does any negative
		// coordinate.
		if(latitude > 0 && longitude > 0){
			reverseGeocode(latitude, longitude);
		}else{
			String city = intent.getStringExtra("city");
			String address = intent.getStringExtra("address");
			// Geocoding runs when either string is present; only when both are null or empty does
			// the live location client start.
			if (TextUtils.isEmpty(city) && TextUtils.isEmpty(address)) {
				startLocation();
			} else {
				geocodeAddress(city, address);
			}
		}
	}

	private void startLocation() {
		// Stopping the old client first keeps repeated taps on the locate button from leaving
		// several clients reporting.
		if (locationClient != null) {
			locationClient.stop();
		}
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// map view 销毁后不在处理新接收的位置
				if (location == null || mapView == null)
					return;
				MyLocationData locData = new MyLocationData.Builder()
						.accuracy(location.getRadius())
						// 此处设置开发者获取到的方向信息，顺时针0-360
						.direction(100)
						.latitude(location.getLatitude())
						.longitude(location.getLongitude()).build();
				baiduMap.setMyLocationData(locData);
				// Only the first fix since the activity was created centres the map and becomes
				// the selected point; later fixes move only the location dot.
				if (LocationSearchActivity.this.isFirstLocation) {
					LocationSearchActivity.this.isFirstLocation = false;
					LatLng ll = new LatLng(location.getLatitude(), location
							.getLongitude());
					LocationSearchActivity.this.selectedLatLng = ll;
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
					baiduMap.animateMapStatus(u);
				}
			}

			@Override
			public void onConnectHotSpotMessage(String s, int i) {

			}

		});

		LocationClientOption locationClientOption = new LocationClientOption();
		locationClientOption.setOpenGps(true);
		locationClientOption.setCoorType("");
		// Asks for a fix every 1000 ms with GPS on; the client keeps running until the next
		// startLocation or onDestroy.
		locationClientOption.setScanSpan(1000);
		locationClient.setLocOption(locationClientOption);
		locationClient.start();
	}

	boolean isFirstLocation = true;

	// Draws the pin marker centred above the middle of the map
	class PinView extends View {
		private final Bitmap pinBitmap;

		public PinView(Context context) {
			super(context);
			pinBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_ding);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// The bitmap is centred horizontally and its bottom edge sits on the view's vertical
			// middle, so its tip marks the centre. For example, a 400x800 view and a 40x60 bitmap
			// give left 180, top 340 and bottom 400.
			canvas.drawBitmap(pinBitmap,
					getWidth() / 2 - pinBitmap.getWidth() / 2,
					getHeight() / 2 - pinBitmap.getHeight(), null);
		}
	}

	public void applyStatusBarColor() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.setStatusBarColor(getResources().getColor(R.color.topbar_bg));
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	protected void setStatusBarTint() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			com.readystatesoftware.systembartint.SystemBarTintManager mTintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
			mTintManager.setStatusBarTintEnabled(true);
			mTintManager.setTintResource(R.color._v_blue_topbar_bg_temp);
		}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location_search);

		PinView pinView = new PinView(this);
		// Added over the layout, so the pin stays still while the map pans under it.
		getWindow().addContentView(pinView,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
        locateButton = (ImageView) findViewById(R.id.id_button);
		installButton = (ImageView) findViewById(R.id.ivGoInstall);
		addressText = (TextView) findViewById(R.id.tv_info);
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);

		baiduMap.setMyLocationEnabled(true);

		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(19);
		baiduMap.setMapStatus(mapStatusUpdate);

		baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
			@Override
			public void onTouch(MotionEvent mv) {
				switch (mv.getAction()) {
				case MotionEvent.ACTION_UP:
					// On finger up, the map's centre target (the point under the pin) is
					// reverse-geocoded; selectedLatLng changes only when the result comes back.
					LatLng pt = mapView.getMap().getMapStatus().target;
					geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
							.location(pt));
					break;

				case MotionEvent.ACTION_DOWN:
				default:
					break;
				}
			}
		});

		installButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showMapChooser();
			}
		});

        locateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reruns the start-up choice, so when the intent has coordinates this jumps back
                // to them rather than to the device position.
                loadInitialLocation();
            }
        });
        topBar = (NavigationBar) findViewById(R.id.simpleTopBar);
        topBar.setCenterText("");
        topBar.setRightText("");
		topBar.setLeftIvOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finishWithResult(false);
			}
		});

		topBar.setRightTvOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finishWithResult(true);
			}
		});

		// Runs after the geocoder listener is set, since lookup results arrive through
		// onGetGeoCodeResult and onGetReverseGeoCodeResult.
		loadInitialLocation();
        applyStatusBarColor();
        setStatusBarTint();
	}

	public void showMapChooser() {
		BottomListDialog dialog = new BottomListDialog(this);
		List<String> buttons = new ArrayList<>();

		// Each app gets either an open label or a download label, depending on whether its package
		// is installed, so the dialog always lists two items.
		if (Utils.isAvilible(this, "com.baidu.BaiduMap")) {
			buttons.add(getString(R.string.mapname_bd));
		} else {
			buttons.add(getString(R.string.mapname_bd_download));
		}

		if (Utils.isAvilible(this, "com.autonavi.minimap")) {
			buttons.add(getString(R.string.mapname_gd));
		} else {
			buttons.add(getString(R.string.mapname_gd_download));
		}

		dialog.setOnItemSelectedListener(new BottomListDialog.OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index, String item) {
				double lat = selectedLatLng != null ? selectedLatLng.latitude : latitude;
				double lng = selectedLatLng != null ? selectedLatLng.longitude : longitude;
				if (TextUtils.equals(item, getString(R.string.mapname_gd))) {
						//将功能Scheme以URI的方式传入data
					Uri uri = Uri.parse("androidamap://navi?sourceApplication=DemoApp&lat="
                            +lat+"&lon="+lng+"&dev=0");
						//启动地图
					Intent intent = new Intent(Intent.ACTION_VIEW,uri);
					intent.setPackage("com.autonavi.minimap");
					startActivity(intent);
				} else if (TextUtils.equals(item, getString(R.string.mapname_bd))) {
					try {
						// The origin comes from LocationHelper, so it reads 0,0 with region null
						// unless that helper's service has a fix.
						Intent intent = Intent.getIntent("intent://map/direction?origin="
								+ LocationHelper.getLatitude() + "," +LocationHelper.getLongitude()
								+ "&destination="+lat+","+lng
								+"&mode=driving&region="+LocationHelper.getCity()+"" +
								"&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
						startActivity(intent); //启动调用

					} catch (URISyntaxException e) {
						//不做任何处理
					}
				}

				// The four labels differ, so for one tap at most one branch across this chain and
				// the one above acts.
				if (TextUtils.equals(item, getString(R.string.mapname_gd_download))) {
					Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				} else if (TextUtils.equals(item, getString(R.string.mapname_bd_download))) {
					Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
			}
		});
		dialog.setMenuList(buttons);
		dialog.show();
	}


	@Override
	protected void onDestroy() {
		if (locationClient != null) {
			locationClient.stop();
		}

		// The client is stopped before the map is destroyed. Nulling mapView makes any late fix
		// return early in the listener and makes onResume skip the map.
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		geoCoder.destroy();
		mapView = null;

		super.onDestroy();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
		if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		baiduMap.clear();
		// Geocoding moves the map but leaves the address text unchanged, unlike the reverse lookup
		// below.
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(geoCodeResult.getLocation()));
		selectedLatLng = geoCodeResult.getLocation();
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
		if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		baiduMap.clear();
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(reverseGeoCodeResult.getLocation()));
		selectedLatLng = reverseGeoCodeResult.getLocation();
		showAddress(reverseGeoCodeResult.getAddress());
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (mapView != null) {
			mapView.onResume();
		}
		super.onResume();
	}

}
