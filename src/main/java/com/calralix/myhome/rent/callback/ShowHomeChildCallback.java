/*
 * Opens a child property view for a parent, given a route name and a walking time.
 */
package com.calralix.myhome.rent.callback;

import com.calralix.myhome.rent.model.HomeInfoParent;

/**
 * 物件詳細画面を開くためのインタフェース
 */
public interface ShowHomeChildCallback {
    void onShowHomeChild(HomeInfoParent passBuild, String routeName, int walkingTime);
}
