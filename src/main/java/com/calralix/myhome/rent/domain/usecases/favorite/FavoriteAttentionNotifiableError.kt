/*
 * Defines a closed set of three favorite failure kinds, each an Exception whose message comes from
 * its constructor argument.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

sealed class FavoriteAttentionNotifiableError: Exception() {
    data class ConnectionError(override val message: String): FavoriteAttentionNotifiableError()
    data class UnexpectedError(override val message: String): FavoriteAttentionNotifiableError()
    data class LogicError(override val message: String): FavoriteAttentionNotifiableError()
}
