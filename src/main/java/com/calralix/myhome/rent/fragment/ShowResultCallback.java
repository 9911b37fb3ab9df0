/*
 * Declares a callback that asks its implementer to show the result screen.
 */
package com.calralix.myhome.rent.fragment;

public interface ShowResultCallback {
    /**
     * 結果画面を表示してもらう際に呼ばれるコールバック
     */
    void onShowResult();
}
