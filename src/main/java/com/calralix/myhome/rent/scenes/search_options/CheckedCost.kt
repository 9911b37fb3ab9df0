package com.calralix.myhome.rent.scenes.search_options

/**
 * Rent labels and fee flags as the cost cells show them.
 */
data class CheckedCost(
    val min: String = SearchOptionsState.DEFAULT_MIN_COST_TITLE,
    val max: String = SearchOptionsState.DEFAULT_MAX_COST_TITLE,
    val isIncludeMaintenanceFee: Boolean = false,
    val isDepositNone: Boolean = false,
    val isRewardNone: Boolean = false,
)
