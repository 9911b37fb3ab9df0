/*
 * Lets other code ask the main activity which tab index is current.
 */
package com.calralix.myhome.rent.callback;

public interface MainActivityTabIF {

    /**
     * 現在のタブインデックスを返す
     * @return タブインデックス
     */
    int getCurrentTabIndex();
}
