/*
 * Opens the detail view of one child property under its parent, with a tag and an int id. The
 * overload adds the main-activity fragment-manager flag.
 */
package com.calralix.myhome.rent.callback;

import com.calralix.myhome.rent.model.HomeInfo;
import com.calralix.myhome.rent.model.HomeInfoParent;

/**
 * 物件詳細画面を開くためのインタフェース
 */

public interface ShowHomeChildDetailCallback {
    void onShowChildDetailHome(HomeInfoParent passBuild, HomeInfo child_home, String tag, int id);
    void onShowChildDetailHome(HomeInfoParent passBuild, HomeInfo child_home, String tag, boolean isOpenFragmentManagerOnMainActivity, int id);
}
