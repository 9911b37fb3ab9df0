/*
 * Supplies the options menu for the new-arrival summary screen: it inflates the shared main menu
 * resource, then hides the sort, how-to-use, edit and complete items, and leaves item selection
 * unhandled.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.calralix.myhome.rent.R

/**
 * new_arrival_homeの概要メニュープロバイダー
 */
class NewArrivalHomeSummaryMenuProvider : MenuProvider {
    /**
     * メニューを作成
     * @param menu メニュ－
     * @param menuInflater メニュ－インフレーター
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Clearing first drops any items already in the menu, so inflating the main menu does not
        // add duplicates.
        menu.clear()
        menuInflater.inflate(R.menu.main, menu)
    }

    /**
     * メニュ－アイテムを選択
     * @param menuItem メニュ－のアイテム
     * @return 常にfalse
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returning false reports the selection as not handled here, leaving it to other handlers.
        return false
    }

    /**
     * メニューの準備
     * @param menu メニュ－
     */
    override fun onPrepareMenu(menu: Menu) {
        super.onPrepareMenu(menu)
        // findItem returns null for an id absent from the menu; the safe call then skips it
        // instead of throwing.
        menu.findItem(R.id.sort)?.isVisible = false
        menu.findItem(R.id.how_to_use)?.isVisible = false
        menu.findItem(R.id.edit)?.isVisible = false
        menu.findItem(R.id.complete)?.isVisible = false
    }
}
