/*
 * Chooses between the first search page and a later page by index.
 */
package com.calralix.myhome.rent.domain.usecases.home_search

sealed class HomeSearchPaginationParameter {
    object INITIAL : HomeSearchPaginationParameter()
    data class NEXT(val nextPageIndex: Int) : HomeSearchPaginationParameter()
}
