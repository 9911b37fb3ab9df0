/*
 * Shows a home natively: each bundle emitted by nativeShowQuery goes to setDetailPane together
 * with HomeDetailNativeFragment.
 */
package com.calralix.myhome.rent.scenes.search_result

import android.os.Bundle
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailNativeFragment
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * ネイティブに物件を開くクエリを収集します。
 * @receiver SearchPrimaryDetailFragmentチェーン内のフラグメント。
 */
internal suspend fun SearchPrimaryDetailFragment.collectNativeShowQuery() {
    // Suspends for as long as the flow runs, so this must be called from a coroutine.
    homeDetailExpiredJudgeViewModel.nativeShowQuery.collect(NativeShowQueryCollector(this))
}

private class NativeShowQueryCollector(
    private val fragment: SearchPrimaryDetailFragment,
) : FlowCollector<Bundle> {
    override suspend fun emit(value: Bundle) {
        Timber.d("ネイティブ物件をtabletで開きます。")
        // The name and bundle are the same as in the other detail-pane collectors; only the
        // fragment class differs.
        fragment.setDetailPane(
            "SearchDetailFragment", HomeDetailNativeFragment::class.java, value
        )
    }
}
