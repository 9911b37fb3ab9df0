/*
 * Accepts a LayoutSearchConditionModel and ignores it, so confirming a layout setting has no
 * effect.
 */
package com.calralix.myhome.rent.scenes.search_options

import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchConditionModel

internal val ComposableSingletonsSearchOptionsDialogs11_1: (LayoutSearchConditionModel) -> Unit = { }
