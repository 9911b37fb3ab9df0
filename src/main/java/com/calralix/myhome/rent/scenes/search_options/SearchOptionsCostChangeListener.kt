/*
 * Passes each cost condition the user picks to the untyped onChangeCondition sink without changing
 * it.
 */
package com.calralix.myhome.rent.scenes.search_options

import com.calralix.myhome.rent.domain.models.home_search_condition.cost.CostSearchConditionModel

private class SearchOptionsCostChangeListener(
    private val onChangeCondition: (Any) -> Unit
) : (CostSearchConditionModel) -> Unit {
    override fun invoke(cost: CostSearchConditionModel) {
        onChangeCondition(cost)
    }
}
