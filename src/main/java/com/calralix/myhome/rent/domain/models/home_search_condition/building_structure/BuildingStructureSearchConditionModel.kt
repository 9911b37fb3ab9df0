/*
 * Holds a mutable set of chosen building structures that toggle adds to or removes from, and
 * derives a struct query entry from that set on each read. An empty selection or one containing
 * every structure produces no entry; any other selection produces one comma-joined value.
 */
package com.calralix.myhome.rent.domain.models.home_search_condition.building_structure

class BuildingStructureSearchConditionModel(
    val options: MutableSet<BuildingStructureSearchOptionModel> = mutableSetOf()
) {

    val queryItems: Map<String, String>
        get() {
            if (options.isEmpty()) {
                return emptyMap()
            }

            val options = options
            val allOptions = BuildingStructureSearchOptionModel.values()

            // Selecting every structure is the same as no filter
            if (options.sorted() == allOptions.sortedBy { it.ordinal }) {
                return emptyMap()

            } else {
                // Sorting the query strings makes the value independent of insertion order.
                val queries = options
                    .map { it.query }
                    .sorted()

                val value = queries.joinToString(",")

                return mapOf(
                    "struct" to value
                )
            }
        }

    fun isSelected(option: BuildingStructureSearchOptionModel): Boolean {
        return options.contains(option)
    }

    /**
     * Flips membership, so two calls with the same option restore the original selection.
     */
    fun toggle(option: BuildingStructureSearchOptionModel) {
        if (isSelected(option)) {
            options.remove(option)
        } else {
            options.add(option)
        }
    }
}
