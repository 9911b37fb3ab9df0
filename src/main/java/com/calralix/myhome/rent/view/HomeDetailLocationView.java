/*
 * Shows a property's address and transit lines and, when allowed, a map with a marker at its
 * location. The host first calls setShowMap and setMapClickable, because setLocationTraffic reads
 * both flags to decide whether the address text acts as a link. setLocationTraffic stores the
 * address and coordinates, fills the two text rows, geocodes the address when either coordinate
 * string is empty, and then either requests the map asynchronously or hides it. onMapReady later
 * reads the stored double coordinates, so they must be set before getMapAsync runs. Taps on the
 * address or on the map both go through moveMapActivity, and the host forwards its lifecycle to
 * resume, pause and destroy.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.location.Address;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.callback.OnClickMapListener;
import com.calralix.myhome.rent.constant.ProviderEnum;
import com.calralix.myhome.rent.util.GoogleMapUtil;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 物件詳細：現地
 */
public class HomeDetailLocationView extends LinearLayout implements OnMapReadyCallback {

    /**
     * Assigned only by the (Context, AttributeSet) constructor.
     */
    private Context mContext;

    /**
     * 物件詳細レイアウト
     */
    private View mContent;

    /**
     * 所在地（表示用）
     */
    private TextView mLocation;

    /**
     * 交通手段（表示用）
     */
    private TextView mTraffic;

    /**
     * 緯度（取得用）
     */
    private String mLatitude;

    /**
     * 経度（取得用）
     */
    private String mLongitude;

    /**
     * 緯度・経度(DoubleVersion)
     */
    private double mLatitudeDouble;
    private double mLongitudeDouble;

    /**
     * 住所（取得用）
     */
    private String mAddress;

    /**
     * 地図タップ時に呼び出すListener
     */
    private OnClickMapListener mListener;

    /**
     * GoogleMap
     */
    private MapView mMaps;

    /**
     * setClickableに与えるメインのトリガ
     */
    private boolean mIsClickable;

    /**
     * mapを表示するか
     */
    private boolean mIsShowMap;

    /**
     * constructor
     *
     * @param context Context
     */
    public HomeDetailLocationView(Context context) {
        // This constructor and the three-argument one neither inflate the layout nor look up the
        // child views; only the (Context, AttributeSet) constructor does.
        super(context);
    }

