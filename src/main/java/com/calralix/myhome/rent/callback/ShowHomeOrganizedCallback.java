/*
 * Opens an organized view from a parent model and a route name. The overload can route it through
 * the main activity's fragment manager.
 */
package com.calralix.myhome.rent.callback;

import com.calralix.myhome.rent.model.HomeInfoParent;

/**
 * 物件詳細画面を開くためのインタフェース
 */

public interface ShowHomeOrganizedCallback {
    void onShowHomeOrganized(HomeInfoParent model, String routeName);

    void onShowHomeOrganized(HomeInfoParent model, String routeName, boolean isOpenFragmentManagerOnMainActivity);
}
