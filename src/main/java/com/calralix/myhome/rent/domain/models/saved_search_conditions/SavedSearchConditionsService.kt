/*
 * Saved-search service kinds, each with a string id; Rent is the only one.
 */
package com.calralix.myhome.rent.domain.models.saved_search_conditions

enum class SavedSearchConditionsService(val id: String) {
    Rent("rent"),
}
