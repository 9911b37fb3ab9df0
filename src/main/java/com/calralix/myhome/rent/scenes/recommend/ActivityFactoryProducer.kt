/*
 * Returns the host activity's default view model factory on each call; throws if the fragment has
 * no activity.
 */
package com.calralix.myhome.rent.scenes.recommend

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProducer(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
