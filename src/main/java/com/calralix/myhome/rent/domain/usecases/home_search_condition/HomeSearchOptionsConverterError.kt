/*
 * Sealed error hierarchy for the options converter; LogicError carries only a message.
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition

sealed class HomeSearchOptionsConverterError : Exception() {
    data class LogicError(
        override val message: String
    ) : HomeSearchOptionsConverterError()
}
