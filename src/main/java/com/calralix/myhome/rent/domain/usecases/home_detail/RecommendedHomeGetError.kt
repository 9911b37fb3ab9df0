/*
 * A sealed set of failures for getting recommended homes. As Exception subclasses they can be
 * thrown, and each overrides message with a non-null String.
 */
package com.calralix.myhome.rent.domain.usecases.home_detail

sealed class RecommendedHomeGetError : Exception() {

    data class ConnectionError(
        override val message: String
    ) : RecommendedHomeGetError()

    /**
     * Only LogicError requires a type, while UnexpectedError and NotFoundError accept null.
     */
    data class LogicError(
        val type: String,
        override val message: String
    ) : RecommendedHomeGetError()

    data class UnexpectedError(
        val type: String?,
        override val message: String
    ) :RecommendedHomeGetError()

    data class NotFoundError(
        val type: String?,
        override val message: String
    ) : RecommendedHomeGetError()
}
