/*
 * Errors a home detail lookup can report; all but NotFoundError carry a message, and NotFoundError
 * is a single shared instance.
 */
package com.calralix.myhome.rent.domain.usecases.home_detail

sealed class HomeDetailInfoGetError : Exception() {
    data class LogicError(override val message: String) : HomeDetailInfoGetError()
    data class UnexpectedError(override val message: String) : HomeDetailInfoGetError()
    data class ConnectionError(override val message: String): HomeDetailInfoGetError()
    object NotFoundError: HomeDetailInfoGetError()
}
