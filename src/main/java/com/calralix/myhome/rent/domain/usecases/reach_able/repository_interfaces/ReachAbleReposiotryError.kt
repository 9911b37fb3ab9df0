/*
 * Failures of the ReachAble repository: no connection, a response error with a message, or a
 * wrapped Exception.
 */
package com.calralix.myhome.rent.domain.usecases.reach_able.repository_interfaces

sealed class ReachAbleReposiotryError : Throwable() {
    object ConnectionError : ReachAbleReposiotryError()
    data class ResponseError(override val message: String) : ReachAbleReposiotryError()
    data class UnexpectedResponseError(val e: Exception) : ReachAbleReposiotryError()
}
