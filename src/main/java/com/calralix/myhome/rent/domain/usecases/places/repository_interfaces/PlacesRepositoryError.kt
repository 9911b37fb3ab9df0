/*
 * Failure type for PlacesRepository results; its single case wraps the underlying Exception so
 * callers can inspect or log it.
 */
package com.calralix.myhome.rent.domain.usecases.places.repository_interfaces

sealed class PlacesRepositoryError {
    data class UnexpectedError(val exception: Exception) : PlacesRepositoryError()
}
