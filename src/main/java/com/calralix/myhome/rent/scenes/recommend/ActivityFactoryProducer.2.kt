package com.calralix.myhome.rent.scenes.recommend

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityFactoryProducer(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    /**
     * Read on each call, so the fragment must already be attached to an activity.
     */
    override fun invoke(): ViewModelProvider.Factory  = fragment.requireActivity().defaultViewModelProviderFactory

}
