/*
 * Keeps the app bar and bottom tab bar in step with the navigation graph. A NavController calls
 * onDestinationChanged on every destination change, and that call shows the tab bar only for the
 * four tab destinations, sets the toolbar elevation and picks the toolbar title from the
 * destination id. The companion maps between tab positions and destination ids, so callers can
 * turn a selected tab into a navigation target and back. Both views are held weakly, so the
 * listener keeps neither of them alive.
 */
package com.calralix.myhome.rent.view

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.calralix.myhome.rent.R
import java.lang.ref.WeakReference
import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
class BottomNavigationDestinationChangedListener(toolbar: Toolbar, bottomNavigationView: BottomNavigationView) :
    NavController.OnDestinationChangedListener {

    companion object {

        const val DEFAULT_TOOLBAR_ELEVATION = 11f

        const val SEARCH_TAB_INDEX = 0
        const val MAP_HOME_SEARCH_TAB_INDEX = 1
        const val FAVORITE_TAB_INDEX = 2
        const val NEW_ARRIVAL_TAB_INDEX = 3

        /**
         * Positions outside 0..3 fall back to the search result destination; for example, index 7
         * gives R.id.navigation_search_result. Within 0..3 this is the inverse of
         * navigationId2Index.
         */
        fun index2NavigationId(index: Int): Int {
            return when (index) {
                SEARCH_TAB_INDEX -> R.id.navigation_search_result
                MAP_HOME_SEARCH_TAB_INDEX -> R.id.navigation_map_home_search
                FAVORITE_TAB_INDEX -> R.id.navigation_favorite
                NEW_ARRIVAL_TAB_INDEX -> R.id.navigation_new_arrival
                else -> R.id.navigation_search_result
            }
        }

        /**
         * Maps a destination to its tab position. Any unknown id, including the search result
         * one, maps to SEARCH_TAB_INDEX.
         */
        fun navigationId2Index(itemId: Int): Int {
            return when (itemId) {
                R.id.navigation_map_home_search -> MAP_HOME_SEARCH_TAB_INDEX
                R.id.navigation_favorite -> FAVORITE_TAB_INDEX
                R.id.navigation_new_arrival -> NEW_ARRIVAL_TAB_INDEX
                else -> SEARCH_TAB_INDEX
            }
        }
    }

    /**
     * With weak references the listener can outlive its views; once either view is collected, its
     * update is skipped.
     */
    private val toolbarWeakReference: WeakReference<Toolbar> = WeakReference(toolbar)
    private val bottomNavWeakReference: WeakReference<BottomNavigationView> = WeakReference(bottomNavigationView)

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val itemId = destination.id
        // Only the four tab destinations show the bar. Every other destination sets it to GONE, so
        // the bar takes no layout space.
        when (itemId) {
            R.id.navigation_search_result, R.id.navigation_map_home_search,
            R.id.navigation_favorite, R.id.navigation_new_arrival
            -> {
                toggleBottomNavigationVisibility(true)
            }
            else -> {
                toggleBottomNavigationVisibility(false)
            }
        }

        toolbarWeakReference.get()?.let { toolbar ->
            toolbar.elevation =
                if (itemId == R.id.navigation_new_arrival) 0f else DEFAULT_TOOLBAR_ELEVATION
            toolbar.title = toolbar.context.getString(itemId2TitleId(destination.id))
        }
    }

    private fun toggleBottomNavigationVisibility(show: Boolean) {
        bottomNavWeakReference.get()?.apply {
            visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    @StringRes
    private fun itemId2TitleId(itemId: Int): Int {
        return when (itemId) {
            R.id.navigation_map_home_search -> R.string.tab_map_home_search
            R.id.navigation_favorite -> R.string.tab_favorite
            R.id.navigation_new_arrival -> R.string.tab_new_arrival_home
            else -> R.string.tab_search_result
        }
    }
}
