/*
 * Collects home info lists via HomeInfoListCollector until the flow ends.
 */
package com.calralix.myhome.rent.scenes.recommend

internal suspend fun RecommendHomeListFragment.collectHomeInfoList() {
    recommendConfigurationGetViewModel.homeInfoList
        .collect(HomeInfoListCollector(this))
}
