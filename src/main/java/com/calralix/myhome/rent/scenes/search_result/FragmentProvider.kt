/*
 * Wraps a fixed fragment as a function that returns that same instance.
 */
package com.calralix.myhome.rent.scenes.search_result

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
