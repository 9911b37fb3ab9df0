/*
 * Opens a property detail screen for a HomeInfo, with an optional parent and a route name. The
 * second overload also chooses whether the main activity's fragment manager is used.
 */
package com.calralix.myhome.rent.callback;

import com.calralix.myhome.rent.model.HomeInfo;
import com.calralix.myhome.rent.model.HomeInfoParent;

import javax.annotation.Nullable;

/**
 * 物件詳細画面を開くためのインタフェース
 */

public interface ShowHomeCallback {
    void onShowHome(@Nullable final HomeInfoParent passBuild, final HomeInfo home, String routeName);

    void onShowHome(@Nullable final HomeInfoParent passBuild, final HomeInfo home, String routeName, boolean isOpenFragmentManagerOnMainActivity);
}
