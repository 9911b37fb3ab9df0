/*
 * One commute search option: destination, travel time, transfer count and category.
 */
package com.calralix.myhome.rent.domain.models.search_commute

data class StationFromCommutingTimeSearchOptionModel(
    val destination: Destination,
    val time: Int,
    val transfers: Int,
    val category: String,
)
