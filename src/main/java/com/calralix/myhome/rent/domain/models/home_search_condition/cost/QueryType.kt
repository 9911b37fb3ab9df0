/*
 * Marks a rent option as a lower or upper bound.
 */
package com.calralix.myhome.rent.domain.models.home_search_condition.cost

enum class QueryType(val type: String) {
    MIN("min"),
    MAX("max")
}
