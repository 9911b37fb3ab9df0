/*
 * Holds the paging counters and error flag of a home search response, decoded through
 * kotlinx.serialization.
 */
package com.calralix.myhome.rent.infra.repositories.home_search.entities

import kotlinx.serialization.Serializable

/**
 * Decoding fails unless every field is present, except childrenCounts, which defaults to null.
 */
@Serializable
data class ResponseHomeSearchResultsEntity(
    val errorFlg: Int,
    val firstIndex: Int,
    val lastIndex: Int,
    val nextIndex: Int,
    val pageNumber: Int,
    val pagesAvailable: Int,
    val targets: Int,
    val total: Int,
    val childrenCounts: Int?=null
)
