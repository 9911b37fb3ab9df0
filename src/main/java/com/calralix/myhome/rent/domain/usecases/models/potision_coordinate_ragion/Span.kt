/*
 * Holds a latitude delta and a longitude delta; both are mutable vars.
 */
package com.calralix.myhome.rent.domain.usecases.models.potision_coordinate_ragion

data class Span(
    var latitudeDelta: Double,
    var longitudeDelta: Double,
)
