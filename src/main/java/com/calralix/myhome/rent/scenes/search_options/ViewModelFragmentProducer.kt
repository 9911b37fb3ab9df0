/*
 * Function0 that always returns the fragment given at construction.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.fragment.app.Fragment

private class ViewModelFragmentProducer(
        private val fragment: Fragment
) : kotlin.jvm.functions.Function0<Fragment> {
    override fun invoke() = fragment
}
