/*
 * Passes every judged home info list from the view model to showParentHome, keeping only the
 * latest.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import kotlinx.coroutines.flow.collectLatest

internal suspend fun MapHomeSearchFragment.collectJudgedHomeInfoList() {
    mapHomeSearchViewModel.judgedHomeInfoList.collectLatest {
        showParentHome(it)
    }
}
