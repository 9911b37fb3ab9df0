/*
 * Sealed error hierarchy for loading home media categories; each case carries a message, so a when
 * over it can match all four kinds.
 */
package com.calralix.myhome.rent.domain.usecases.group_images

sealed class HomeMediaCategoriesLoadError : Exception() {

    data class ResponseError(override val message: String) : HomeMediaCategoriesLoadError()

    data class LogicError(override val message: String) : HomeMediaCategoriesLoadError()

    data class ConnectionError(override val message: String) : HomeMediaCategoriesLoadError()

    data class UnexpectedError(override val message: String) : HomeMediaCategoriesLoadError()
}
