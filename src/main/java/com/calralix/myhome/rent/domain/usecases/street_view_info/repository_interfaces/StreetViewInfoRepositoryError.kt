/*
 * Closed set of failures the street view repository can report; RequestError and ResponseError
 * carry a numeric code and message, and UnexpectedResponseError wraps the caught exception.
 */
package com.calralix.myhome.rent.domain.usecases.street_view_info.repository_interfaces

sealed class StreetViewInfoRepositoryError : Throwable() {
    data class RequestError(val code: Int, override val message: String) : StreetViewInfoRepositoryError()

    object ConnectionError : StreetViewInfoRepositoryError()

    data class ResponseError(val code: Int, override val message: String) : StreetViewInfoRepositoryError()

    data class UnexpectedResponseError(val e: Exception) : StreetViewInfoRepositoryError()
}
