/*
 * Holds one city entry with its area, prefecture and city group codes and names, plus a mutable
 * list of AreaTownModel towns chosen under it. Instances come only from createInstance, which
 * starts the town list empty, and addTown and removeTown then edit that list in place. equals and
 * hashCode rest on the four codes alone, so names, the mDesinated flag and the towns do not affect
 * identity. clone gives the copy its own town list, so edits on one are not seen in the other.
 */
package com.calralix.myhome.rent.model;

import android.text.TextUtils;

import com.calralix.myhome.rent.domain.models.AreaTownModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AreaCity implements Serializable, Cloneable {

    private static final long serialVersionUID = 4085891985000651639L;

    private String mAreaCode;
    private String mAreaName;
    private String mAreaNameEnglish;

    private String mPrefectureCode;
    private String mPrefectureName;
    private String mPrefectureNameEnglish;

    private String mCityGroupCode;
    private String mCityGroupName;

    private String mCityCode;
    private String mCityName;
    private String mCityNameEnglish;

    private boolean mDesinated;
    /**
     * Starts as an empty ArrayList in createInstance. getTowns, getTownSize, removeTown and clone
     * each also handle it being null.
     */
    private List<AreaTownModel> mTowns;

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

    public String getCityCode() {
        return mCityCode;
    }

    public String getCityName() {
        return mCityName;
    }

    public String getCityNameEnglish() {
        return mCityNameEnglish;
    }

    public boolean getDesinated() {
        return mDesinated;
    }

    public List<AreaTownModel> getTowns() {
        // Returns the live list, so a caller's changes affect this city. When the field is null, a
        // new empty list is returned instead, and changes made to it are lost.
        return mTowns == null ? new ArrayList<>() : mTowns;
    }

    public int getTownSize() {
        // Never returns less than 1, because a city with no towns counts as one. For example, null
        // or 0 towns gives 1, and 3 towns gives 3.
        return (mTowns == null || mTowns.size() == 0) ? 1 : mTowns.size();
    }

    public void addTown(AreaTownModel town) {
        // contains relies on AreaTownModel.equals, so a town equal to one already in the list is
        // not added again.
        if (!mTowns.contains(town)) {
            mTowns.add(town);
        }
    }

    public void removeTown(String townCode) {
        if (mTowns == null) {
            return;
        }
        // Matches on town code with TextUtils.equals, which treats two nulls as equal, and removes
        // only the first match. The break also stops the loop before removal shifts the remaining
        // indexes.
        for (int i = 0; i < mTowns.size(); i++) {
            if (TextUtils.equals(townCode, mTowns.get(i).getTownCode())) {
                mTowns.remove(i);
                break;
            }
        }
    }

    /**
     * Private, so createInstance is the only way to build one.
     */
    private AreaCity() { }

    public static AreaCity createInstance(
                            String areaCode,
                            String areaName,
                            String areaNameEnglish,

                            String prefectureCode,
                            String prefectureName,
                            String prefectureNameEnglish,

                            String ctiyGroupCode,
                            String cityGroupName,

                            String cityCode,
                            String cityName,
                            String cityNameEnglish,
                            boolean desinated) {

        AreaCity areaCity = new AreaCity();

        areaCity.mAreaCode = areaCode;
        areaCity.mAreaName = areaName;
        areaCity.mAreaNameEnglish = areaNameEnglish;
        areaCity.mPrefectureCode = prefectureCode;
        areaCity.mPrefectureName = prefectureName;
        areaCity.mPrefectureNameEnglish = prefectureNameEnglish;
        areaCity.mCityGroupCode = ctiyGroupCode;
        areaCity.mCityGroupName = cityGroupName;
        areaCity.mCityCode = cityCode;
        areaCity.mCityName = cityName;
        areaCity.mCityNameEnglish = cityNameEnglish;
        areaCity.mDesinated = desinated;

        areaCity.mTowns = new ArrayList<>();

        return areaCity;
    }

    @Override
    public String toString() {

        StringBuilder info = new StringBuilder();

        info.append(" -------AreaCity item ----------- " + "\n");
        info.append(" AreaCode = " + this.mAreaCode + "\n");
        info.append(" AreaCode = " + this.mAreaCode + "\n");
        info.append(" AreaName = " + this.mAreaName + "\n");
        info.append(" AreaNameEnglish = " + this.mAreaNameEnglish + "\n");

        info.append(" PrefectureCode = " + this.mPrefectureCode + "\n");
        info.append(" PrefectureName = " + this.mPrefectureName + "\n");
        info.append(" PrefectureNameEnglish = " + this.mPrefectureNameEnglish + "\n");

        info.append(" CityGroupCode = " + this.mCityGroupCode + "\n");
        info.append(" CityGroupName = " + this.mCityGroupName + "\n");
        info.append(" CityCode = " + this.mCityCode + "\n");
        info.append(" CityName = " + this.mCityName + "\n");
        info.append(" CityNameEnglish = " + this.mCityNameEnglish + "\n");
        info.append(" Desinated = " + this.mDesinated + "\n");


        return info.toString();
    }

    @Override
    public AreaCity clone() throws CloneNotSupportedException {
        AreaCity city = (AreaCity) super.clone();
        // super.clone copies fields shallowly, so the towns list is replaced with a fresh one to
        // keep the copy independent.
        city.mTowns = new ArrayList<>();

        if (mTowns != null) {
            for (AreaTownModel town : mTowns) {
                // Each town is rebuilt from its five getters, so the copy holds new AreaTownModel
                // objects rather than the originals.
                AreaTownModel town2 = new AreaTownModel(
                        town.getCityCode(), town.getCityName(), town.getTownCode(), town.getTownName(), town.getCityGroupName());
                city.mTowns.add(town2);
            }
        }

        return city;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AreaCity areaCity = (AreaCity) o;
        // Only the four codes are compared, so two cities with equal codes but different names or
        // towns count as equal. hashCode uses the same four fields, which keeps it consistent with
        // equals.
        return Objects.equals(mAreaCode, areaCity.mAreaCode) &&
                Objects.equals(mPrefectureCode, areaCity.mPrefectureCode) &&
                Objects.equals(mCityGroupCode, areaCity.mCityGroupCode) &&
                Objects.equals(mCityCode, areaCity.mCityCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mAreaCode, mPrefectureCode, mCityGroupCode, mCityCode);
    }
}
