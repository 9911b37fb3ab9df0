/*
 * Returns the host activity's view-model store, looked up on every call.
 */
package com.calralix.myhome.rent.scenes.search_result

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class RequireActivityViewModelStore(
    private val fragment: Fragment
) : () -> ViewModelStore {
    /**
     * Fails via requireActivity if the fragment is detached.
     */
    override fun invoke() = fragment.requireActivity().viewModelStore
}
