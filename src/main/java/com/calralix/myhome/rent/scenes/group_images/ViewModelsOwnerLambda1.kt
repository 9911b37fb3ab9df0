/*
 * Returns the same fragment it was built with on every call.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.fragment.app.Fragment

class ViewModelsOwnerLambda1(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
