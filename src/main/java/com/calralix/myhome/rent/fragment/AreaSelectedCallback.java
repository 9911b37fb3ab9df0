/*
 * Declares the callbacks a screen reports area choices through. These include picking a
 * prefecture, railway or local area, completing or cancelling the selection, and starting
 * free-word, commute-time or station-map searches for an AreaPrefecture.
 */
package com.calralix.myhome.rent.fragment;

import com.calralix.myhome.rent.model.AreaPrefecture;
import com.calralix.myhome.rent.model.AreaRailway;
import com.calralix.myhome.rent.model.SearchData;

import java.util.List;

/**
 * エリア指定アクティビティ のコールバック・インターフェース
 *
 */
public interface AreaSelectedCallback {

    public void onPrefSelected(AreaPrefecture pref);

    public void onRailwaySelected(AreaRailway railway);

    public void onLocalSelected(AreaPrefecture local, boolean resetPref);

    /**
     * Delivers the chosen locations as a list of SearchData once the selection is complete.
     */
    public void onLocationSelectedComplete(List<SearchData> locationList);

    public void onAreaSelectedComplete();

    public void onAreaCancel();

    public void onStartAreaDisp(AreaPrefecture areaPref);

    public void onClickFreewordSearchButton();

    public void onClickLocationFreewordSearchButton(int index, AreaPrefecture areaPref);

    public void onSearchCommuteTime(AreaPrefecture areaPref);

    public void onSearchStationMap(AreaPrefecture areaPref);
}
