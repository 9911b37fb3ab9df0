/*
 * Holds one railway line entry: the area, prefecture and city group it belongs to, the line's code
 * and names, the operating company and a shinkansen flag. createInstance is the only way to build
 * one and sets every field at once, and afterwards the object is read-only through getters. Unlike
 * AreaCity and AreaPrefecture in this package, it is not Cloneable and has no equals or hashCode,
 * so two instances with the same line code compare as different objects.
 */
package com.calralix.myhome.rent.model;

import java.io.Serializable;

public class AreaRailway implements Serializable {

    /**
     * Keeps serialized instances readable as long as the field layout stays compatible.
     */
    private static final long serialVersionUID = 5137981443221119865L;

    private String mAreaCode;
    private String mAreaName;
    private String mAreaNameEnglish;

    private String mPrefectureCode;
    private String mPrefectureName;
    private String mPrefectureNameEnglish;

    private String mCityGroupCode;
    private String mCityGroupName;

    private String mLineCode;
    private String mLineName;
    private String mLineNameEnglish;

    private String mCompanyCode;
    private String mCompanyName;

    /**
     * A primitive boolean, so it defaults to false and cannot be null, unlike the String fields.
     */
    private boolean mShinkansen;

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

    public String getCityGroupCode() {
        return mCityGroupCode;
    }

    public String getCityGroupName() {
        return mCityGroupName;
    }

    public String getLineCode() {
        return mLineCode;
    }

    public String getLineName() {
        return mLineName;
    }

    public String getLineNameEnglish() {
        return mLineNameEnglish;
    }

    public String getCompanyCode() {
        return mCompanyCode;
    }

    public String getCompanyName() {
        return mCompanyName;
    }

    public boolean getShinkansen() {
        return mShinkansen;
    }

    /**
     * Private, so instances come only from createInstance.
     */
    private AreaRailway() { }

    /**
     * Arguments map one to one onto fields, and none is checked, so nulls are kept. Since most
     * parameters are Strings, swapping two neighbours such as lineName and lineNameEnglish still
     * compiles but stores the wrong values.
     */
    public static AreaRailway createInstance(
            String areaCode,
            String areaName,
            String areaNameEnglish,

            String prefectureCode,
            String prefectureName,
            String prefectureNameEnglish,

            String ctiyGroupCode,
            String cityGroupName,

            String lineCode,
            String lineName,
            String lineNameEnglish,

            String companyCode,
            String companyName,
            boolean shinkansen) {

        AreaRailway areaRailway = new AreaRailway();

        areaRailway.mAreaCode = areaCode;
        areaRailway.mAreaName = areaName;
        areaRailway.mAreaNameEnglish = areaNameEnglish;
        areaRailway.mPrefectureCode = prefectureCode;
        areaRailway.mPrefectureName = prefectureName;
        areaRailway.mPrefectureNameEnglish = prefectureNameEnglish;
        areaRailway.mCityGroupCode = ctiyGroupCode;
        areaRailway.mCityGroupName = cityGroupName;
        areaRailway.mLineCode = lineCode;
        areaRailway.mLineName = lineName;
        areaRailway.mLineNameEnglish = lineNameEnglish;
        areaRailway.mCompanyCode = companyCode;
        areaRailway.mCompanyName = companyName;
        areaRailway.mShinkansen = shinkansen;

        return areaRailway;
    }

    @Override
    public String toString() {

        // Writes a header line, then one name = value line per field, grouped as area, prefecture,
        // city group, line, company and shinkansen. Null fields print as null.
        StringBuilder info = new StringBuilder();

        info.append(" -------AreaRailway item ----------- " + "\n");
        info.append(" AreaCode = " + this.mAreaCode + "\n");
        info.append(" AreaCode = " + this.mAreaCode + "\n");
        info.append(" AreaName = " + this.mAreaName + "\n");
        info.append(" AreaNameEnglish = " + this.mAreaNameEnglish + "\n");

        info.append(" PrefectureCode = " + this.mPrefectureCode + "\n");
        info.append(" PrefectureName = " + this.mPrefectureName + "\n");
        info.append(" PrefectureNameEnglish = " + this.mPrefectureNameEnglish + "\n");

        info.append(" CityGroupCode = " + this.mCityGroupCode + "\n");
        info.append(" CityGroupName = " + this.mCityGroupName + "\n");

        info.append(" LineCode = " + this.mLineCode + "\n");
        info.append(" LineName = " + this.mLineName + "\n");
        info.append(" LineNameEnglish = " + this.mLineNameEnglish + "\n");

        info.append(" CompanyCode = " + this.mCompanyCode + "\n");
        info.append(" CompanyName = " + this.mCompanyName + "\n");
        info.append(" Shinkansen = " + this.mShinkansen + "\n");

        return info.toString();
    }
}
