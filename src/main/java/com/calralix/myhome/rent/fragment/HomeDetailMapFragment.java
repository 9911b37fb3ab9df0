/*
 * Shows one property on an embedded map. It also offers a menu action that opens the point in an
 * outside map app. In onCreate, the coordinates are read from argument strings. If either is
 * missing or empty, they are geocoded from the location name instead, with fixed fallback values
 * when that lookup finds nothing. The geocoded result is written back into the string fields so
 * both map views use one point. The map is added as a child fragment tagged "Map", and onMapReady
 * places a marker and zooms there. Analytics and tracking events are sent once per onCreate.
 */
package com.calralix.myhome.rent.fragment;

import android.content.Context;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.GoogleMapUtil;
import com.calralix.myhome.rent.util.TrackingUtil;
import com.calralix.myhome.rent.util.TreasureDataUtil;

import java.util.List;

/**
 * ネイティブＧｏｏｇｌｅＭａｐ地図画面表示フラグメント
 */
public class HomeDetailMapFragment extends BaseFragment implements OnMapReadyCallback {

	private static final String TAG = HomeDetailMapFragment.class.getSimpleName();

	// 地図画面へのintentに渡す、緯度経度情報のキー
	public static final String KEY_LATITUDE = "latitude";
	public static final String KEY_LONGITUDE = "longitude";
	// 住所情報を利用する場合
	public static final String KEY_LOCATION = "location";

	// 緯度経度・住所情報
	private String mLatitude;
	private String mLongitude;
	private String mLocationName;
	private double mLatitudeD;
	private double mLongitudeD;
	/**
	 * Default for getString when a coordinate key is absent. It lets onCreate tell a missing key
	 * apart from a value that is present.
	 */
	private static final String NO_VALUE = "no_value";

    // インテントで受け取るデータのキー
    public static final String KEY_PSID = "psid";

    /**
     * TrackingUtil ライブラリ
     */
    private TrackingUtil mTracker;


	@Override
    public void onAttach(Context context) {
		super.onAttach(context);
		DebugLog.d(TAG, "onAttach が呼ばれました");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DebugLog.d(TAG, "onCreate が呼ばれました");

		//メニュー設定
		setHasOptionsMenu(true);
		setMenuVisibility(true);

		//インテントデータ取得
		Bundle arg = getArguments();
		// getArguments() must be non-null, because a fragment created without arguments fails
		// here.
		mLatitude = arg.getString(KEY_LATITUDE, NO_VALUE);
		mLongitude = arg.getString(KEY_LONGITUDE, NO_VALUE);
		// Null when the key is absent. That null decides both the geocoding input and which URI
		// builder navigateGoogleMapApp uses.
		mLocationName = arg.getString(KEY_LOCATION);
        // Read only to tag the tracking event below.
        String psid = arg.getString(KEY_PSID);

		//緯度経度の設定
		if ( !NO_VALUE.equals(mLatitude) && !NO_VALUE.equals(mLongitude) &&
				!"".equals(mLatitude) && !"".equals(mLongitude)) {
			// parseDouble throws NumberFormatException for text that is not a number, such as
			// "abc". Only the sentinel and "" are filtered out before this point. For example,
			// "35.5" becomes 35.5.
			mLatitudeD = Double.parseDouble(mLatitude);
			mLongitudeD = Double.parseDouble(mLongitude);
		} else {
			//緯度経度がなかったら住所から取得
			getLocation();
			// After getLocation fills the doubles, the strings are rebuilt from them. The outside
			// map URI then points at the same place as the marker.
			mLatitude = String.valueOf(mLatitudeD);
			mLongitude = String.valueOf(mLongitudeD);
		}

		// Google Analytics の送信
		mTracker = TrackingUtil.getDefaultTracker(getActivity().getApplicationContext());
		mTracker.sendGAPageName("物件詳細（ネイティブ）地図");
		// トラッキングを追加
		// ＞ネイティブ地図表示回数 ← 「詳細（ネイティブ）から地図ページ遷移」Event　で集計
		mTracker.sendGAEvent("Native", "ShowNativeMap", "詳細（ネイティブ）から地図ページ遷移", null);

        // トラッキングの追加
        TreasureDataUtil tracker = TreasureDataUtil.getTreasureData(getActivity().getApplicationContext());
        tracker.sendTDEventWithID("screen", "スクリーン", "物件詳細地図画面", null, "物件詳細画面_ネイティブ", psid, null);

	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        DebugLog.d(TAG, "onCreateView が呼ばれました");

        return inflater.inflate(R.layout.fragment_home_detail_map, container, false);
    }

