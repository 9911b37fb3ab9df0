/*
 * Returns the host activity's view-model store, so models are scoped to the activity.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreLambda1(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
