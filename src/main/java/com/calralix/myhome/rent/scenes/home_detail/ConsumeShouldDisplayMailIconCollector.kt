/*
 * Applies each shouldDisplayMailIcon value to the mail icon on the fragment's floating view.
 */
package com.calralix.myhome.rent.scenes.home_detail

import com.calralix.myhome.rent.view.ControlButtonView
import kotlinx.coroutines.flow.FlowCollector

class ConsumeShouldDisplayMailIconCollector(private val fragment: HomeDetailNativeFragment) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // When floating is null the value is dropped, and this collector keeps no copy to apply
        // later.
        fragment.floating?.setVisibilityForMailIcon(value)
    }

}
