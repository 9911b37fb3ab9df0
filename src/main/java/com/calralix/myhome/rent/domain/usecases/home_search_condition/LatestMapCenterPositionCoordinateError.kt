/*
 * Exception whose message, in the get interactor, is the underlying repository exception's
 * toString().
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition

data class LatestMapCenterPositionCoordinateError(
    override val message: String
) : Exception()
