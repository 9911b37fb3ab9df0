/*
 * Lists the failures the cloud repository reports; extending Throwable lets a case be thrown or
 * carried inside a Result, and @Immutable marks it stable for Compose.
 */
package com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces

import androidx.compose.runtime.Immutable

@Immutable
sealed class CloudFavoriteRepositoryError : Throwable() {
    object ConnectionError : CloudFavoriteRepositoryError()
    data class ResponseError(val code: Int, override val message: String) : CloudFavoriteRepositoryError()
    data class RequestError(val code: Int, override val message: String) : CloudFavoriteRepositoryError()
    /**
     * This case keeps the original Exception.
     */
    data class UnexpectedResponseError(val e: Exception) : CloudFavoriteRepositoryError()
}
