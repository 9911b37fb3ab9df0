/*
 * Returns the host activity's ViewModelStore, so ViewModels kept there outlive this fragment and
 * are shared across the activity.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProducer4(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
