/*
 * Opens the child home list for a parent home. It packs the parent, a formatted child count and a
 * false search-activity flag into a bundle. It then navigates to the organized search-result graph
 * with MasterDetailFragment parameters that name ChildHomeListFragment.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.scenes.MasterDetailFragment
import com.calralix.myhome.rent.scenes.child_home_list.ChildHomeListFragment

internal class OnClickShowChildHomes(private val fragment: FavoriteListFragment) :
    (HomeInfoParent) -> Unit {

    override fun invoke(homeInfoParent: HomeInfoParent) {
        val args = Bundle().apply {
            putParcelable("key_home_info_parent", homeInfoParent)
            // The count uses the default locale's grouping, so 1234 children become "1,234" in an
            // English locale.
            putString("key_result_count", "%,d".format(homeInfoParent.childHomeInfo.size))
            putBoolean("key_search_activity", false)
        }

        fragment.findNavController().navigate(
            R.id.navigation_search_result_organized_graph,
            MasterDetailFragment.createParameters(
                "ChildHomeListFragment",
                ChildHomeListFragment::class.java,
                args
            )
        )
    }
}
