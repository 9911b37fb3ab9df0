package com.calralix.myhome.rent.scenes.search_result

import com.calralix.myhome.rent.model.HomeInfoParent

import kotlinx.coroutines.flow.FlowCollector

internal class AdvertisedHomeInfoParentCollector(
    private val fragment: SearchResultFragment
) : FlowCollector<HomeInfoParent?> {
    /**
     * recyclerAdapter must be set before a value arrives, or the !! throws before the field is
     * stored. Null (no deferred deep link home, or it was closed) removes the banner.
     */
    override suspend fun emit(homeInfoParent: HomeInfoParent?) {
        fragment.recyclerAdapter!!.setDeferredDeepLinkHome(homeInfoParent)
        fragment.advertisedHomeInfoParent = homeInfoParent
    }
}
