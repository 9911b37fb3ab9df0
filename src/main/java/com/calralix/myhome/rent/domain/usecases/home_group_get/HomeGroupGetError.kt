/*
 * Failures of a home-group lookup, each case wrapping an underlying exception; extending Exception
 * also makes them throwable.
 */
package com.calralix.myhome.rent.domain.usecases.home_group_get

sealed class HomeGroupGetError: Exception() {
    data class UnexpectedError(val e: Exception): HomeGroupGetError()
    data class LogicError(val e: Exception): HomeGroupGetError()
    data class ConnectionError(val e: Exception): HomeGroupGetError()
}
