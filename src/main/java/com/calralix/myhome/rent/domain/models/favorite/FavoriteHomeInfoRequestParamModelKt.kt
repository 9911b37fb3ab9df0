/*
 * Converts sort options into request sort parameters.
 */
package com.calralix.myhome.rent.domain.models.favorite

import com.calralix.myhome.rent.model.Sort

/**
 * ソート条件をリクエスト用に変換する。有効な条件が無ければ作成日時の降順とする
 */
fun List<Sort>.convert2SortParam(): List<MyFavoriteHomesGetRequestParamSort> {
    // Unmappable sorts are dropped, then None orders.
    val sorts = this.mapNotNull { sort ->
        MyFavoriteHomesGetRequestParamSort.fromSort(sort)
    }.filterNot {
        it.order == MyFavoriteHomesGetRequestParamSortOrder.None
    }

    // An empty input, or one with only None orders, yields CreatedAt DESC.
    val sort = if (sorts.isEmpty()) {
        listOf(MyFavoriteHomesGetRequestParamSort.CreatedAt(MyFavoriteHomesGetRequestParamSortOrder.DESC))
    } else {
        sorts
    }
    return sort
}
