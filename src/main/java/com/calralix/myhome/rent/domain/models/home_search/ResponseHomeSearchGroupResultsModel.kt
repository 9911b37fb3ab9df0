package com.calralix.myhome.rent.domain.models.home_search

import com.calralix.myhome.rent.model.HomeInfoParent

/**
 * One page of a grouped home search: the paging fields of the response and its groups.
 */
data class ResponseHomeSearchGroupResultsModel(
    val errorFlg: Int,
    val firstIndex: Int,
    val lastIndex: Int,
    val nextIndex: Int,
    val pageNumber: Int,
    val pagesAvailable: Int,
    val targets: Int,
    val total: Int,
    val groups: List<HomeInfoParent>,
) {
    /** The URL the search was made with (set after the request) */
    var searchedUrl: String = ""
}
