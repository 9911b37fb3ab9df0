/*
 * Function0 that always returns the single fragment it was constructed with.
 */
package com.calralix.myhome.rent.scenes.recommend

import androidx.fragment.app.Fragment

internal class FragmentProducer(private val fragment: Fragment): Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
