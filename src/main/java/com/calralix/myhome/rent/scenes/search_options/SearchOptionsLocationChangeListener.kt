/*
 * Passes each location condition the user picks to the untyped onChangeCondition sink without
 * changing it.
 */
package com.calralix.myhome.rent.scenes.search_options

import com.calralix.myhome.rent.domain.models.home_search_condition.location.LocationConditionModel

internal class SearchOptionsLocationChangeListener(
    private val onChangeCondition: (Any) -> Unit
) : (LocationConditionModel) -> Unit {
    override fun invoke(location: LocationConditionModel) {
        onChangeCondition(location)
    }
}
