/*
 * Shows the result bottom sheet content that its state selects: the parent list from the current
 * judged home info, the organized view for one parent, or no sheet for None.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import android.view.View

import com.calralix.myhome.rent.model.HomeInfoParent

fun MapHomeSearchFragment.handleResultBottomSheetState(resultBottomSheetState: ResultBottomSheetState) {
    when (resultBottomSheetState) {
        is ResultBottomSheetState.ParentHomes -> {
            showParentHome(homeInfoList = mapHomeSearchViewModel.judgedHomeInfoList.value)
        }

        is ResultBottomSheetState.ChildHomes -> {
            val homeInfoParent = resultBottomSheetState.homeInfoParent
            // Builds a new parent from the state's fields, copying child homes into a fresh
            // ArrayList apart from the state's collection.
            showOrganizedHomes(
                homeInfoParent = HomeInfoParent.createInstance(
                    homeInfoParent.homeInfo,
                    homeInfoParent.vImage,
                    homeInfoParent.regDate,
                    ArrayList(homeInfoParent.childHomeInfo.toList()),
                    homeInfoParent.isArchived,
                    homeInfoParent.isPropertyExists,
                )
            )
        }

        ResultBottomSheetState.None -> binding.searchResultBottomSheet.visibility = View.GONE
    }
}
