/*
 * Returns the default view model factory of the fragment's host activity when invoked, for use
 * wherever a factory producer function is expected for activity-scoped view models.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

/**
 * アクティビティファクトリプロデューサ2
 * @property fragment フラグメント
 */
internal class ActivityFactoryProducer2(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {

    /**
     * アクティビティのデフォルトファクトリを返す
     */
    override fun invoke(): ViewModelProvider.Factory {
        // Must be invoked only while the fragment is attached, since requireActivity throws
        // otherwise.
        val factory = fragment.requireActivity().defaultViewModelProviderFactory
        return factory
    }
}
