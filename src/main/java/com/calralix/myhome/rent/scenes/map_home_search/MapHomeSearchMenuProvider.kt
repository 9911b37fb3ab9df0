/*
 * Supplies the main options menu for the map home search screen, hides its sort item, and reports
 * every item selection as handled.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.core.view.MenuProvider

import com.calralix.myhome.rent.R

class MapHomeSearchMenuProvider internal constructor() : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Clearing first stops inflation from adding a second copy of items already in the menu.
        menu.clear()
        menuInflater.inflate(R.menu.main, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
        super.onPrepareMenu(menu)
        menu.findItem(R.id.sort)?.isVisible = false
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
        true
}
