/*
 * Serializable integer triple x, y and r; the station point entity reads it as a center and
 * radius.
 */
package com.calralix.myhome.rent.infra.repositories.navitime.entities

import kotlinx.serialization.Serializable

@Serializable
data class NavitimeStationMapMarkerPointEntity(
    val x: Int,
    val y: Int,
    val r: Int
)
