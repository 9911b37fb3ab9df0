/*
 * Supplies CreationExtras for creating a view model scoped to the fragment's host activity,
 * preferring the given producer's result and falling back to the activity's defaults.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * アクティビティエクストラプロデューサー
 * @property extrasProducer エクストラプロデューサー
 * @property fragment フラグメント
 */
internal class ActivityExtrasProducer(private val extrasProducer: kotlin.Function0<CreationExtras>?,
                                      private val fragment: Fragment) : Lambda<CreationExtras>(0),
    Function0<CreationExtras> {

    /**
     * エクストラプロデューサーの結果、なければアクティビティのデフォルトを返す
     */
    override fun invoke(): CreationExtras {
        var extras: CreationExtras?
        if (this.extrasProducer != null) {
            extras = this.extrasProducer.invoke()
            if (extras != null) {
                return extras
            }
        }

        // Fallback when there is no producer or it yields null; requireActivity throws if the
        // fragment is not attached to an activity.
        extras = fragment.requireActivity().defaultViewModelCreationExtras
        return extras
    }
}
