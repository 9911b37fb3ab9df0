/*
 * Holds one rent search option, linked to its cost search condition by costSearchConditionId.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition.entities

data class RentSearchOptionEntity(
    var id: String,
    var label: String,
    var query: String,
    var costSearchConditionId: String,
    var type: String,
)
