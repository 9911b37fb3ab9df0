/*
 * Returns the host activity's ViewModelStore, so view models kept there follow the activity's
 * lifetime, not the fragment's.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer1(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
