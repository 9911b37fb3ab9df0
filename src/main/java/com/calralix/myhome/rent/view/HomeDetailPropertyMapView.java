/*
 * Shows one property's rent, layout, deposit and key money, building age, storeys, provider logo,
 * address and transport lines beside a Google MapView, and turns clicks on the address or the map
 * into an OnClickMapListener callback. The host sets the show-map flag and clickability first,
 * then calls setInfoValue and setLocationTraffic. The address styling and click listener are
 * decided inside setLocationTraffic, so flags changed later do not restyle it. setLocationTraffic
 * stores the coordinates as doubles, geocoding the address when they are missing, and onMapReady
 * reads those fields to place the marker. The host must forward its lifecycle through
 * resumeMapView, pauseMapView and destroyMapView.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.location.Address;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.callback.OnClickMapListener;
import com.calralix.myhome.rent.constant.ProviderEnum;
import com.calralix.myhome.rent.model.HomeDetailInfo;
import com.calralix.myhome.rent.model.HouseData;
import com.calralix.myhome.rent.model.MYHText;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.GoogleMapUtil;
import com.calralix.myhome.rent.util.ImageLoaderUtil;
import com.calralix.myhome.rent.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeDetailPropertyMapView extends FrameLayout implements OnMapReadyCallback {
    private static final String TAG = HomeDetailPropertyMapView.class.getSimpleName();
    /**
     * Text sizes passed to MYHText: the larger one for the headline part of a value, the small one
     * for its trailing note and for plain rows.
     */
    private static final float BIG_TEXT = 22f;
    private static final float MIDIUM_TEXT = 18f;
    private static final float SMALL_TEXT = 14f;

    private View mContent;
    private MapView mMaps;

    private HomeDetailTextView mRent;
    private HomeDetailTextView mLayout;
    private HomeDetailTextView mDepositKeyValue;
    private HomeDetailTextView mBuildingAgeValue;
    private HomeDetailTextView mBuildingStorey;
    private TextView mLocation;
    private TextView mTraffic;
    private BmpSafelyImageView mLogoImage;
    /**
     * Handle of the last logo request, kept so the next setInfoValue can cancel it before asking
     * for a new URL.
     */
    private ImageLoader.ImageContainer mLogoContainer;
    private ImageLoader mImageLoader;

    /**
     * Both flags must be true for the address and the map to react to clicks. mIsClickable starts
     * false as a Java default, and mIsShowMap is set true at the end of construction.
     */
    private boolean mIsClickable;
    private boolean mIsShowMap;
    private String mAddress; //物件住所
    /**
     * The strings go to the listener exactly as received. The doubles are parsed from them or
     * geocoded from mAddress, and they position the marker in onMapReady.
     */
    private String mLatitude;
    private String mLongitude;
    private double mLatitudeDouble;
    private double mLongitudeDouble;

    private OnClickMapListener mListener;


    public HomeDetailPropertyMapView(Context context) {
        this(context, null);
    }

    public HomeDetailPropertyMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeDetailPropertyMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout and returns the root, so mContent
        // is this view itself and setupView searches it.
        mContent = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_home_detail_property_map, this);
        mImageLoader = ImageLoaderUtil.getSharedImageLoader(context);

        setupView();

        mIsShowMap = true; //地図表示フラグの初期値はtrue
    }

    /**
     * 物件詳細の地図表示フラグ設定
     *
     * @param isShowMap 地図表示フラグ（"true" or "false"）
     */
    public void setShowMap(String isShowMap) {
        // Only the exact lowercase string "false" hides the map; null, empty, "FALSE" or any other
        // text leaves it shown.
        if (!TextUtils.isEmpty(isShowMap) && "false".equals(isShowMap)) {
            DebugLog.v(TAG, "地図表示フラグがオフになっているため、地図を隠します");
            mIsShowMap = false;
        } else {
            mIsShowMap = true;
        }

        // Reapplies the map's clickability with the new flag combined with the stored clickable
        // flag, so calling this before or after setMapClickable gives the same map state.
        mMaps.setClickable(mIsClickable && mIsShowMap);
    }

    public void setOnClickMapListener(OnClickMapListener listener) {
        mListener = listener;
    }

    /**
     * Fills the rent, layout, deposit/key, age, storey and logo rows from the HouseData.
     * detailData and its HouseData must be non-null, as must the management cost and house plan
     * strings, because their methods are called without checks.
     */
    public void setInfoValue(HomeDetailInfo detailData, String logoUrl) {
        Context context = getContext();
        HouseData houseData = detailData.getHouseData();

        //敷金・礼金
        mDepositKeyValue.setValue(new MYHText(context, SMALL_TEXT, true,
                getResources().getString(R.string.item_home_property_deposit_key_value,
                        houseData.getDepositMoney(), houseData.getKeyMoney())));
        // 築年月
        mBuildingAgeValue.setValue(new MYHText(context, SMALL_TEXT, true, houseData.getBuildingAge()));
        //階建
        mBuildingStorey.setValue(new MYHText(context, SMALL_TEXT, true, houseData.getBuildingStorey()));

        //プロバイダーロゴ
        if (mLogoContainer != null) {
            // Cancelling the previous request keeps a late response for an old logo from landing
            // on this view.
            mLogoContainer.cancelRequest();
        }

        // Clears the old logo so it is not shown while the new one loads. The listener made with
        // 0, 0 sets no placeholder or error image.
        mLogoImage.setImageBitmap(null);
        mLogoImage.setImageUrlIfBmpRecycled(logoUrl);
        mLogoContainer = mImageLoader.get(logoUrl, ImageLoader.getImageListener(mLogoImage, 0, 0));

        //家賃・管理費
        if (!StringUtil.isCurrency(houseData.getManagementCost())) {
            // This branch handles a cost that isCurrency rejects. A cost containing "－" or an
            // empty one shows the rent alone; any other text is appended after " + 管理費など" as it
            // stands.
            if (houseData.getManagementCost().contains("－") || houseData.getManagementCost().isEmpty()) {
                mRent.setValue(new MYHText(context, BIG_TEXT, true, houseData.getRent()));
            } else {
                MYHText beforeText = new MYHText(context, BIG_TEXT, true, houseData.getRent());
                MYHText afterText = new MYHText(context, SMALL_TEXT, false, " + 管理費など" + houseData.getManagementCost());
                mRent.setValue(beforeText, afterText);
            }
        } else { //管理費が数値の場合は"円"を付ける
            // A cost that isCurrency accepts is appended with "円" after it.
            MYHText beforeText = new MYHText(context, BIG_TEXT, true, houseData.getRent());
            MYHText afterText = new MYHText(context, SMALL_TEXT, false, " + 管理費など" + houseData.getManagementCost() + "円");
            mRent.setValue(beforeText, afterText);
        }

        //間取り・専有面積
        if (!houseData.getHousePlan().isEmpty()) {
            // This runs only when the plan is non-empty. With an empty plan the layout row keeps
            // whatever it showed before, and the floor area is not shown.
            MYHText beforeText = new MYHText(context, BIG_TEXT, true, houseData.getHousePlan());
            MYHText afterText = new MYHText(context, SMALL_TEXT, false, " (専有面積：" + houseData.getExclusiveArea() + ")");
            mLayout.setValue(beforeText, afterText);
        }
    }

    /**
     * Stores the address and coordinates, fills the address and transport rows, and shows or hides
     * the map. Call setShowMap and setMapClickable before this, because the address click handling
     * is fixed here.
     */
    public void setLocationTraffic(String address, ArrayList<String> trafficList, String latitude, String longitude, String provider) {
        // 物件の住所・緯度・経度を保持しておく
        mAddress = address;
        mLatitude = latitude;
        mLongitude = longitude;
        // Both strings must be numeric when non-empty, since Double.parseDouble throws
        // NumberFormatException for other text. When either is null or empty, the doubles come
        // instead from geocoding mAddress further down, which is why mAddress is stored first.
        if (latitude != null && longitude != null && !"".equals(latitude) && !"".equals(longitude)) {
            mLatitudeDouble = Double.parseDouble(latitude);
            mLongitudeDouble = Double.parseDouble(longitude);
        }

        //住所
        if (address != null) {
            mLocation.setText(address);
            // The address looks and acts like a button only when both flags hold. Otherwise it is
            // drawn black and gets no new click listener.
            if (mIsClickable && mIsShowMap) {
                mLocation.setTextColor(ContextCompat.getColor(getContext(), R.color.default_primary_color));
                //セットする項目の背景画像をセット
                mLocation.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.flat_button_background));
                mLocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        moveMapActivity();
                    }
                });
            } else {
                mLocation.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            }
        }

        //交通手段
        if (trafficList != null) {
            // Several entries are joined one per line. For ["A", "B"] the builder holds "A\nB\n"
            // and the last newline is cut, giving "A\nB". An empty list shows "－", and a null list
            // leaves the row as it was.
            if (trafficList.size() == 1) { //1件の場合は改行不要
                mTraffic.setText(trafficList.get(0));
            } else if (trafficList.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (String item : trafficList) {
                    sb.append(item);
                    sb.append("\n");
                }
                mTraffic.setText(sb.subSequence(0, sb.length() - 1)); //最後の"\n"は除く
            } else {
                mTraffic.setText("－");
            }
        }

        //緯度経度がなければ住所から変換
        if (latitude == null || longitude == null) {
            //文字列をGeocoderで緯度経度に変換
            convertLocationToLatLng();
        } else if ("".equals(latitude) || "".equals(longitude)) {
            //文字列をGeocoderで緯度経度に変換
            convertLocationToLatLng();
        }

        // Hiding the map here does not change the address click, which still follows the two
        // flags.
        if (!mIsShowMap
                || ProviderEnum.APAMAN.getProvider().equals(provider)
                || ProviderEnum.JSEE.getProvider().equals(provider)) {
            // 地図表示フラグがfalse、または、アパマン・Jsee、の場合にはマップを表示しない
            mMaps.setVisibility(GONE);
        } else {
            mMaps.setVisibility(VISIBLE);
            // onMapReady arrives after the coordinate fields above are set, so the marker uses
            // this call's location.
            mMaps.getMapAsync(this); // GoogleMap を読み込む
        }
    }

    /**
     * Forwards the host's resume to the MapView, which needs lifecycle calls to draw and update.
     */
    public void resumeMapView() {
        mMaps.onResume();
    }

    /**
     * Forwards the host's pause to the MapView; resumeMapView starts it again.
     */
    public void pauseMapView() {
        mMaps.onPause();
    }

    /**
     * Forwards the host's view destruction to the MapView, which then releases its resources.
     */
    public void destroyMapView() {
        mMaps.onDestroy();
    }


    //---- private method ----------

    private void setupView() {
        // Each row view holds an item_title and an item_value. The titles are set once here, and
        // the value views are kept for setInfoValue and setLocationTraffic.
        View rentView = mContent.findViewById(R.id.rent);
        View layoutView = mContent.findViewById(R.id.layout_area);
        View depositKeyMoney = mContent.findViewById(R.id.deposit_key_money);
        View buildingAge = mContent.findViewById(R.id.building_age);
        View buildingStorey = mContent.findViewById(R.id.building_storey);
        View address = mContent.findViewById(R.id.address);
        View traffic = mContent.findViewById(R.id.traffic);

        ((TextView) rentView.findViewById(R.id.item_title)).setText(getResources().getString(R.string.item_home_property_title_rent));
        ((TextView) layoutView.findViewById(R.id.item_title)).setText(getResources().getString(R.string.item_home_property_title_layout));
        ((TextView) depositKeyMoney.findViewById(R.id.item_title)).setText(R.string.item_home_property_title_deposit_key);
        ((TextView) buildingAge.findViewById(R.id.item_title)).setText(R.string.item_home_property_title_building_age);
        ((TextView) buildingStorey.findViewById(R.id.item_title)).setText(R.string.item_home_property_title_building_storey);
        ((TextView) address.findViewById(R.id.item_title)).setText(R.string.item_home_location_title_location);
        ((TextView) traffic.findViewById(R.id.item_title)).setText(R.string.item_home_location_title_traffic);

        mRent = (HomeDetailTextView) rentView.findViewById(R.id.item_value);
        mLayout = (HomeDetailTextView) layoutView.findViewById(R.id.item_value);
        mDepositKeyValue = (HomeDetailTextView) depositKeyMoney.findViewById(R.id.item_value);
        mBuildingAgeValue = (HomeDetailTextView) buildingAge.findViewById(R.id.item_value);
        mBuildingStorey = (HomeDetailTextView) buildingStorey.findViewById(R.id.item_value);
        mLocation = (TextView) address.findViewById(R.id.item_value);
        mTraffic = (TextView) traffic.findViewById(R.id.item_value);

        mLogoImage = (BmpSafelyImageView) mContent.findViewById(R.id.provider_image);

        // google map
        mMaps = (MapView) mContent.findViewById(R.id.maps);
        // MapView needs onCreate before getMapAsync or any other lifecycle call; null means no
        // saved state is restored.
        mMaps.onCreate(null);
    }

    /**
     * Stores the flag for the later setLocationTraffic and click checks, and applies it to the map
     * at once together with the show-map flag.
     */
    public void setMapClickable(boolean isClickable) {
        // 地図
        mMaps.setClickable(isClickable && mIsShowMap);
        mIsClickable = isClickable;
    }

    /**
     * 住所の文字列を緯度経度に変換
     */
    private void convertLocationToLatLng() {
        // When the geocoder gives no result, the coordinates become 0.0, 0.0, and the marker and
        // camera go to that point. Otherwise the first match is used.
        List<Address> addressList = GoogleMapUtil.getLatLngFromLocationName(getContext(), mAddress);

        //リストが取得できなかった場合は0.0
        if (addressList == null || addressList.size() == 0) {
            mLatitudeDouble = 0.0;
            mLongitudeDouble = 0.0;
        } else {
            mLatitudeDouble = addressList.get(0).getLatitude();
            mLongitudeDouble = addressList.get(0).getLongitude();
        }
        DebugLog.d(TAG, "lati %s longi %s", mLatitudeDouble, mLongitudeDouble);
    }

    private void moveMapActivity() {
        // Checks both flags again at click time, because the map click listener is attached
        // whatever the flags are. The listener must have been set through setOnClickMapListener
        // beforehand.
        if (mIsShowMap && mIsClickable) {
            mListener.onClickMap(mAddress, mLatitude, mLongitude);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        DebugLog.d(TAG, "onMapReady が呼ばれました");

        // Removes the marker from an earlier load, since each setLocationTraffic that shows the
        // map asks for the map again.
        googleMap.clear();
        // The marker and the camera (zoom 16, no animation) both use the doubles set in
        // setLocationTraffic.
        googleMap.addMarker(GoogleMapUtil.getMarkerOptions(mLatitudeDouble, mLongitudeDouble));

        // 指定した座標へカメラを移動する
        googleMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                        new LatLng(mLatitudeDouble, mLongitudeDouble), 16.0F));

        // 地図をクリックした場合もマップへ遷移
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                moveMapActivity();
            }
        });
    }
}
