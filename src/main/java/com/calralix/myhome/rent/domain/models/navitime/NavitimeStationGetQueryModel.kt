/*
 * Holds the route map station ids that a station lookup query carries.
 */
package com.calralix.myhome.rent.domain.models.navitime

data class NavitimeStationGetQueryModel(val navitimeStationIds: List<String>)
