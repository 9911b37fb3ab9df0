/*
 * Errors the add-favorite use case reports. LogicError carries the repository's message, and
 * UnexpectedError describes a database or unexpected failure.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

sealed class NewFavoriteAddError : Exception() {
    data class LogicError(override val message: String) : NewFavoriteAddError()
    data class UnexpectedError(override val message: String) : NewFavoriteAddError()
}
