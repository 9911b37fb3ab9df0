/*
 * Query parameters for fetching a user's favorite homes: target, sort order and paging.
 */
package com.calralix.myhome.rent.domain.models.favorite

data class FavoriteHomeInfoRequestParamModel (
    val userId: String,
    val target: String = "mine",
    val sort: List<MyFavoriteHomesGetRequestParamSort>,
    val perPage: Int = DEFAULT_PER_PAGE,
    val page: Int = 1,
) {
    companion object {
        /**
         * Page size used when the caller omits perPage.
         */
        const val DEFAULT_PER_PAGE = 20
    }
}
