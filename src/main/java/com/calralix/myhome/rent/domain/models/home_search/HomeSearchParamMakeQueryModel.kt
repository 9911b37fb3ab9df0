package com.calralix.myhome.rent.domain.models.home_search

import com.calralix.myhome.rent.model.HomeSearchOptions
import com.calralix.myhome.rent.model.Sort

/**
 * Input for building a search query: rawSearchParams, when not empty, are used instead of the
 * params made from searchOptions.
 */
data class HomeSearchParamMakeQueryModel(
    val searchOptions: HomeSearchOptions?,
    val rawSearchParams: Map<String, String>,
    val nextIndex: Int,
    val pageSize: Int,
    val orders: List<Sort>,
    val isNewlyArrival: Boolean,
)
