/*
 * Groups the chosen search options with the stations that were found in range for them.
 */
package com.calralix.myhome.rent.domain.models.search_commute

data class StationFromCommutingTimeSearchConditionModel(
    /** 検索条件一覧 */
    val options: List<StationFromCommutingTimeSearchOptionModel>,
    /** 検索条件で見つかった範囲内駅一覧 */
    val stationsInRange: List<StationTransferInformationModel>
)
