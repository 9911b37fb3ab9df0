/*
 * Hands out the host activity's default ViewModel factory; invoke only while the fragment is
 * attached, because requireActivity throws otherwise.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
