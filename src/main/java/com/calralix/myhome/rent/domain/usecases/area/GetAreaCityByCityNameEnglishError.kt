/*
 * Failure types for the city-name area lookup; each is an Exception subclass that holds only a
 * message string.
 */
package com.calralix.myhome.rent.domain.usecases.area

sealed class GetAreaCityByCityNameEnglishError: Exception() {
    data class LogicError(override val message: String): GetAreaCityByCityNameEnglishError()
    data class UnexpectedError(override val message: String): GetAreaCityByCityNameEnglishError()
}
