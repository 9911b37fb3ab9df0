/*
 * Hands out the activity's view model store on each call; requireActivity throws when the fragment
 * lacks an activity.
 */
package com.calralix.myhome.rent.scenes.recommend

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProducer2(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
