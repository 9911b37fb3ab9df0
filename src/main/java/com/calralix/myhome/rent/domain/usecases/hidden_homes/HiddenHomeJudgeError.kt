/*
 * Errors from hidden-home judging; one case wraps an unexpected exception.
 */
package com.calralix.myhome.rent.domain.usecases.hidden_homes

sealed class HiddenHomeJudgeError : Exception() {
    data class UnexpectedError(val exception: Exception) : HiddenHomeJudgeError()
}
