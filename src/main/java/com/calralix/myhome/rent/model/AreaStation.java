/*
 * Holds one station entry: its area, prefecture, station and line codes and names, a location
 * search string and coordinates. createInstance sets every field. getPositionCoordinate turns the
 * stored latitude and longitude into a PositionCoordinateModel, and propertiesAreNotNull lets
 * callers check that an entry is complete before using it.
 */
package com.calralix.myhome.rent.model;

import com.calralix.myhome.rent.domain.usecases.models.position_coordinate.PositionCoordinateModel;

import java.io.Serializable;

public class AreaStation implements Serializable {

    private static final long serialVersionUID = 3007552377392723645L;

    private String mAreaCode;
    private String mAreaName;
    private String mAreaNameEnglish;

    private String mPrefectureCode;
    private String mPrefectureName;
    private String mPrefectureNameEnglish;

    private String mStationCode;
    private String mStationName;
    private String mStationNameEnglish;

    private String mLineCode;
    private String mLineName;

    private String mLocationSearch;

    /**
     * Boxed Double, so either value may be null, and getPositionCoordinate and
     * propertiesAreNotNull both check for that.
     */
    private Double mlatitude;
    private Double mlongitude;

    public String getAreaCode() {
        return mAreaCode;
    }

    public String getAreaName() {
        return mAreaName;
    }

    public String getAreaNameEnglish() {
        return mAreaNameEnglish;
    }

    public String getPrefectureCode() {
        return mPrefectureCode;
    }

    public String getPrefectureName() {
        return mPrefectureName;
    }

    public String getPrefectureNameEnglish() {
        return mPrefectureNameEnglish;
    }

    public String getStationCode() {
        return mStationCode;
    }

    public String getStationName() {
        return mStationName;
    }

    public String getStationNameEnglish() {
        return mStationNameEnglish;
    }

    public String getLineCode() {
        return mLineCode;
    }

    public String getLineName() {
        return mLineName;
    }

    public String getLocationSearch() {
        return mLocationSearch;
    }

    public PositionCoordinateModel getPositionCoordinate() {
        // If either coordinate is null, the result is (0, 0) rather than a partial pair. For
        // example, a latitude of 35.6 with a null longitude still yields (0, 0).
        if (mlatitude == null || mlongitude == null)
            return new PositionCoordinateModel(0, 0);
        else
            return new PositionCoordinateModel(mlatitude, mlongitude);
    }

    /**
     * Private, so createInstance is the only way to build one.
     */
    private AreaStation() { }

    public static AreaStation createInstance(
            String areaCode,
            String areaName,
            String areaNameEnglish,

            String prefectureCode,
            String prefectureName,
            String prefectureNameEnglish,

            String stationCode,
            String stationName,
            String stationNameEnglish,

            String lineCode,
            String lineName,

            String locationSearch,
            double latitude,
            double longitude) {

        AreaStation areaStation = new AreaStation();

        // String arguments are copied without checks. A null in any of them is kept and later
        // makes propertiesAreNotNull return false, except for locationSearch.
        areaStation.mAreaCode = areaCode;
        areaStation.mAreaName = areaName;
        areaStation.mAreaNameEnglish = areaNameEnglish;
        areaStation.mPrefectureCode = prefectureCode;
        areaStation.mPrefectureName = prefectureName;
        areaStation.mPrefectureNameEnglish = prefectureNameEnglish;
        areaStation.mStationCode = stationCode;
        areaStation.mStationName = stationName;
        areaStation.mStationNameEnglish = stationNameEnglish;
        areaStation.mLineCode = lineCode;
        areaStation.mLineName = lineName;
        areaStation.mLocationSearch = locationSearch;
        // The double arguments are autoboxed here, so coordinates set through this method are
        // never null.
        areaStation.mlatitude = latitude;
        areaStation.mlongitude = longitude;

        return areaStation;
    }

    @Override
    public String toString() {

        StringBuilder info = new StringBuilder();

        info.append(" -------AreaStation item ----------- " + "\n");
        info.append(" AreaCode = " + this.mAreaCode + "\n");
        info.append(" AreaCode = " + this.mAreaCode + "\n");
        info.append(" AreaName = " + this.mAreaName + "\n");
        info.append(" AreaNameEnglish = " + this.mAreaNameEnglish + "\n");

        info.append(" PrefectureCode = " + this.mPrefectureCode + "\n");
        info.append(" PrefectureName = " + this.mPrefectureName + "\n");
        info.append(" PrefectureNameEnglish = " + this.mPrefectureNameEnglish + "\n");

        info.append(" stationCode = " + this.mStationCode + "\n");
        info.append(" stationName = " + this.mStationName + "\n");
        info.append(" stationNameEnglish = " + this.mStationNameEnglish + "\n");

        info.append(" LineCode = " + this.mLineCode + "\n");
        info.append(" LineName = " + this.mLineName + "\n");
        info.append(" LocationSearch = " + this.mLocationSearch + "\n");

        // Coordinates print as their Double values, or as null if unset.
        info.append(" latitude = " + this.mlatitude + "\n");
        info.append(" longitude = " + this.mlongitude + "\n");

        return info.toString();
    }


    /**
     * True only if every code, name and coordinate field is non-null. mLocationSearch is the one
     * field not checked, so a station with a null location search still passes. Empty strings also
     * pass, since only null is tested.
     */
    public boolean propertiesAreNotNull() {
        return mAreaCode != null &&
                mAreaName != null &&
                mAreaNameEnglish != null &&
                mPrefectureCode != null &&
                mPrefectureName != null &&
                mPrefectureNameEnglish != null &&
                mStationCode != null &&
                mStationName != null &&
                mStationNameEnglish != null &&
                mLineCode != null &&
                mLineName != null &&
                mlatitude != null &&
                mlongitude != null;
    }
}
