/*
 * Saved search condition failures, each wrapping its cause: DataBaseError takes only an Exception,
 * UnexpectedResponseError any Throwable.
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces

sealed class HomeSearchConditionRepositoryError : Throwable() {
    data class DataBaseError(val e: Exception) : HomeSearchConditionRepositoryError()
    data class UnexpectedResponseError(val e: Throwable) : HomeSearchConditionRepositoryError()
}
