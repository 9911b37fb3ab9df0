/*
 * Returns the fragment it was built with, so that fragment acts as the view model owner.
 */
package com.calralix.myhome.rent.scenes.search_options.location_segmented

import androidx.fragment.app.Fragment

class ViewModelOwnerProducer(
    private val thisViewModels: Fragment
) : Function0<Fragment> {

    public override fun invoke(): Fragment = this.thisViewModels
}
