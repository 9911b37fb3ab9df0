/*
 * Resolves the host activity's default ViewModelProvider.Factory lazily at call time. The call
 * fails with an exception before the fragment attaches.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer9(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
