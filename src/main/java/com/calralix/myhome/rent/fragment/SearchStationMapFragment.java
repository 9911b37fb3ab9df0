/*
 * Shows a zoomable railway map for the AreaPrefecture passed in the arguments, lets the user mark
 * stations on a StationMapTileView, and turns those marks into a station search. On the search
 * button, the marked map point ids go to NavitimeStationsProvider; the returned station codes are
 * looked up in the local AreaProvider. Both the stations and the raw response are then saved as
 * temporary HomeSearchOptionsProvider data before the AreaSelectedCallback is told the selection
 * is complete. Lifecycle order matters: onAttach finds the callbacks, onCreate reads the
 * AreaPrefecture, onCreateView builds the provider and sizes the map, and onViewCreated restores
 * markers saved for this map's area. setStationMap pads the map canvas so the map's center point
 * can be scrolled to the middle of the screen.
 */
package com.calralix.myhome.rent.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.constant.StationMapConstant;
import com.calralix.myhome.rent.model.AreaCity;
import com.calralix.myhome.rent.model.AreaPrefecture;
import com.calralix.myhome.rent.model.AreaStation;
import com.calralix.myhome.rent.net.NetworkCommon;
import com.calralix.myhome.rent.provider.AreaProvider;
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider;
import com.calralix.myhome.rent.provider.NavitimeRailwayProvider;
import com.calralix.myhome.rent.provider.NavitimeRailwayProvider.NavitimeStationMapPoint;
import com.calralix.myhome.rent.provider.NavitimeStationsProvider;
import com.calralix.myhome.rent.provider.NavitimeStationsProvider.ResponseData;
import com.calralix.myhome.rent.provider.NavitimeStationsProvider.ResponseListener;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.TrackingUtil;
import com.calralix.myhome.rent.view.StationMapTileView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchStationMapFragment extends BaseFragment {
    private static final String TAG = SearchStationMapFragment.class.getSimpleName();

    /** 都道府県の選択データを渡すためのキー */
    public static final String KEY_PREF = "key_pref";

    /** 選択された都道府県 */
    private AreaPrefecture mPref;

    /**
     * Obtained in onCreateView for this prefecture's English name and released with resetInstance
     * in onDestroy.
     */
    private NavitimeRailwayProvider mProvider;

    private StationMapTileView mTileView;

    /**
     * The nearest ancestor fragment implementing the interface, else the activity; it can stay
     * null, so every use checks it first.
     */
    private AreaSelectedCallback mAreaCallback;

    /**
     * Taken only from the activity; on tablets it receives true in onResume and false in onStop.
     */
    private OnLayoutChangeListener mOnLayoutChangeListener;

    private TrackingUtil mTracker;

    private boolean mIsTablet;

    /**
     * Tag of the progress dialog in the child fragment manager, used to find a dialog restored
     * after recreation.
     */
    private static final String DIALOG_TAG = "SearchStationMapFragmentDialog";

    /**
     * Progress dialog shown while station ids are fetched; it is set to null once the success or
     * error path dismisses it.
     */
    NetworkAlertMessageDialogFragment mDialog;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        DebugLog.d(TAG, "onAttach が呼ばれました");

        // Walks up the parent chain starting at the direct parent, so the closest matching
        // ancestor wins over farther ones and over the activity.
        Fragment f = this;
        while (f != null) {
            f = f.getParentFragment();
            if (f != null && f instanceof AreaSelectedCallback) {
                mAreaCallback = (AreaSelectedCallback)f;
                break;
            }
        }

        // The activity is only a fallback when no ancestor fragment implements the callback.
        if (mAreaCallback == null && activity instanceof AreaSelectedCallback) {
            mAreaCallback = (AreaSelectedCallback) activity;
        }

        // Set only while still null, so an existing listener is kept if the fragment is attached
        // again.
        if (mOnLayoutChangeListener == null && activity instanceof OnLayoutChangeListener) {
            mOnLayoutChangeListener = (OnLayoutChangeListener)activity;
        }

        mIsTablet = getResources().getBoolean(R.bool.is_tablet);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        DebugLog.d(TAG, "onDetach が呼ばれました");
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.d(TAG, "onCreate が呼ばれました");
        // Precondition: the arguments must hold an AreaPrefecture under KEY_PREF; onCreateView and
        // onViewCreated call mPref without a null check.
        mPref = (AreaPrefecture) getArguments().getSerializable(KEY_PREF);

        mTracker = TrackingUtil.getDefaultTracker(getActivity().getApplicationContext());
        mTracker.sendGAPageName("路線図検索");
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        DebugLog.d(TAG, "onCreateView が呼ばれました");

        View view = inflater.inflate(R.layout.fragment_search_station_map, container, false);
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            /* Lollipop以降ではアクションバーのelevationを設定して影を表示 */
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            // Converts 4dp to pixels for the current display density.
            activity.getSupportActionBar().setElevation(TypedValue.applyDimension
                (TypedValue.COMPLEX_UNIT_DIP, 4, getActivity().getResources().getDisplayMetrics()));
        }

        // Must run before the tile view is given the provider and before setStationMap draws the
        // map.
        mProvider = NavitimeRailwayProvider.getInstance(getActivity().getApplicationContext(), mPref.getPrefectureNameEnglish());

        mTileView = (StationMapTileView) view.findViewById(R.id.station_map);
        mTileView.setNavitimeRailewayProvider(mProvider);
        mTileView.setFragmentManager(getActivity().getSupportFragmentManager());

        // getView() is still null inside onCreateView, so getSizeY skips its TextView height
        // adjustment on this call.
        setStationMap(mPref.getPrefectureNameEnglish());

        view.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                Map<String, NavitimeStationMapPoint> mapPoint = mTileView.getNavitimeMapPoint();
                // With no marked stations, only the default alert is shown and no request is made.
                if (mapPoint == null || mapPoint.isEmpty()) {
                    AlertMessageDialogFragment.showStationMapDefaultAlert(getActivity().getSupportFragmentManager());
                } else {
                    // The connectivity check comes before the progress dialog, so no dialog is
                    // left open when offline.
                    if (!NetworkCommon.isConnected(getActivity())) {
                        AlertMessageDialogFragment.showNetWorkUnavailableDialog(getFragmentManager());
                    } else {
                        NavitimeStationsProvider provider = new NavitimeStationsProvider(getActivity());
                        List<String> navitimeId = new ArrayList<String>();
                        // The keys of the marked-point map are the ids sent; their order follows
                        // the map's iteration order.
                        for (String id : mapPoint.keySet()) {
                            navitimeId.add(id);
                            DebugLog.d(TAG, "key : %s", id);
                        }

                        mDialog = NetworkAlertMessageDialogFragment.createInstance(R.string.dialog_data_getting);
                        // Shown in the child fragment manager under DIALOG_TAG so a recreated
                        // instance can find and dismiss it.
                        mDialog.show(getChildFragmentManager(), DIALOG_TAG);
                        provider.getStationId(navitimeId, new ResponseListener() {

                            @Override
                            public void onResponse(final NavitimeStationsProvider provider, final int status,
                                    final List<ResponseData> data) {
                                // A late response after the fragment has left its activity (detached
                                // or removed) returns here before the dialog is dismissed.
                                if (!isAdded()) {
                                    return;
                                }
                                // Status -1 and status 0 are handled the same way: a connection
                                // error alert, then the progress dialog is closed.
                                if (status == -1) {
                                    AlertMessageDialogFragment.showStationMapConnectingError(getFragmentManager());
                                    if (mDialog != null) {
                                        mDialog.dismissAllowingStateLoss();
                                    }
                                } else if (status == 0) {
                                    AlertMessageDialogFragment.showStationMapConnectingError(getFragmentManager());
                                    if (mDialog != null) {
                                        mDialog.dismissAllowingStateLoss();
                                    }
                                } else {
                                    // Station codes are collected in the order of the response
                                    // entries, one per entry.
                                    String[] codes = new String[data.size()];
                                    int c = 0;
                                    for (ResponseData responseData : data) {
                                        codes[c] = responseData.stationId;
                                        c++;
                                    }

                                    // DBから駅コードで駅データを取得.
                                    AreaProvider areaProvider = AreaProvider.getSharedProvider(getActivity());
                                    // Synchronous database lookup; stations whose codes are not
                                    // found are not in the list, so its size can differ from
                                    // data.size().
                                    List<AreaStation> stationData = areaProvider.getStationByStationCodeSync(codes);
                                    DebugLog.v(TAG, "Response count: " + stationData.size());

                                    // 一時保存の市区町村・駅データを削除
                                    HomeSearchOptionsProvider options = HomeSearchOptionsProvider.getSharedProvider(getActivity());
                                    // City and station temporaries are cleared first so the
                                    // temporary store holds only this map selection afterwards.
                                    options.removeAllCityTemporary();
                                    options.removeAllStationTemporary();

                                    // 既存のステーションマップデータを削除
                                    options.removeAllStationMapTemporary();

                                    // 今回のステーションマップデータと駅データを一時保存
                                    options.addAllStationMapTemporary(StationMapConstant.STATION_MAP.get(mPref
                                            .getPrefectureNameEnglish()).getStationMapArea(), data);
                                    options.addAllStationTemporary(stationData);
                                    if (mDialog != null) {
                                        mDialog.dismissAllowingStateLoss();
                                        mDialog = null;
                                    }
                                    // The callback is invoked only after all temporary data is
                                    // written and the dialog is closed.
                                    if (mAreaCallback != null) {
                                        mAreaCallback.onAreaSelectedComplete();
                                    }
                                }
                            }

                            @Override
                            public void onErrorResponse(final NavitimeStationsProvider provider, final VolleyError error) {
                                // Unlike onResponse, the dialog is dismissed before the added
                                // check, so it closes even when detached or removed.
                                if (mDialog != null) {
                                    mDialog.dismissAllowingStateLoss();
                                    mDialog = null;
                                }
                                if (!isAdded()) {
                                    return;
                                }
                                AlertMessageDialogFragment.showStationMapConnectingError(getFragmentManager());
                            }
                        });

                    }
                }
            }
        });

        view.findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                Map<String, NavitimeStationMapPoint> mapPoint = mTileView.getNavitimeMapPoint();
                if (mapPoint == null || mapPoint.size() <= 0) {
                    return;
                }
                ResetDialogFragment fragment = new ResetDialogFragment();
                fragment.show(getChildFragmentManager(), TAG);
            }
        });

        // After recreation, any restored progress dialog belongs to a request started by the
        // previous instance, so it is dismissed here instead of waiting for a response.
        if (savedInstanceState != null) {
            Fragment f = getChildFragmentManager().findFragmentByTag(DIALOG_TAG);
            if (f != null) {
                mDialog = null;
                ((NetworkAlertMessageDialogFragment) f).dismissAllowingStateLoss();
            }

        }

        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DebugLog.d(TAG, "onViewCreated が呼ばれました");

        // Number of stored locations from the private preferences file named by
        // R.string.preference_data; 0 when the key is absent.
        int locationSize = getActivity().getSharedPreferences((String) getActivity().getText(R.string.preference_data),
            Context.MODE_PRIVATE).getInt("LOCATION_SIZE", 0);

        HomeSearchOptionsProvider options = HomeSearchOptionsProvider.getSharedProvider(getActivity());
        List<AreaStation> stationData = options.getCurrentSearchOptions().getStationAllEntity();
        List<AreaCity> cityData = options.getCurrentSearchOptions().getCityAllEntity();
        HashMap<String, List<ResponseData>> stationMap = options.getCurrentSearchOptions().getAllStationMapEntity();
        // Example: 2 stations chosen elsewhere and no station map entries yet gives the overwrite
        // warning; once map entries exist, the warning is skipped.
        if (locationSize != 0 || stationData.size() != 0 || cityData.size() != 0) {
            // 詳細条件で場所選択されている場合、上書きされる旨のワーニングする
            if (stationMap.size() == 0) {
                DebugLog.v(TAG, "既に場所選択があるため、設定の上書きワーニングを表示します");
                AlertMessageDialogFragment.showStationMapAttention(getActivity().getSupportFragmentManager());
            }
        }

        // Precondition: STATION_MAP must have an entry for this prefecture's English name,
        // otherwise getStationMapArea is called on null.
        String area = StationMapConstant.STATION_MAP.get(mPref.getPrefectureNameEnglish()).getStationMapArea();
        if (stationMap.containsKey(area)) {
            // Restores markers only for this map's area; entries saved for other areas are left
            // alone.
            mTileView.initStationMapMarker(stationMap.get(area));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.d(TAG, "onResume() が呼ばれました");
        // On tablets, tells the activity the route map is showing; onStop sends false to reverse
        // it.
        if (mIsTablet && mOnLayoutChangeListener != null) {
            mOnLayoutChangeListener.onLayoutChange(true);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLog.d(TAG, "onPause() が呼ばれました");
    }

    @Override
    public void onStop() {
        super.onStop();
        DebugLog.d(TAG, "onStop() が呼ばれました");
        if (mIsTablet && mOnLayoutChangeListener != null) {
            mOnLayoutChangeListener.onLayoutChange(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DebugLog.d(TAG, "onDestroyView() が呼ばれました");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.d(TAG, "onDestroy() が呼ばれました");
        // Releases the provider obtained in onCreateView.
        mProvider.resetInstance();
    }

    /**
     * Clears markers from the view, the temporary station map and station data, and the station
     * map and station entries of the current search options; city data is not touched.
     */
    private void removeAllMarker() {
        mTileView.removeAllMarker();
        HomeSearchOptionsProvider provider = HomeSearchOptionsProvider.getSharedProvider(getActivity());

        provider.removeAllStationMapTemporary();
        provider.removeAllStationTemporary();

        provider.getCurrentSearchOptions().removeAllStationMapEntity();
        provider.getCurrentSearchOptions().removeStationAll();
    }

    /**
     * 路線図を描画.
     * @param pref 都道府県名（英語）
     */
    private void setStationMap(final String pref) {
        // Registers the map image for this prefecture at detail level scale 1.
        mTileView.addDetailLevel(1f, StationMapConstant.STATION_MAP.get(pref).getStationMapPath());
        final StationMapConstant.StationMap stationMap = StationMapConstant.STATION_MAP.get(pref);
        // The padding offsets are computed first because getSizeX and getSizeY add them to the map
        // size.
        int orientationX = getCanvasPointX(stationMap);
        int orientationY = getCanvasPointY(stationMap);
        int x = getSizeX(stationMap, orientationX);
        int y = getSizeY(stationMap, orientationY);

        mTileView.setTileOrientation(orientationX, orientationY);
        mTileView.setSize(x, y);
        // Zoom is limited to 1x through 4x and starts at 1x.
        mTileView.setScaleLimits(1f, 4f);
        mTileView.setScale(1f);
        // Deferred with post, so the scroll runs on a later pass of the UI loop after the tile
        // view has been set up.
        mTileView.post(new Runnable() {

            @Override
            public void run() {
                mTileView.scrollToAndCenter((double) stationMap.getCenterPointX(), (double) stationMap.getCenterPointY());
            }
        });
    }

    /**
     * X軸で路線図側の中心点からの距離が画面の中心点より大きいか判定.
     * @param prefCenterX 変動中心点
     * @param screenCenterX 固定中心点
     * @return 変動中心点の方が大きい場合true
     */
    private boolean isCenterPointLargeSizeX(final int prefCenterX, final int screenCenterX) {
        // Strict comparison: equal values return false, which leads getSizeX to its padding branch
        // with zero added.
        if (screenCenterX < prefCenterX) {
            return true;
        }
        return false;
    }

    /**
     * Y軸で路線図側の中心点からの距離が画面の中心点より大きいか判定.
     * @param prefCenterY 変動中心点
     * @param screenCenterY 固定中心点
     * @return 変動中心点の方が大きい場合true
     */
    private boolean isCenterPointLargeSizeY(final int prefCenterY, final int screenCenterY) {
        // Strict comparison, as in the X version.
        if (screenCenterY < prefCenterY) {
            return true;
        }
        return false;
    }

    /**
     * 路線図のX軸サイズ算出.
     * @param station 路線図
     * @param orientationX X軸固定中心点
     * @return X軸サイズ
     */
    private int getSizeX(final StationMapConstant.StationMap station, final int orientationX) {
        // Distance from the map's center point to its right edge. Example: size 2000, center 1800
        // gives 200; on a 1080px screen (half 540), 200 is not larger, so the result is 2000 +
        // (540 - 200) = 2340.
        int prefCenter = station.getSizeX() - station.getCenterPointX();
        int screenX = getResources().getDisplayMetrics().widthPixels;
        int screenCenterX = screenX / 2;
        int result = 0;
        // A map narrower than the screen is simply given the screen width, and the left offset is
        // not added.
        if (station.getSizeX() < screenX) {
            result = screenX;
        } else if (isCenterPointLargeSizeX(prefCenter, screenCenterX)) {
            // The right side has room, so only the left offset from getCanvasPointX is added.
            result = station.getSizeX() + orientationX;
        } else {
            result = station.getSizeX() + (screenCenterX - prefCenter);
        }

        return result;
    }

    /**
     * 路線図のY軸サイズ算出.
     * @param station 路線図
     * @param orientationY y軸固定中心点
     * @return Y軸サイズ
     */
    private int getSizeY(final StationMapConstant.StationMap station, final int orientationY) {
        int prefCenter = station.getSizeY() - station.getCenterPointY();
        // Usable height is the display height minus twice 56dp in pixels; for example, 1920 at
        // density 3 gives 1920 - 336 = 1584.
        int screenY = getResources().getDisplayMetrics().heightPixels - (int) (56 * getResources().getDisplayMetrics().density * 2);
        int screenCenterY = screenY / 2;
        // When the view exists, the heights of the root's TextView children shift screenCenterY
        // only, not screenY; the root view must be a LinearLayout for the cast to succeed.
        if (getView() != null) {
            LinearLayout root = (LinearLayout) getView().getRootView();
            if (root != null) {
                int childCount = root.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    if (root.getChildAt(i) instanceof TextView) {
                        int height = root.getChildAt(i).getHeight();
                        screenCenterY += height;
                    }
                }
            }
        }
        int result = 0;
        // Same three cases as getSizeX, using the reduced height from above.
        if (station.getSizeY() < screenY) {
            result = screenY;
        } else if (isCenterPointLargeSizeY(prefCenter, screenCenterY)) {
            result = station.getSizeY() + orientationY;
        } else {
            result = station.getSizeY() + (screenCenterY - prefCenter);
        }
        return result;
    }

    /**
     * X軸的な中心点から路線図左端までの位置を算出.
     * @param station 路線図
     * @return x軸的な中心点からの位置
     */
    private int getCanvasPointX(final StationMapConstant.StationMap station) {
        // Left padding needed so the center point can reach mid-screen. Example: center 300 on a
        // 1080px screen gives 540 - 300 = 240; a center at 540 or more gives 0.
        int leftMargin = station.getCenterPointX();
        int screenX = getResources().getDisplayMetrics().widthPixels;
        int halfScreenX = screenX / 2;
        return leftMargin < halfScreenX ? halfScreenX - leftMargin : 0;
    }

    /**
     * Y軸的な中心点から路線図上端までの位置を算出.
     * @param station 路線図
     * @return y軸的な中心点からの位置
     */
    private int getCanvasPointY(final StationMapConstant.StationMap station) {
        int topMargin = station.getCenterPointY();
        // Uses the same reduced height as getSizeY, but without the TextView adjustment.
        int halfScreenY = (getResources().getDisplayMetrics().heightPixels
                - (int) (56 * getResources().getDisplayMetrics().density * 2)) / 2;
        return topMargin < halfScreenY ? halfScreenY - topMargin : 0;
    }

    @Override
    public CharSequence getTitle(final Context context) {
        // Returns null when no AreaPrefecture has been set.
        CharSequence cs = null;
        if (mPref != null) {
            cs = mPref.getPrefectureName();
        }
        return cs;
    }

    /**
     * Confirms the reset; it must be shown from the child fragment manager of a
     * SearchStationMapFragment, because it casts its parent fragment to that type.
     */
    public static class ResetDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(final Bundle savedInstanceState) {
            final SearchStationMapFragment fragment = (SearchStationMapFragment) getParentFragment();
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.dialog_title);
            builder.setMessage(R.string.search_station_map_reset_message);
            builder.setPositiveButton(R.string.dialog_button_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    // Uses the parent captured when the dialog was created.
                    fragment.removeAllMarker();
                }
            });
            // Cancel does nothing beyond closing the dialog.
            builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                }
            });
            Dialog d = builder.create();
            return d;
        }

    }

    /**
     * Implemented by the activity; the flag is true while the route map is resumed and false after
     * it stops, sent on tablets only.
     */
    public interface OnLayoutChangeListener {
        void onLayoutChange(final boolean isRouteMap);
    }
}
