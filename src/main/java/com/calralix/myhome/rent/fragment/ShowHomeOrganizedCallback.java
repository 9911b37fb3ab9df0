package com.calralix.myhome.rent.fragment;

import com.calralix.myhome.rent.model.HomeInfoParent;

/**
 * Two overloads; the second adds anchorChild, which its Javadoc leaves undescribed.
 */
public interface ShowHomeOrganizedCallback {

    /**
     * まとめられた物件を表示してもらう際に呼ばれるコールバック.
     *
     * @param parentHome 表示対象の親物件情報
     * @param title ヘッダに出すタイトル
     */
    void onShowHomeOrganized(HomeInfoParent parentHome, String title);

    /**
     * まとめられた物件を表示してもらう際に呼ばれるコールバック.
     *
     * @param parentHome 表示対象の親物件情報
     * @param title ヘッダに出すタイトル
     */
    void onShowHomeOrganized(HomeInfoParent parentHome, String title, boolean anchorChild);

}
