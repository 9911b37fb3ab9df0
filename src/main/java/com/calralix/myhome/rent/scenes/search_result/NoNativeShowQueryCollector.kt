/*
 * Opens a web-view detail in place of an expired native home: each bundle from noNativeShowQuery
 * goes to setDetailPane with HomeDetailWebViewFragment.
 */
package com.calralix.myhome.rent.scenes.search_result

import android.os.Bundle
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailWebViewFragment
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * 非ネイティブに物件を開くクエリを収集します。
 * @receiver SearchPrimaryDetailFragmentチェーン内のフラグメント。
 */
internal suspend fun SearchPrimaryDetailFragment.collectNoNativeShowQuery() {
    homeDetailExpiredJudgeViewModel.noNativeShowQuery.collect(NoNativeShowQueryCollector(this))
}

private class NoNativeShowQueryCollector(
    private val fragment: SearchPrimaryDetailFragment,
) : FlowCollector<Bundle> {
    override suspend fun emit(value: Bundle) {
        Timber.d("期限切れのネイティブ物件の代わりに非ネイティブ物件に遷移します。")
        // The name matches the one used by the native and expired collectors, so all three go
        // through the same setDetailPane call and differ only in the fragment class.
        fragment.setDetailPane(
            "SearchDetailFragment", HomeDetailWebViewFragment::class.java, value
        )
    }
}
