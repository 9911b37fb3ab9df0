package com.calralix.myhome.rent.fragment;

import com.calralix.myhome.rent.model.HomeInfo;

/**
 * Two overloads; the second also passes anchorChild, which its Javadoc does not mention.
 */
public interface ShowHomeChildDetailCallback {

    /**
     * 子物件の詳細を表示してもらう際に呼ばれるコールバック.
     *
     * @param homeInfo 表示対象の物件情報
     * @param title ヘッダに出すタイトル
     * @param position 物件の位置
     */
    void onShowChildDetailHome(HomeInfo homeInfo, String title, int position);
    
    /**
     * 子物件の詳細を表示してもらう際に呼ばれるコールバック.
     *
     * @param homeInfo 表示対象の物件情報
     * @param title ヘッダに出すタイトル
     * @param position 物件の位置
     */
    void onShowChildDetailHome(HomeInfo homeInfo, String title, boolean anchorChild, int position);
}
