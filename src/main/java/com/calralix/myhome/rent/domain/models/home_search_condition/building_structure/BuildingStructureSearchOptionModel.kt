/*
 * Lists building structure choices; each label equals its query string, which the condition model
 * sorts and joins.
 */
package com.calralix.myhome.rent.domain.models.home_search_condition.building_structure

enum class BuildingStructureSearchOptionModel(
    val label: String,
    val query: String,
) {
    REINFORCING_BAR("鉄筋系", "鉄筋系"),
    STEEL_FRAME("鉄骨系", "鉄骨系"),
    WOODEN("木造系", "木造系"),
    BLOCK_STRUCTURE("ブロック構造", "ブロック構造"),
}
