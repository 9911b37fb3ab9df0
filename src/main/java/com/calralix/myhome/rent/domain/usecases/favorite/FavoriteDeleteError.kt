/*
 * Failures of a favorite deletion; each requires a non-null message, which serves as the Exception
 * message.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

sealed class FavoriteDeleteError: Exception() {
    data class LogicError(override val message: String): FavoriteDeleteError()
    data class UnexpectedError(override val message: String): FavoriteDeleteError()
}
