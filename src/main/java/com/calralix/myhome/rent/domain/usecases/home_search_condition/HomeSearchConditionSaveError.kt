/*
 * Exception whose only content is the message passed in at construction.
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition

data class HomeSearchConditionSaveError(
    override val message: String
) : Exception()
