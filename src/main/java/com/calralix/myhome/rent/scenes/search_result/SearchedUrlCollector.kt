/*
 * Stores each searched URL as treasureData's search id first, then sends an action event and a
 * search event that both carry that URL.
 */
package com.calralix.myhome.rent.scenes.search_result

import kotlinx.coroutines.flow.FlowCollector

internal class SearchedUrlCollector(
    private val fragment: SearchResultFragment
) : FlowCollector<String> {



    override suspend fun emit(searchedUrl: String) {
        fragment.treasureData.setSearchId(searchedUrl)


        fragment.treasureData.sendTDEventNew(
            252L,
            "action",
            "検索",
            "条件検索",
            searchedUrl,
            "検索条件画面",
            null,
            null,
            ""
        )
        fragment.treasureData.sendTDSearch(searchedUrl)

    }
}
