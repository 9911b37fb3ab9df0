/*
 * Failure categories a saved-search-conditions use case reports, each an Exception subtype that
 * carries a message string.
 */
package com.calralix.myhome.rent.domain.usecases.saved_search_conditions

sealed class SaveSearchConditionsError : Exception() {
    data class ConnectionError(override val message: String) : SaveSearchConditionsError()
    data class ResponseError(override val message: String) : SaveSearchConditionsError()
    data class LogicError(override val message: String) : SaveSearchConditionsError()
}
