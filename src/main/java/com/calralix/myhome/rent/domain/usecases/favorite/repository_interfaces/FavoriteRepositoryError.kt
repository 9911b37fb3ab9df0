/*
 * Lists favorite repository failures as Throwable subtypes: the database and unexpected cases wrap
 * the caught Exception, while LogicError carries only a message.
 */
package com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces

import androidx.compose.runtime.Immutable

@Immutable
sealed class FavoriteRepositoryError : Throwable() {
    data class DataBaseError(val e: Exception) : FavoriteRepositoryError()
    data class UnexpectedError(val e: Exception) : FavoriteRepositoryError()
    data class LogicError(override val message: String) : FavoriteRepositoryError()
}
