/*
 * Failures of fetching recommended homes. Every case except ConnectionError names the
 * recommendation type, and the four cases with a code also carry a message.
 */
package com.calralix.myhome.rent.domain.usecases.home_detail.repository_interfaces

/**
 * type is the recommendation type of the failed request ("" when it had none).
 */
sealed class RecommendedHomeRepositoryError : Throwable() {
    /**
     * Has no type, so a connection failure can't be tied to any recommendation type.
     */
    object ConnectionError : RecommendedHomeRepositoryError()
    data class BadRequestError(val type: String, val code: Int, override val message: String) : RecommendedHomeRepositoryError()
    data class RequestError(val type: String, val code: Int, override val message: String) : RecommendedHomeRepositoryError()
    data class NotFoundError(val type: String, val code: Int, override val message: String) : RecommendedHomeRepositoryError()
    data class ResponseError(val type: String, val code: Int, override val message: String) : RecommendedHomeRepositoryError()
    data class UnexpectedResponseError(val type: String, val e: Exception) : RecommendedHomeRepositoryError()
}
