package com.calralix.myhome.rent.domain.models.spot

import com.calralix.myhome.rent.model.AreaPrefecture

/**
 * A spot search: the typed words, the category (radio position) and the prefecture to search in.
 */
data class SearchParams(
    val query: String,
    val type: Int,
    val pref: AreaPrefecture?,
)
