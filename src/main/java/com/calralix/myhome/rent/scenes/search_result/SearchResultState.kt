/*
 * Models search outcomes as a sealed hierarchy, so a when over it can be exhaustive.
 */
package com.calralix.myhome.rent.scenes.search_result

sealed class SearchResultState {
    object Success : SearchResultState()
    object None :SearchResultState()
    object NoHitSearchResult : SearchResultState()
    object ConnectionError : SearchResultState()
    object RequestTooLongError : SearchResultState()
    object CanceledError : SearchResultState()
    /**
     * As a data class, two errors with the same message compare equal.
     */
    data class UnexpectedError(val errorMessage: String) : SearchResultState()
}
