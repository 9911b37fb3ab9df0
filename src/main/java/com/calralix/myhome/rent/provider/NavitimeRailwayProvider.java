/*
 * Loads the tap areas and centre points of stations on a prefecture's station map from a JSON
 * asset, then finds stations by map coordinates or by ID. The list is filled once in the
 * constructor, and both lookups scan it in file order. Only one instance exists, created by the
 * first getInstance call with that call's prefecture.
 */
package com.calralix.myhome.rent.provider;

import android.content.Context;

import com.calralix.myhome.rent.constant.StationMapConstant;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.FileAccessUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NavitimeRailwayProvider {

    private static final String TAG = NavitimeRailwayProvider.class.getSimpleName();
    private static NavitimeRailwayProvider sInstance = null;

    /**
     * Each element is one JSON station object, in file order; findStation depends on this order
     * when tap areas overlap.
     */
    private List<NavitimeStationMapPoint> mStationMapPoint;
    private Context mContext;
    private String mPref;

    /**
     * Later calls return the first instance and ignore their context and pref arguments.
     */
    public synchronized static NavitimeRailwayProvider getInstance(Context context, final String pref) {
        if (sInstance == null) {
            sInstance = new NavitimeRailwayProvider(context, pref);
        }
        return sInstance;
    }

    private NavitimeRailwayProvider(Context context, final String pref) {
        // The application context is kept rather than the caller's context, because the singleton
        // can outlive it.
        mContext = context.getApplicationContext();
        mPref = pref;
        DebugLog.d(TAG, "Prefecture : %s", mPref);
        loadMasterJsonData();
    }

    /**
     * Returns the first station whose tap box strictly contains the point. For a box x=10, y=20,
     * w=30, h=40, the point (15,25) matches, but (10,25) and (40,25) lie on an edge and do not.
     * Returns null if no box matches.
     */
    public NavitimeStationMapPoint findStation(float x, float y) {

        for (NavitimeStationMapPoint station : mStationMapPoint) {
            for (int i = 0; i < station.tapBoxX.length; i++) {
                if ((station.tapBoxX[i]) < x && (station.tapBoxY[i]) < y
                        && x < (station.tapBoxX[i] + station.tapBoxW[i])
                        && y < (station.tapBoxY[i] + station.tapBoxH[i])) {
                    return station;
                }
            }
        }
        return null;
    }

    public NavitimeStationMapPoint findStationFromNavitimeId(String stationId) {

        NavitimeStationMapPoint result = null;
        // The scan does not stop at the first match, so with duplicate IDs the last one wins.
        // Returns null if none matches.
        for (NavitimeStationMapPoint station : mStationMapPoint) {
            if (station.getId().equals(stationId)) {
                result = station;
            }
        }
        return result;
    }

    public synchronized void resetInstance() {
        if (sInstance != null) {
            sInstance = null;
        }
    }

    private void loadMasterJsonData() {
        // The asset path comes from the StationMapConstant entry for the prefecture given to
        // getInstance.
        String fileName = StationMapConstant.STATION_MAP.get(mPref).getRectJsonPath();
        DebugLog.d(TAG, "File Name : %s", fileName);
        String masterJson = FileAccessUtil.readTextFileAssets(mContext, fileName);
        try {
            DebugLog.d(TAG, "JSON parse start!!");
            long start = System.currentTimeMillis();
            // Expects an array of objects, each with "id", a "tapBox" array of {x, y, w, h}
            // objects and a "centerPoint" object {x, y, r}.
            JSONArray jstations = new JSONArray(masterJson);
            mStationMapPoint = new ArrayList<NavitimeStationMapPoint>();

            final int arrayCount = jstations.length();
            for (int i = 0; i < arrayCount; i++) {
                JSONObject station = jstations.getJSONObject(i);
                String id = station.getString("id");
                JSONArray tapBoxArray = station.getJSONArray("tapBox");

                final int tapBoxArrayCount = tapBoxArray.length();
                // These four arrays are parallel: index j in each describes the same tap box.
                int[] tapBoxX = new int[tapBoxArrayCount];
                int[] tapBoxY = new int[tapBoxArrayCount];
                int[] tapBoxW = new int[tapBoxArrayCount];
                int[] tapBoxH = new int[tapBoxArrayCount];

                for (int j = 0; j < tapBoxArrayCount; j++) {
                    JSONObject tapBox = tapBoxArray.getJSONObject(j);
                    tapBoxX[j] = tapBox.getInt("x");
                    tapBoxY[j] = tapBox.getInt("y");
                    tapBoxW[j] = tapBox.getInt("w");
                    tapBoxH[j] = tapBox.getInt("h");
                }

                JSONObject centerPoint = station.getJSONObject("centerPoint");
                int cx = centerPoint.getInt("x");
                int cy = centerPoint.getInt("y");
                int r = centerPoint.getInt("r");

                mStationMapPoint.add(new NavitimeStationMapPoint(id, tapBoxX, tapBoxY, tapBoxW, tapBoxH, cx, cy, r));
            }
            DebugLog.d(TAG, "JSON parse finish : %s", System.currentTimeMillis() - start);
        } catch (JSONException e) {
            // A parse error is only logged. Stations added before the error stay in the list.
            e.printStackTrace();
            DebugLog.d(TAG, "JSON のパースに失敗しました。");
        }
    }

    /**
     * Holds one station's ID, its tap boxes and its centre circle. The tap box arrays are read
     * directly by findStation.
     */
    public static class NavitimeStationMapPoint {

        private String stationId;
        private int[] tapBoxX;
        private int[] tapBoxY;
        private int[] tapBoxW;
        private int[] tapBoxH;
        private int centerPointX;
        private int centerPointY;
        private int centerPointRadius;

        public NavitimeStationMapPoint(String id, int[] tapBoxX, int[] tapBoxY, int[] tapBoxW,
                int[] tapBoxH, int centerPointX, int centerPointY, int centerPointRadius) {
            this.stationId = id;

            // The arrays are stored as passed in, not copied.
            this.tapBoxX = tapBoxX;
            this.tapBoxY = tapBoxY;
            this.tapBoxW = tapBoxW;
            this.tapBoxH = tapBoxH;

            this.centerPointX = centerPointX;
            this.centerPointY = centerPointY;
            this.centerPointRadius = centerPointRadius;
        }

        public String getId() {
            return stationId;
        }

        public int getCenterPointX() {
            return centerPointX;
        }

        public int getCenterPointY() {
            return centerPointY;
        }

        public int getCenterPointRadius() {
            return centerPointRadius;
        }
    }
}
