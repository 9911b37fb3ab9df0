/*
 * Failure type for FavoriteHomeJudge that wraps the causing exception instead of a message.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

sealed class FavoriteHomeJudgeError : Exception() {
    data class UnexpectedError(val exception: Exception) : FavoriteHomeJudgeError()
}
