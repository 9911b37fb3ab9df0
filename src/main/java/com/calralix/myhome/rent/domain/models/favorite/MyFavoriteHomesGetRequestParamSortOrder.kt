/*
 * Lists the sort directions for favorite home requests, each with the string sent and a numeric
 * id, and maps ids back to directions.
 */
package com.calralix.myhome.rent.domain.models.favorite

enum class MyFavoriteHomesGetRequestParamSortOrder(
    val value: String,
    val id: Int,
) {
    None(value = "none", id = 0),
    ASC(value = "asc", id = 1),
    DESC(value = "desc", id = 2),
    ;

    /**
     * order を逆にします。
     */
    fun reverse(): MyFavoriteHomesGetRequestParamSortOrder {
        return when (this) {
            ASC -> DESC
            DESC -> ASC
            None -> None
        }
    }

    companion object {
        /**
         * Any id other than 0, 1 or 2 falls back to None.
         */
        fun fromId(id: Int): MyFavoriteHomesGetRequestParamSortOrder {
            return values()
                .firstOrNull { it.id == id }
                ?: None
        }
    }
}
