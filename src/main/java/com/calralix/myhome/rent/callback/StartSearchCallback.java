/*
 * Defines the callback that receives the currently selected search options when a search is
 * started.
 */
package com.calralix.myhome.rent.callback;

import com.calralix.myhome.rent.model.HomeSearchOptions;

public interface StartSearchCallback {
    /**
     * 検索開始ボタンが選択された時の処理
     * @param searchObject　現在選択されているオプションの情報
     */
    void onStartHomeSearch(HomeSearchOptions searchObject);
}
