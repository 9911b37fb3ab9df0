/*
 * Errors the new-favorite remove use case returns; both carry their text as the Exception message.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

sealed class NewFavoriteRemoveError : Exception() {

    data class LogicError(override val message: String) :
        NewFavoriteRemoveError()

    data class UnexpectedError(override val message: String) :
        NewFavoriteRemoveError()

}
