/*
 * Function object that gives CreationExtras for activity-scoped ViewModels, preferring the result
 * of extrasProducer over the hosting activity's defaults.
 */
package com.calralix.myhome.rent.scenes.search_result

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * アクティビティ生成のCreationExtrasを提供するデリゲートクラスです。
 * @param fragment Fragment
 * @param extrasProducer CreationExtrasを提供する関数。NULLが許容されます。
 */
class ActivityViewModelCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    /**
     * アクティビティ生成のViewModelCreationExtrasを返却します。
     * @return CreationExtras
     */
    override fun invoke(): CreationExtras {

        // extrasProducerから取得できた場合はそのextrasを返却します。
        (extrasProducer?.invoke())?.let {
            // This early return means the activity is consulted only when no producer was given;
            // requireActivity then throws if the fragment is detached.
            return it
        }

        // アクティビティのデフォルトCreationExtrasを返却します。
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
