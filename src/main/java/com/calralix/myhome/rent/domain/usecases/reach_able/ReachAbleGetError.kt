/*
 * Errors the reach-able lookup reports: a lost connection, or an unexpected response carrying a
 * message.
 */
package com.calralix.myhome.rent.domain.usecases.reach_able

sealed class ReachAbleGetError : Exception() {

    object ConnectionError : ReachAbleGetError()

    data class UnexpectedResponseError(override val message: String) : ReachAbleGetError()
}
