/*
 * Error type for getting favorites; its only case, UnexpectedError, carries just a message.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

sealed class NewFavoriteGetError : Exception() {
    data class UnexpectedError(override val message: String) : NewFavoriteGetError()
}
