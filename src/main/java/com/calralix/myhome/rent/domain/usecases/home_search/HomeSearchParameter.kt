/*
 * Holds the final query map plus optional pagination state, which defaults to null.
 */
package com.calralix.myhome.rent.domain.usecases.home_search

data class HomeSearchParameter(
    val queryItems: Map<String, String>,
    val homeSearchPaginationParameter: HomeSearchPaginationParameter? = null
)
