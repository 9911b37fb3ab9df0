/*
 * Wraps a fragment instance as a function that returns that same instance on every call.
 */
package com.calralix.myhome.rent.scenes.search_result

import androidx.fragment.app.Fragment

class FragmentLambda(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
