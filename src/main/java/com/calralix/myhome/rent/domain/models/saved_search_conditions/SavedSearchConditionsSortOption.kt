/*
 * Pairs a saved-search sort field, such as creation time or new-arrival count, with ascending or
 * descending order.
 */
package com.calralix.myhome.rent.domain.models.saved_search_conditions

data class SavedSearchConditionsSortOption(
    val condition: Condition,
    val order: Order,
) {
    enum class Condition {
        CREATED_AT,
        NEW_ARRIVALS_COUNT,
        NEWEST_PROPERTY_REGISTERED_AT,
        ;
    }

    enum class Order {
        ASC,
        DESC,
        ;
    }
}
