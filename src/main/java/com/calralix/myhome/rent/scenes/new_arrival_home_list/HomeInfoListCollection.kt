/*
 * Collects the new-arrival home list until cancelled and sends every emission to
 * HomeInfoListCollector.
 */
package com.calralix.myhome.rent.scenes.new_arrival_home_list

internal class HomeInfoListCollection(
    private val fragment: NewArrivalHomeListFragment
) {

    suspend fun run() {
        fragment.newArrivalHomeListViewModel.homeInfoList
            .collect(HomeInfoListCollector(fragment))
    }
}
