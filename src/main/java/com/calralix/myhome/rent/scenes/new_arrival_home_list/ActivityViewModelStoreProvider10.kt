/*
 * Gives the fragment's host activity ViewModelStore; requireActivity throws if the fragment is
 * detached when invoked.
 */
package com.calralix.myhome.rent.scenes.new_arrival_home_list

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider10(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
