/*
 * Domain-level failure for place use cases; ResponseError carries a text description as its
 * exception message.
 */
package com.calralix.myhome.rent.domain.usecases.places

sealed class PlacesError : Exception() {
    data class ResponseError(override val message: String) : PlacesError()
}
