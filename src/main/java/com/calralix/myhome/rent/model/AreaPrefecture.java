/*
 * Holds one prefecture entry: its area, prefecture and city group codes and names, with English
 * forms for area and prefecture. Objects are built only by createInstance and have no setters, so
 * they do not change afterward. toString gives a multi-line dump for logging, and clone returns a
 * field-for-field copy.
 */
package com.calralix.myhome.rent.model;

import java.io.Serializable;

import timber.log.Timber;

public class AreaPrefecture implements Serializable, Cloneable {

    private static final long serialVersionUID = 6799977716373496538L;

    private String mAreaCode;
    private String mAreaName;
    private String mAreaNameEnglish;

    private String mPrefectureCode;
    private String mPrefectureName;
    private String mPrefectureNameEnglish;

    private String mCityGroupCode;
    private String mCityGroupName;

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

    /**
     * Private, so every instance comes from createInstance.
     */
    private AreaPrefecture() { }

    public static AreaPrefecture createInstance(
            String areaCode,
            String areaName,
            String areaNameEnglish,

            String prefectureCode,
            String prefectureName,
            String prefectureNameEnglish,

            String ctiyGroupCode,
            String cityGroupName) {

        // Fields are assigned straight from the arguments with no checks, so null codes or names
        // are kept as given.
        AreaPrefecture item = new AreaPrefecture();

        item.mAreaCode = areaCode;
        item.mAreaName = areaName;
        item.mAreaNameEnglish = areaNameEnglish;
        item.mPrefectureCode = prefectureCode;
        item.mPrefectureName = prefectureName;
        item.mPrefectureNameEnglish = prefectureNameEnglish;
        item.mCityGroupCode = ctiyGroupCode;
        item.mCityGroupName = cityGroupName;

        return item;
    }

    @Override
    public String toString() {

        // Puts each field on its own line after a header line, and null fields print as the text
        // null.
        StringBuilder info = new StringBuilder();

        info.append(" -------AreaPrefecture item ----------- " + "\n");
        info.append(" AreaCode = " + this.mAreaCode + "\n");
        info.append(" AreaCode = " + this.mAreaCode + "\n");
        info.append(" AreaName = " + this.mAreaName + "\n");
        info.append(" AreaNameEnglish = " + this.mAreaNameEnglish + "\n");

        info.append(" PrefectureCode = " + this.mPrefectureCode + "\n");
        info.append(" PrefectureName = " + this.mPrefectureName + "\n");
        info.append(" PrefectureNameEnglish = " + this.mPrefectureNameEnglish + "\n");

        info.append(" CityGroupCode = " + this.mCityGroupCode + "\n");
        info.append(" CityGroupName = " + this.mCityGroupName + "\n");

        return info.toString();
    }

    @Override
    public AreaPrefecture clone() {

        AreaPrefecture clonedObj = null;
        try {
            // Object.clone has already copied every field. Since all fields are Strings, which
            // cannot be changed, the copy shares the same String objects as the original.
            clonedObj = (AreaPrefecture) super.clone();

            /* 以下、フィールドをそれぞれクローンして設定します。 */
            clonedObj.mAreaCode = mAreaCode;
            clonedObj.mAreaName = mAreaName;
            clonedObj.mAreaNameEnglish = mAreaNameEnglish;
            clonedObj.mPrefectureCode = mPrefectureCode;
            clonedObj.mPrefectureName = mPrefectureName;
            clonedObj.mPrefectureNameEnglish = mPrefectureNameEnglish;
            clonedObj.mCityGroupCode = mCityGroupCode;
            clonedObj.mCityGroupName = mCityGroupName;

        } catch (Exception e) {
            // If cloning throws, the message is logged through Timber and null is returned, so
            // callers must handle a null result.
            Timber.e(e.getMessage());
        }

        return clonedObj;
    }
}
