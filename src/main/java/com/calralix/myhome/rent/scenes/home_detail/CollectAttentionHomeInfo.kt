/*
 * Suspends while forwarding each shared attention value to AttentionHomeInfoCollector.
 */
package com.calralix.myhome.rent.scenes.home_detail

internal suspend fun HomeDetailWebViewFragment.collectAttentionHomeInfo() {
    mainActivityViewModel.sharedAttentionHomeInfo.collect(AttentionHomeInfoCollector(this))
}
