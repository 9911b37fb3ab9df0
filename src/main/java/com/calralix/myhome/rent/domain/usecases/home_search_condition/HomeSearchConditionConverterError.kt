/*
 * A single-case error for search condition conversion, carrying a message as an `Exception`.
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition

sealed class HomeSearchConditionConverterError : Exception() {
    data class LogicError(override val message: String) : HomeSearchConditionConverterError()
}
