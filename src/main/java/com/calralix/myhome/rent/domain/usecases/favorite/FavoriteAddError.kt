/*
 * Failure types for adding a favorite; each subtype takes a non-null message that overrides
 * Exception.message.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

sealed class FavoriteAddError : Exception() {
    /** ロジックエラーの場合 */
    data class LogicError(override val message: String) : FavoriteAddError()

    /** データベースもしくは予期しないエラーの場合 */
    data class UnexpectedError(override val message: String) : FavoriteAddError()
}
