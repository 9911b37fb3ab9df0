package com.calralix.myhome.rent.infra.repositories.home_search_condition.entities

/**
 * The cost flags of the saved condition; its rent bounds are RentSearchOptionEntity rows.
 */
data class CostSearchConditionEntity(
    var isIncludeMaintenanceFee: Boolean,
    var isDepositNone: Boolean,
    var isRewardNone: Boolean,
) {
    var id: String = ""
}
