/*
 * Declares the events raised during area, railway, station-map, commute-time and location
 * selection, so that each step can report navigation, cancellation and final results to whoever
 * implements it.
 */
package com.calralix.myhome.rent.callback;

import com.calralix.myhome.rent.domain.models.area.AreaPrefectureModel;
import com.calralix.myhome.rent.domain.models.area.AreaStationModel;
import com.calralix.myhome.rent.domain.models.navitime.NavitimeStationModel;
import com.calralix.myhome.rent.model.AreaPrefecture;
import com.calralix.myhome.rent.model.AreaRailway;
import com.calralix.myhome.rent.model.SearchData;

import java.util.List;

public interface AreaSelectedCallback {
    void popBack();
    void onStartAreaDisp(AreaPrefecture pref);
    void onLocalSelected(AreaPrefecture pref, boolean isAll);
    void onPrefSelected(AreaPrefecture prefecture);
    void onSearchCommuteTime(AreaPrefecture prefecture);
    void onSearchStationMap(AreaPrefectureModel areaPrefecture);
    void onRailwaySelected(AreaRailway railway);
    void onAreaCancel();
    /**
     * This is the final result of station selection. It carries the chosen area station models and
     * the NAVITIME station models, together with a map string.
     */
    void onAreaSelectedComplete(List<AreaStationModel> stations, String map, List<NavitimeStationModel> navitimeStations);
    void onPrefectureListSelected();
    void commitPrefTemporary();
    void onClickFreewordSearchButton();
    void onClickRemoveAllMarker();
    /**
     * Passes the id of the checked radio button together with the prefecture used as the mode.
     */
    void onClickLocationFreewordSearchButton(int radioButtonId, AreaPrefecture mode);
    void onLocationSelectedComplete(List<SearchData> searchDataList);
}
