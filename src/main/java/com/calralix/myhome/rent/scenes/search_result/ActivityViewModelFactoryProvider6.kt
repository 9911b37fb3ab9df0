/*
 * Returns the hosting activity's default view-model factory, looked up on each call;
 * requireActivity throws if the fragment is detached.
 */
package com.calralix.myhome.rent.scenes.search_result

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider6(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
