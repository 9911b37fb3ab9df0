/*
 * Returns the hosting activity's view-model store, looked up on each call; throws if the fragment
 * is detached.
 */
package com.calralix.myhome.rent.scenes.search_result

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider1(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
