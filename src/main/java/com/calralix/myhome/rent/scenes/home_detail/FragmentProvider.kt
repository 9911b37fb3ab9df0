/*
 * Returns the same fragment instance given at construction on every call.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
