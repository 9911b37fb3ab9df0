/*
 * Turns a chosen station travel-time limit into search query parameters; no option yields an empty
 * map, otherwise exactly one entry.
 */
package com.calralix.myhome.rent.domain.models.home_search_condition.access_from_station

data class AccessFromStationSearchConditionModel(
    var option: TimeFromStationSearchOptionModel? = null,
    var isIncludeBusBoardingTime: Boolean = false
) {

    val queryItems: Map<String, String>
        get() {
            val option = option ?: return emptyMap()
            val optionQuery = option.query ?: return emptyMap()

            // The bus flag only picks the key: WITHIN_10MIN gives e_bus=10 when set, e_walk=10
            // when not.
            return mapOf(
                (if (isIncludeBusBoardingTime) "e_bus" else "e_walk") to optionQuery
            )
        }
}
