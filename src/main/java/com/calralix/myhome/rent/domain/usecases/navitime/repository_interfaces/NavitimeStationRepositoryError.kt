/*
 * Failure cases for station fetches. Two cases carry an integer code and message text, one wraps
 * an exception, and NetworkError carries no data. Because the hierarchy is sealed, a when over it
 * must cover all four cases to be exhaustive.
 */
package com.calralix.myhome.rent.domain.usecases.navitime.repository_interfaces

sealed class NavitimeStationRepositoryError : Throwable() {
    data class ResponseError(val code: Int, val errorMessage: String) : NavitimeStationRepositoryError() {
        companion object {
            private const val serialVersionUID: Long = 3786524475769047281L
        }
    }

    data class RequestError(val code: Int, val errorMessage: String) : NavitimeStationRepositoryError() {
        companion object {
            private const val serialVersionUID: Long = 7094956563269336040L
        }
    }

    data class UnexpectedResponseError(val e: Exception) : NavitimeStationRepositoryError() {
        companion object {
            private const val serialVersionUID: Long = -6297250116231608710L
        }
    }

    /**
     * A singleton, so every occurrence is the same instance and can be matched by identity.
     */
    object NetworkError : NavitimeStationRepositoryError() {
        private const val serialVersionUID: Long = 2261585690171558125L
    }

    companion object {
        private const val serialVersionUID: Long = 316917631924015726L
    }
}
