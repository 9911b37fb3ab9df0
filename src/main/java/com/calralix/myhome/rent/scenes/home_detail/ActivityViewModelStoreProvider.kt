/*
 * Returns the host activity's ViewModelStore, so ViewModels kept there are shared across the
 * activity and outlive the fragment.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
