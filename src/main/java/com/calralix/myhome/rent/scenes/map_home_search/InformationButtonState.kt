package com.calralix.myhome.rent.scenes.map_home_search

/**
 * 地図上の情報ボタンの状態を表す。
 */
sealed class InformationButtonState {

    /**
     * 情報ボタンがオンの状態です。
     */
    object On : InformationButtonState()

    /**
     * 情報ボタンがオフの状態です。
     */
    object Off : InformationButtonState()
}
