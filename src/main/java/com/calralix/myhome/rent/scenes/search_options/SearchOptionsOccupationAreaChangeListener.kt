/*
 * Forwards each occupation-area condition the user picks, unchanged, to the untyped
 * onChangeCondition sink used for all condition types.
 */
package com.calralix.myhome.rent.scenes.search_options

import com.calralix.myhome.rent.domain.models.home_search_condition.occupation_area.OccupationAreaSearchConditionModel

private class SearchOptionsOccupationAreaChangeListener(
    private val onChangeCondition: (Any) -> Unit
) : (OccupationAreaSearchConditionModel) -> Unit {
    override fun invoke(occupationArea: OccupationAreaSearchConditionModel) {
        onChangeCondition(occupationArea)
    }
}
