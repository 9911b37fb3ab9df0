/*
 * Returns the host activity's default ViewModel factory, so ViewModels are built as the activity
 * would build them.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProducer1(private val fragment: Fragment): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
