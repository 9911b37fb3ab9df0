/*
 * Failure type for loading suggestable bookmarked homes; it wraps the underlying exception.
 */
package com.calralix.myhome.rent.domain.usecases.suggestable_bookmarked_homes_load

sealed class SuggestableBookmarkedHomesLoadError : Exception() {
    data class UnexpectedError(val exception: Exception) : SuggestableBookmarkedHomesLoadError()
}
