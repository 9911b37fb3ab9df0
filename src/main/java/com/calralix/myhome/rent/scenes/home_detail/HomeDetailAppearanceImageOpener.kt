/*
 * Opens the appearance screen for a tapped image, passing the fragment's whole image list and
 * using the tapped index as the start position.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.navigation.fragment.findNavController
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.model.home_detail_info.HouseData

class HomeDetailAppearanceImageOpener(
    private val fragment: HomeDetailNativeFragment,
    private val house: HouseData,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // detail must be non-null or the !! throws. The index is passed through without a range
        // check against imageDataList.
        val bundle = HomeAppearanceFragment.createFragmentBundle(
            imageDataList = fragment.detail!!.imageDataList,
            currentPosition = index,
            psid = house.psid,
            className = HomeDetailNativeFragment::class.java.simpleName,
        )
        fragment.findNavController().navigate(R.id.navigation_home_appearance_graph, bundle)
    }
}
