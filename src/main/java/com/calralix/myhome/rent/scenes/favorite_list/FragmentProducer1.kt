/*
 * Returns the fragment given at construction on every call, serving as an owner producer.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import androidx.fragment.app.Fragment

class FragmentProducer1(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
