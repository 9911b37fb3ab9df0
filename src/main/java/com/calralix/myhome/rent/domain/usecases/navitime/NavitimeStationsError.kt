/*
 * Defines the closed set of failures the station use case reports: connection, request and
 * response errors, each an Exception whose message is the text passed in.
 */
package com.calralix.myhome.rent.domain.usecases.navitime

sealed class NavitimeStationsError : Exception() {
    /**
     * Being data classes, two errors are equal when their messages are equal.
     */
    data class ConnectionError(override val message: String) : NavitimeStationsError() {
        companion object {
            /**
             * A fixed serialVersionUID keeps the Java serialized form of each class stable across
             * builds.
             */
            private const val serialVersionUID: Long = -3546385800837059336L
        }
    }

    data class RequestError(override val message: String) : NavitimeStationsError() {
        companion object {
            private const val serialVersionUID: Long = -1391973839498644836L
        }
    }

    data class ResponseError(override val message: String) : NavitimeStationsError() {
        companion object {
            private const val serialVersionUID: Long = 348122775051449154L
        }
    }

    companion object {
        private const val serialVersionUID: Long = 8413483752827635392L
    }
}
