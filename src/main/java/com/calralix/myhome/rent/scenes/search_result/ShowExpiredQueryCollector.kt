/*
 * Shows the expired-home screen when there is no substitute home: each bundle from
 * showExpiredQuery goes to setDetailPane with ExpiredHomeDetailFragment.
 */
package com.calralix.myhome.rent.scenes.search_result

import android.os.Bundle
import com.calralix.myhome.rent.scenes.home_detail.ExpiredHomeDetailFragment
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * 期限切れの物件を開くクエリを収集します。
 * @receiver SearchPrimaryDetailFragmentチェーン内のフラグメント。
 */
internal suspend fun SearchPrimaryDetailFragment.collectShowExpiredQuery() {
    // Each judge flow is collected on its own, so the screen that opens depends only on which flow
    // emits.
    homeDetailExpiredJudgeViewModel.showExpiredQuery.collect(ShowExpiredQueryCollector(this))
}

private class ShowExpiredQueryCollector(
    private val fragment: SearchPrimaryDetailFragment,
) : FlowCollector<Bundle> {
    override suspend fun emit(value: Bundle) {
        Timber.d("物件が期限切れで代わりに表示する物件が無かったため、期限切れ画面に遷移します。")
        fragment.setDetailPane(
            "SearchDetailFragment", ExpiredHomeDetailFragment::class.java, value
        )
    }
}
