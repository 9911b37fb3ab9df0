/*
 * Lists the ways a home search can fail; each case is an Exception carrying a message, so callers
 * can match on its subclass.
 */
package com.calralix.myhome.rent.domain.usecases.home_search

sealed class HomeSearchError: Exception() {
    data class ConnectionError(override val message: String): HomeSearchError()
    data class RequestError(override val message: String): HomeSearchError()
    data class ResponseError(override val message: String): HomeSearchError()
    data class RequestTooLongError(override val message: String): HomeSearchError()
}
