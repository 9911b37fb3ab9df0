/*
 * Wraps one fragment as a function that returns it on every call.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(
private val fragment: Fragment,
) : () -> Fragment {
override fun invoke() = fragment
}
