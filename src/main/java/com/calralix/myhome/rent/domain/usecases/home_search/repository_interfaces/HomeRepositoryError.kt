/*
 * A closed set of HomeRepository failures: extending Throwable lets them be thrown or logged, and
 * sealing lets a when over them omit else.
 */
package com.calralix.myhome.rent.domain.usecases.home_search.repository_interfaces

sealed class HomeRepositoryError : Throwable() {
    object ConnectionError : HomeRepositoryError()
    data class RequestError(val code: Int, override val message: String) : HomeRepositoryError()
    data class ResponseError(val code: Int, override val message: String) : HomeRepositoryError()
    data class UnexpectedResponseError(val e: Exception) : HomeRepositoryError()
}
