/*
 * The kinds of failure of the home detail fetch; the request and response errors keep their status
 * code and message.
 */
package com.calralix.myhome.rent.domain.usecases.home_detail.repository_interfaces

sealed class HomeDetailInfoRepositoryError : Throwable() {
    /**
     * An object, not a data class: it carries nothing, so one shared instance serves.
     */
    object ConnectionError : HomeDetailInfoRepositoryError()
    data class RequestError(val code: Int, override val message: String) : HomeDetailInfoRepositoryError()
    data class ResponseError(val code: Int, override val message: String) : HomeDetailInfoRepositoryError()

    /** 掲載終了または存在しない物件 */
    data class NotFoundError(override val message: String) : HomeDetailInfoRepositoryError()
    data class SystemError(override val message: String) : HomeDetailInfoRepositoryError()
    /**
     * Wraps an Exception instead of carrying a code and a message.
     */
    data class UnexpectedResponseError(val e: Exception) : HomeDetailInfoRepositoryError()
}
