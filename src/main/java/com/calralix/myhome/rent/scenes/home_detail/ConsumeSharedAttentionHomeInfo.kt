/*
 * Collects the main activity view model's sharedAttentionHomeInfo flow, passing each value to a
 * SharedAttentionHomeInfoCollector bound to this fragment.
 */
package com.calralix.myhome.rent.scenes.home_detail

class ConsumeSharedAttentionHomeInfo(private val fragment: HomeDetailNativeFragment) {

    suspend fun collectAttentionHomeInfo() {
        fragment.mainActivityViewModel.sharedAttentionHomeInfo.collect(
            SharedAttentionHomeInfoCollector(fragment),
        )
    }
}
