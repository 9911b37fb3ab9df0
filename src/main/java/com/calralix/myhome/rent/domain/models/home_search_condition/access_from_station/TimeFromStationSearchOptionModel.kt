/*
 * Lists the station travel-time limits offered for search, each pairing a Japanese display label
 * with the minute count sent as the query value.
 */
package com.calralix.myhome.rent.domain.models.home_search_condition.access_from_station

enum class TimeFromStationSearchOptionModel(
    val label: String,
    val query: String,
) {
    /**
     * Constants run in ascending minute order, so ordinal order matches the numeric limit.
     */
    WITHIN_1MIN("1分以内", "1"),
    WITHIN_3MIN("3分以内", "3"),
    WITHIN_5MIN("5分以内", "5"),
    WITHIN_7MIN("7分以内", "7"),
    WITHIN_10MIN("10分以内", "10"),
    WITHIN_15MIN("15分以内", "15"),
    WITHIN_20MIN("20分以内", "20"),
    WITHIN_25MIN("25分以内", "25"),
    WITHIN_30MIN("30分以内", "30"),
    WITHIN_35MIN("35分以内", "35"),
    WITHIN_40MIN("40分以内", "40"),
    WITHIN_45MIN("45分以内", "45"),
    WITHIN_50MIN("50分以内", "50"),
    WITHIN_55MIN("55分以内", "55"),
    WITHIN_60MIN("60分以内", "60"),
}
