/*
 * Builds the occupation-area part of a home search query. When an option with a non-null query is
 * set, queryItems holds one s_floorArea1 entry; otherwise it is empty.
 */
package com.calralix.myhome.rent.domain.models.home_search_condition.occupation_area

data class OccupationAreaSearchConditionModel(
    var option: OccupationAreaSearchOptionModel? = null,
) {
    val queryItems: Map<String, String>
        get() {
            return when (option) {
                null -> {
                    emptyMap()
                }
                else -> {
                    // option is a var, so it is read again with ?. here; a null query also falls
                    // back to an empty map.
                    option?.query?.let {
                        mapOf("s_floorArea1" to it)
                    } ?: run {
                        emptyMap()
                    }
                }
            }
        }
}
