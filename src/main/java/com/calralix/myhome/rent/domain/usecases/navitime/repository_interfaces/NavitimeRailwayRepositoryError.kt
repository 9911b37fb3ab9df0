/*
 * Failure cases from the railway repository, each wrapping the underlying exception. Because the
 * class is sealed, callers can match it exhaustively with when and need no else branch, as the
 * interactor does. The serialVersionUID constants pin each class's Java serialization identity.
 */
package com.calralix.myhome.rent.domain.usecases.navitime.repository_interfaces

sealed class NavitimeRailwayRepositoryError : Throwable() {
    data class ParseError(val e: Exception) : NavitimeRailwayRepositoryError() {
        companion object {
            private const val serialVersionUID: Long = -7933552332197713414L
        }
    }

    data class UnexpectedResponseError(val e: Exception) : NavitimeRailwayRepositoryError() {
        companion object {
            private const val serialVersionUID: Long = 8741902396682345111L
        }
    }

    companion object {
        private const val serialVersionUID: Long = 8005148336554427638L
    }
}
