/*
 * Sealed error type for the favorite migration judge, with one message-carrying case.
 */
package com.calralix.myhome.rent.domain.usecases.favorite_migration

sealed class FavoriteMigrationJudgeError : Exception() {
  data class UnexpectedError(override val message: String) : FavoriteMigrationJudgeError()
}
