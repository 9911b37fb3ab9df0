/*
 * Hands back the same captured fragment on every call and does no other work.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import androidx.fragment.app.Fragment

class FavoriteListFragmentViewModelsLambda6(
    val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
