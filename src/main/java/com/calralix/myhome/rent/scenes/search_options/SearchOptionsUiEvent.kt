/*
 * Lists the one-off events the search options screen reacts to, mostly requests to show a dialog;
 * Default means no dialog is showing and is the starting value SearchOptionsState collects.
 */
package com.calralix.myhome.rent.scenes.search_options

sealed interface SearchOptionsUiEvent {
    object Default : SearchOptionsUiEvent
    object ShowResetDialog : SearchOptionsUiEvent // 検索条件リセットダイアログ
    object ShowNetworkUnavailableDialog : SearchOptionsUiEvent
    object ShowCommuteLocationResetDialog : SearchOptionsUiEvent // 通勤条件のリセットダイアログ
    object ShowNoLocationDialog : SearchOptionsUiEvent
    object ShowStationAndCitiesLocationResetDialog : SearchOptionsUiEvent // 沿線・駅からのリセットダイアログ
    object ShowLayoutSearchConditionDialog : SearchOptionsUiEvent
    object ShowFeatureSearchConditionDialog : SearchOptionsUiEvent
}
