/*
 * Collects the sorted search home list into a MainActivitySortCollector for this fragment.
 */
package com.calralix.myhome.rent.scenes.favorite_list

internal suspend fun FavoriteListFragment.observeSortedSearchHomeList() {
    mainActivityViewModel.sortedSearchHomeList.collect(MainActivitySortCollector(this))
}
