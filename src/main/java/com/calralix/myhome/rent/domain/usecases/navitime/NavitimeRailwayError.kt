/*
 * Defines the closed set of errors the station lookup reports to callers: a parse failure or an
 * unexpected failure, each carrying a non-null message.
 */
package com.calralix.myhome.rent.domain.usecases.navitime

sealed class NavitimeRailwayError : Exception() {
    data class ParseError(override val message: String) : NavitimeRailwayError() {
        companion object {
            private const val serialVersionUID = 5906919457638528306L
        }
    }

    data class UnexpectedError(override val message: String) : NavitimeRailwayError() {
        companion object {
            private const val serialVersionUID = 6096131414422309125L
        }
    }

    companion object {
        /**
         * Each class sets serialVersionUID explicitly because Exception is Serializable.
         */
        private const val serialVersionUID = -6078940806320595252L
    }
}
