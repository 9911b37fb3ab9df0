/*
 * Failure type for reading favorites, which carries only a message string.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

sealed class FavoriteGetError: Exception() {
    data class UnexpectedError (override val message: String): FavoriteGetError()
}
