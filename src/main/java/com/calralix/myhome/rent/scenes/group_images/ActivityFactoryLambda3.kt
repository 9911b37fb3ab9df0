/*
 * Returns the host activity's default view-model factory on each call, and throws if the fragment
 * is detached.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryLambda3(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
