package com.calralix.myhome.rent.scenes.home_detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider2(private val fragment: Fragment) : () -> ViewModelStore {

    /**
     * The store is resolved lazily and fails if no activity is attached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