    @Override
    public void onViewCreated(View content, Bundle savedInstanceState){
        super.onViewCreated(content, savedInstanceState);

        DebugLog.d(TAG, "onViewCreated が呼ばれました");

        // コンテナにMapFragmentを追加
        FragmentManager manager = getChildFragmentManager();
        // Looking the map up by tag reuses the child restored after re-creation, so a second map
        // fragment is not added on top.
        SupportMapFragment map = (SupportMapFragment) manager.findFragmentByTag("Map");
        if (map == null) {
            // MAPを実体化
            map = SupportMapFragment.newInstance();
            manager.beginTransaction().add(R.id.map_container, map, "Map").commit();
        }
        // onMapReady is called back once the map is available. It reads mLatitudeD and
        // mLongitudeD, which were already set in onCreate.
        map.getMapAsync(this);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.home_detail_map, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The map action is handled here, but the result from super is still returned.
        if (item.getItemId() == R.id.map_app_start) {
			navigateGoogleMapApp();
        }

        return super.onOptionsItemSelected(item);
    }

	@Override
	public CharSequence getTitle(Context context) {
		// Returns no title for this screen.
		return null;
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {

		//緯度経度に対するピンの配置
		LatLng latLng = new LatLng(
				mLatitudeD, mLongitudeD);
		googleMap.addMarker(GoogleMapUtil.getMarkerOptions(getActivity(), mLatitudeD, mLongitudeD));

		//指定位置へのズーム
		CameraUpdate cameraUpdate;
		// Zoom level 18 centres a close street-level view on the single marker.
		cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 18);
		googleMap.moveCamera(cameraUpdate);
	}

	/**
	 * 住所から緯度経度を検索
	 */
	private void getLocation(){
		 // Only the first match is used when the name resolves to several addresses.
		 List<Address> list = GoogleMapUtil.getLatLngFromLocationName(getActivity(), mLocationName);
		 if (list != null && list.size() != 0) {
			 mLatitudeD = list.get(0).getLatitude();
			 mLongitudeD = list.get(0).getLongitude();
		 } else {
			 //代替値
			 mLatitudeD = 35.681298;
	         // Used when the lookup returns null or an empty list, so the map always has a point
	         // to show.
	         mLongitudeD  = 139.766247;
		 }
	}

	/**
	 * 緯度経度からマーカー設定
	 */
    private MarkerOptions getMarkerOptions(double latitude, double longitude) {
        // Only the position is set; no title, snippet or icon is given.
        MarkerOptions markerOptions = new MarkerOptions();
        LatLng latLng = new LatLng(latitude, longitude);
        markerOptions.position(latLng);

        return markerOptions;
    }

    /**
     * GoogleMap用URIを生成し、GoogleMapアプリを起動
     */
	private void navigateGoogleMapApp() {

		// Without a map app installed, a short toast is shown and no URI is built.
		if (!GoogleMapUtil.checkGoogleMapInstalled(getActivity().getApplicationContext())) {
	        Toast.makeText(getActivity().getApplicationContext(),
	        		"マップアプリがありません", Toast.LENGTH_SHORT).show();
		} else {
			Uri location = null;

			// The external map URI is built from the argument strings, or from the geocoded
			// position when they were missing. The address is added only when a location name was given.
			if (mLocationName != null ) {
				location = GoogleMapUtil.createFromLatLngAddressToUri(
						mLatitude, mLongitude, mLocationName);
			} else {
				location = GoogleMapUtil.createFromLatLngToUri(mLatitude, mLongitude);
			}

			// The event is sent before the launch, so it is counted even if the launch itself
			// fails.
			mTracker.sendGAEvent("Native", "OpenMap", "地図ボタンをタップ", null);
			GoogleMapUtil.startGoogleMapApp(getActivity(), location);
		}
	}
}