    /**
     * constructer
     *
     * @param context  Context
     * @param attrs    attrs
     * @param defStyle defStyle
     */
    public HomeDetailLocationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * constructor
     *
     * @param context Context
     * @param attrs   AttributeSet
     */
    public HomeDetailLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this view as root the layout is attached to it, and inflate returns the root, so
        // mContent is this view itself.
        mContent = inflater.inflate(R.layout.item_home_detail_location, this);
        setUpView();
        // The map is shown by default until setShowMap turns it off, while mIsClickable starts
        // false.
        mIsShowMap = true;
    }

    /**
     * Google Mapへのコンバータ及び、タイトル、交通事情のセット
     *
     * @param address  所在地
     * @param traffics 交通事情
     */
    public void setLocationTraffic(String address, ArrayList<String> traffics, String lat, String lng, String provider) {
        //住所取得
        mAddress = address;
        //緯度経度取得
        mLatitude = lat;
        mLongitude = lng;
        //緯度経度が格納されていてる場合
        if (!"".equals(lat) && !"".equals(lng)) {
            // Parsed only when both strings are non-empty; non-numeric text makes
            // Double.parseDouble throw NumberFormatException.
            mLatitudeDouble = Double.parseDouble(lat);
            mLongitudeDouble = Double.parseDouble(lng);
        }

        //テキストview：所在地文字
        if (address != null) {
            mLocation.setText(address);

            //有効かつMapがOnの場合
            if (mIsClickable && mIsShowMap) {
                mLocation.setTextColor(ContextCompat.getColor(mContext, R.color.text_accent_color));
                mLocation.setBackground(ContextCompat.getDrawable(mContext, R.drawable.flat_button_background));
                mLocation.setOnClickListener(view -> moveMapActivity());
            } else {
                mLocation.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            }
        }
        //テキストview：交通手事情文字
        if (traffics != null) {
            //1行の場合
            if (traffics.size() == 1) {
                // One entry is shown as is; with two or more, each is followed by a newline, e.g.
                // ["A", "B"] builds "A\nB\n", which is shown as "A\nB". An empty list shows "－",
                // and a null list leaves the text unchanged.
                mTraffic.setText(traffics.get(0));
            //2行以上の場合
            } else if (traffics.size() > 0 ) {
                StringBuilder trafficBuilder = new StringBuilder();
                for(String traffic : traffics) {
                    trafficBuilder.append(traffic).append("\n");
                }
                // Drops the trailing newline added after the last entry.
                mTraffic.setText(trafficBuilder.subSequence(0, trafficBuilder.length()-1));
            } else {
                mTraffic.setText("－");
            }
        }
        //GoogleMap
        if ("".equals(lat) || "".equals(lng)) {
            // Either coordinate missing means geocoding the address, which overwrites both doubles
            // parsed above.
            convertLocationToLatLng();
        }

        //mapへの表示処理
        //地図OnかつapamanとjseeではなかったDL
        if (mIsShowMap && !ProviderEnum.APAMAN.getProvider().equals(provider) && !ProviderEnum.JSEE.getProvider().equals(provider)) {
            // The map is requested only when shown and the provider is neither of the two excluded
            // ProviderEnum values; otherwise it is removed from layout.
            mMaps.getMapAsync(this);
        } else {
            mMaps.setVisibility(GONE);
        }
    }

    /**
     * mapへのイベントを描き出す
     */
    public void resume() {
        try {
            // Forwards the host's resume to the MapView; on any exception the map is hidden and
            // the error is reported to Crashlytics.
            mMaps.onResume();
        } catch (Exception e) {
            //error時は非表示
            mMaps.setVisibility(GONE);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * mapの描画を一時停止する
     */
    public void pause() {
        // The host must forward its onPause here; resume() starts the map again.
        mMaps.onPause();
    }

    /**
     * mapのリソースを解放する
     */
    public void destroy() {
        // The host must forward its onDestroy here.
        mMaps.onDestroy();
    }

    /**
     * 地図タップの有効・無効を設定する
     *
     * @param enable enable
     */
    public void setMapClickable(boolean enable) {
        // The map takes taps only when enabled and shown; the flag is kept for setLocationTraffic
        // and setShowMap.
        mMaps.setClickable(enable && mIsShowMap);
        mIsClickable = enable;
    }

    /**
     * Mapを非表示か表示化するかのObject
     *
     * @param showMap showMap
     */
    public void setShowMap(String showMap) {
        // Only the exact string "false" hides the map; null, empty, "FALSE" or any other value
        // shows it.
        if (TextUtils.isEmpty(showMap) || !"false".equals(showMap)) {
            mIsShowMap = true;
        } else {
            Timber.v("地図表示フラグがオフになっているため、地図を隠します");
            mIsShowMap = false;
        }
        //有効かつ表示設定の場合のみ有効
        mMaps.setClickable(mIsClickable && mIsShowMap);
    }

    /**
     * クリックListenerのセット
     *
     * @param onClickMapListener OnMapListener
     */
    public void setOnClickMapListener(OnClickMapListener onClickMapListener) {
        this.mListener = onClickMapListener;
    }

    /**
     * 住所→緯度経度への変換をもし位置情報の取得がなかった場合に、GoogleMapUtilを使用し、LatLngへの変換を行う
     */
    private void convertLocationToLatLng() {
        // Only the first Address of the result is used.
        List<Address> convertLatLng = GoogleMapUtil.getLatLngFromLocationName(mContext, mAddress);

        //緯度・経度が取得できなかった時の保険
        if (convertLatLng != null && convertLatLng.size() != 0) {
            mLatitudeDouble = convertLatLng.get(0).getLatitude();
            mLongitudeDouble = convertLatLng.get(0).getLongitude();
        } else {
            // No match leaves coordinates (0, 0), so the marker is placed at that point.
            mLatitudeDouble = 0;
            mLongitudeDouble =  0;
        }
        Timber.d("lati %s longi %s", mLatitudeDouble, mLongitudeDouble);
    }

    /**
     * 初期Value設定
     */
    private void setUpView() {
        View location = mContent.findViewById(R.id.address);
        View trafficInfo = mContent.findViewById(R.id.traffic);

        TextView locationTitle = location.findViewById(R.id.item_title);
        TextView trafficTitle = trafficInfo.findViewById(R.id.item_title);

        locationTitle.setText(R.string.item_home_location_title_location);
        trafficTitle.setText(R.string.item_home_location_title_traffic);

        mLocation = location.findViewById(R.id.item_value);
        mTraffic = trafficInfo.findViewById(R.id.item_value);
        mMaps = mContent.findViewById(R.id.maps);
        try{
            // Created with no saved state; a failure hides the map and reports the error.
            mMaps.onCreate(null);
        } catch (Exception e) {
            //error時は非表示
            mMaps.setVisibility(GONE);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * MapActivityへ遷移
     */
    private void moveMapActivity() {
        if (mIsShowMap && mIsClickable) {
            // The original coordinate strings are passed, so after geocoding the listener still
            // gets the empty strings.
            mListener.onClickMap(mAddress, mLatitude, mLongitude);
        }
    }

    /**
     * OnMapReadyCallback(クリックイベント)
     * @param googleMap GoogleMap
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        Timber.d("onMapReady が呼ばれました");
        // Uses the doubles set by setLocationTraffic or convertLocationToLatLng, with camera zoom
        // 16.
        googleMap.addMarker(GoogleMapUtil.getMarkerOptions(mLatitudeDouble, mLongitudeDouble));

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLatitudeDouble, mLongitudeDouble), 16.0f));

        // A map tap is gated by the same shown and clickable checks as the address text.
        googleMap.setOnMapClickListener(latLng -> moveMapActivity());
    }

}
