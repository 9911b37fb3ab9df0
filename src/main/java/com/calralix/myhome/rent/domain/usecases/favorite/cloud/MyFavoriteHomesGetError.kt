/*
 * Failures of the favorite-homes fetch: LogicError and UnexpectedError carry a message, while
 * ConnectionError is a singleton with none.
 */
package com.calralix.myhome.rent.domain.usecases.favorite.cloud

sealed class MyFavoriteHomesGetError : Exception() {

    data class LogicError(
        override val message: String
    ) : MyFavoriteHomesGetError()

    data class UnexpectedError(
        override val message: String
    ) : MyFavoriteHomesGetError()

    object ConnectionError : MyFavoriteHomesGetError()

}
