/*
 * Wraps one Fragment as a no-argument function that returns that same instance on each call.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.fragment.app.Fragment

class HomeDetailNativeFragmentViewModelsFragmentProducer(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
