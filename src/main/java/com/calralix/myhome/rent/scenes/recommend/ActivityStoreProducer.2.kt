package com.calralix.myhome.rent.scenes.recommend

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreProducer(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    /**
     * Throws IllegalStateException if the fragment is not attached to an activity.
     */
    override fun invoke(): ViewModelStore  = fragment.requireActivity().viewModelStore

}
