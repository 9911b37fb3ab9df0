/*
 * Returns the host activity's ViewModelStore when invoked, so any view model created with this
 * store is held by the activity rather than by the fragment.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/**
 * アクティビティストアプロデューサー2
 * @property fragment フラグメント
 */
internal class ActivityStoreProducer2(private val fragment: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    /**
     * アクティビティのViewModelStoreを返す
     */
    override fun invoke(): ViewModelStore {
        // requireActivity throws unless the fragment is attached.
        val viewModelStore = fragment.requireActivity().viewModelStore
        return viewModelStore
    }
}
