package com.calralix.myhome.rent.fragment;

import com.calralix.myhome.rent.model.HomeInfoParent;

/**
 * Implemented by the host that displays a parent property's children.
 */
public interface ShowHomeChildCallback {

    /**
     * 子物件を表示してもらう際に呼ばれるコールバック.
     *
     * @param parentHome 表示対象の親物件情報
     * @param title ヘッダに出すタイトル
     * @param selectedPos 選択された位置
     */
    void onShowHomeChild(HomeInfoParent parentHome, String title, int selectedPos);
}
