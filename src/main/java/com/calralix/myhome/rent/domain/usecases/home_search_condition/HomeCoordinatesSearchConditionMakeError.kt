/*
 * Errors for building a coordinates search condition. As `Exception` subclasses, each can be
 * thrown and carries its own message.
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition

sealed class HomeCoordinatesSearchConditionMakeError : Exception() {
    data class LogicError(override val message: String) : HomeCoordinatesSearchConditionMakeError()
    data class RegionOutOfRangeError(override val message: String) :
        HomeCoordinatesSearchConditionMakeError()
}
