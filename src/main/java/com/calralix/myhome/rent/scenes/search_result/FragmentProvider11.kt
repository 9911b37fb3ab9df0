/*
 * Always returns the fragment passed to the constructor, as a producer function.
 */
package com.calralix.myhome.rent.scenes.search_result

import androidx.fragment.app.Fragment

class FragmentProvider11(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
