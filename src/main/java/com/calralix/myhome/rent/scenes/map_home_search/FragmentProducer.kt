/*
 * Always returns the same fragment it was built with.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
