/*
 * Turns a generic column-and-order Sort into a typed sort parameter for fetching favorite homes.
 * Each subclass fixes the column string that gets sent. toString joins column and direction, so
 * Money0 with ASC gives "money0-asc".
 */
package com.calralix.myhome.rent.domain.models.favorite

import com.calralix.myhome.rent.model.Sort

sealed class MyFavoriteHomesGetRequestParamSort(
    val value: String,
    val order: MyFavoriteHomesGetRequestParamSortOrder = MyFavoriteHomesGetRequestParamSortOrder.ASC,
) {
    class Money0(
        order: MyFavoriteHomesGetRequestParamSortOrder,
    ) : MyFavoriteHomesGetRequestParamSort(
        value = "money0",
        order = order,
    )

    class Money1(
        order: MyFavoriteHomesGetRequestParamSortOrder,
    ) : MyFavoriteHomesGetRequestParamSort(
        value = "money1",
        order = order,
    )

    class FloorArea1(
        order: MyFavoriteHomesGetRequestParamSortOrder,
    ) : MyFavoriteHomesGetRequestParamSort(
        value = "floorArea1",
        order = order,
    )

    class BuildDate(
        order: MyFavoriteHomesGetRequestParamSortOrder,
    ) : MyFavoriteHomesGetRequestParamSort(
        value = "buildDate",
        order = order,
    )

    class Layout1(
        order: MyFavoriteHomesGetRequestParamSortOrder,
    ) : MyFavoriteHomesGetRequestParamSort(
        value = "layout1",
        order = order,
    )

    class Bus(
        order: MyFavoriteHomesGetRequestParamSortOrder,
    ) : MyFavoriteHomesGetRequestParamSort(
        value = "bus",
        order = order,
    )

    /**
     * CreatedAt has no branch in fromSort, so it can only be built directly.
     */
    class CreatedAt(
        order: MyFavoriteHomesGetRequestParamSortOrder,
    ) : MyFavoriteHomesGetRequestParamSort(
        value = "created_at",
        order = order,
    )

    override fun toString(): String = "$value-${order.value}"

    companion object {
        /**
         * Returns null for any column it does not recognise. An unrecognised order id becomes
         * None, which toString renders as, for example, "bus-none".
         */
        fun fromSort(sort: Sort): MyFavoriteHomesGetRequestParamSort? {
            val order = MyFavoriteHomesGetRequestParamSortOrder.fromId(sort.order)
            // floorArea1, buildDate and layout1 flip the incoming direction, while money0, money1
            // and bus keep it. For example, a Sort with column buildDate and order 1 yields
            // "buildDate-desc".
            return when (sort.column) {
                "money0" -> Money0(order = order)
                "money1" -> Money1(order = order)
                "floorArea1" -> FloorArea1(order = order.reverse())
                "buildDate" -> BuildDate(order = order.reverse())
                "layout1" -> Layout1(order = order.reverse())
                "bus" -> Bus(order = order)
                else -> null
            }
        }
    }
}
