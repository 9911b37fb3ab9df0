/*
 * Suspends collecting the alternative home list and forwards each emitted list to
 * AlternativeHomeListCollector until the coroutine is cancelled.
 */
package com.calralix.myhome.rent.scenes.new_arrival_home_list

internal class AlternativeHomeListCollection(
    private val fragment: NewArrivalHomeListFragment
) {

    suspend fun run() {
        fragment.homeDetailExpiredJudgeViewModel.alternativeHomeList
            .collect(AlternativeHomeListCollector(fragment))
    }
}
