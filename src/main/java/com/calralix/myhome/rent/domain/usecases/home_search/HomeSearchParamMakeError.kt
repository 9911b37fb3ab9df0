/*
 * Failure type for building search parameters; its one case carries a message.
 */
package com.calralix.myhome.rent.domain.usecases.home_search

sealed class HomeSearchParamMakeError: Exception() {
    data class UnexpectedError(
        override val message: String
    ) : HomeSearchParamMakeError()
}
