/*
 * Failures the count lookup can report: a connection failure with no detail, or a logic or
 * unexpected failure carrying a message.
 */
package com.calralix.myhome.rent.domain.usecases.favorite.total_users_registering_favorite_get

sealed class TotalUsersRegisteringFavoriteGetError : Exception() {
    object ConnectionError : TotalUsersRegisteringFavoriteGetError()
    data class LogicError(override val message: String) : TotalUsersRegisteringFavoriteGetError()
    data class UnexpectedError(override val message: String) : TotalUsersRegisteringFavoriteGetError()
}
