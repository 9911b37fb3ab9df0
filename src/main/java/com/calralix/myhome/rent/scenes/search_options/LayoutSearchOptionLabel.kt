/*
 * Derives a key for a layout option from its label, and layoutSearchOptionKey delegates to the
 * private singleton that does this. Two options with the same label get the same key.
 */
package com.calralix.myhome.rent.scenes.search_options

import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchOptionModel

private object LayoutSearchOptionLabel : (LayoutSearchOptionModel) -> Any {

    override fun invoke(value: LayoutSearchOptionModel): Any {
        return value.label
    }
}

internal fun layoutSearchOptionKey(option: LayoutSearchOptionModel): Any = LayoutSearchOptionLabel(option)
