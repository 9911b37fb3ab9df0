/*
 * Sealed domain errors for cloud favorite calls, so callers can match every case exhaustively.
 */
package com.calralix.myhome.rent.domain.usecases.favorite.cloud

sealed class CloudFavoriteError: Exception() {

    object ConnectionError : CloudFavoriteError()

    data class LogicError(override val message: String) : CloudFavoriteError()

    data class UnexpectedResponseError(override val message: String) : CloudFavoriteError()
}
