package com.calralix.myhome.rent.scenes.home_detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
private val fragment: Fragment,
) : () -> ViewModelStore {
/**
 * Scopes ViewModels to the host activity; throws when the fragment is detached.
 */
override fun invoke() = fragment.requireActivity().viewModelStore
}
