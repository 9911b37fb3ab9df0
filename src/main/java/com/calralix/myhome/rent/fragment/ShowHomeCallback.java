package com.calralix.myhome.rent.fragment;

import com.calralix.myhome.rent.model.HomeInfo;

/**
 * Two overloads; the second adds an anchorChild flag its Javadoc leaves undescribed.
 */
public interface ShowHomeCallback {

    /**
     * 物件を表示してもらう際に呼ばれるコールバック.
     *
     * @param homeInfo 表示対象の物件情報
     * @param title ヘッダに出すタイトル
     */
    void onShowHome(HomeInfo homeInfo, String title);

    /**
     * 物件を表示してもらう際に呼ばれるコールバック.
     *
     * @param homeInfo 表示対象の物件情報
     * @param title ヘッダに出すタイトル
     */
    void onShowHome(HomeInfo homeInfo, String title, boolean anchorChild);
}
