/*
 * Sealed set of exactly three result bottom sheet states, so when-expressions over it can be
 * exhaustive.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.calralix.myhome.rent.model.HomeInfoParent

sealed class ResultBottomSheetState {

    /**
     * The only state that carries data, a HomeInfoParent.
     */
    data class ChildHomes(val homeInfoParent: HomeInfoParent) : ResultBottomSheetState()

    object ParentHomes : ResultBottomSheetState()

    object None : ResultBottomSheetState()
}
