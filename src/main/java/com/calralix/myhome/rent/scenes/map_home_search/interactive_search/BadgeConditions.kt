package com.calralix.myhome.rent.scenes.map_home_search.interactive_search

/**
 * The count shown on the condition tab and whether the reset button shows.
 */
data class BadgeConditions(val tabBadgeNumber: Int, val resetButtonVisible: Boolean)
