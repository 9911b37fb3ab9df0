/*
 * One page of favorite homes with counts and metadata lists; paging defaults to limit 10, page 1
 * of 1.
 */
package com.calralix.myhome.rent.domain.models.favorite

import com.calralix.myhome.rent.model.HomeInfoParent

data class FavoriteHomeInfoListModel(
    val homeInfoParentList: List<HomeInfoParent>,
    val numOfFavorited: List<Int>,
    val metaDataList : List<FavoriteHomeInfoMetaDataModel>,
    val limit: Int = 10,
    val totalPages: Int = 1,
    val currentPage: Int = 1
)
