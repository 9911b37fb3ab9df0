/*
 * Failure cases a saved search conditions repository can return: no network, request or server
 * errors with a numeric code and message, or a wrapped unexpected exception.
 */
package com.calralix.myhome.rent.domain.usecases.saved_search_conditions.repository_interfaces

sealed class SavedSearchConditionsRepositoryError {
    object NetworkError : SavedSearchConditionsRepositoryError()
    data class RequestError(val code: Int, val errorMessage: String) : SavedSearchConditionsRepositoryError()
    data class ServerResponseError(val code: Int, val errorMessage: String) : SavedSearchConditionsRepositoryError()
    data class UnexpectedResponseError(val e: Exception) : SavedSearchConditionsRepositoryError()
}
