package com.calralix.myhome.rent.scenes.map_home_search

import com.calralix.myhome.rent.model.HomeInfoParent

/**
 * Finish with the homes of the selected home group.
 */
sealed class HomeGroupHomeQueryUIState {
    data class Finish(val homeInfoList: List<HomeInfoParent>) : HomeGroupHomeQueryUIState()
}
