/*
 * Acts as a one-shot NavController listener. The first time navigation reaches the search result
 * destination, it hands the stored AttentionHomeInfo to the shared view model and then unregisters
 * itself, so later visits do nothing. Navigation to other destinations is ignored, and the
 * listener stays registered.
 */
package com.calralix.myhome.rent.view

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.calralix.myhome.rent.MainActivitySharedViewModel
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.push.AttentionHomeInfo

class NavigationOnDestinationChangedListener(
    private val attentionHomeInfo: AttentionHomeInfo,
    private val mainActivitySharedViewModel: MainActivitySharedViewModel
) :
    NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        if (destination.id == R.id.navigation_search_result) {
            // SearchResultFragmentに遷移したタイミングでセット
            mainActivitySharedViewModel.shareFavoriteAttentionHomeInfo(attentionHomeInfo)
            // リスナーを削除
            controller.removeOnDestinationChangedListener(this)
        }
    }
}
