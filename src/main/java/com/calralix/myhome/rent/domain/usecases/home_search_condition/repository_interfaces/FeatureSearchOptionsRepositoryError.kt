/*
 * Failures of loading the feature options: two carry a message string, and two wrap the Exception
 * that was raised.
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces

sealed class FeatureSearchOptionsRepositoryError : Throwable() {
    /**
     * The field is errorMessage, not message, so Throwable.message stays null.
     */
    data class FileNotFoundError(val errorMessage: String) : FeatureSearchOptionsRepositoryError()
    data class JsonParseError(val errorMessage: String) : FeatureSearchOptionsRepositoryError()
    data class DataBaseError(val e: Exception) : FeatureSearchOptionsRepositoryError()
    data class UnexpectedError(val e: Exception) : FeatureSearchOptionsRepositoryError()
}
