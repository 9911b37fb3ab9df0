/*
 * Suspends while collecting home list updates, passing each list to HomeInfoListCollector; private
 * to this file.
 */
package com.calralix.myhome.rent.scenes.home_detail

private suspend fun HomeDetailNativeRecommendFragment.observeHomeInfoList() {
    // 物件リスト変更を監視
    homeDetailNativeRecommendViewModel.homeInfoList.collect(HomeInfoListCollector(this))
}
