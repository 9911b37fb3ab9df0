/*
 * Removal failures for new favorites; each subtype's message overrides Exception.message.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

sealed class AllNewFavoriteRemoveError : Exception() {
    data class LogicError(override val message: String) : AllNewFavoriteRemoveError()
    data class UnexpectedError(override val message: String) : AllNewFavoriteRemoveError()
}
