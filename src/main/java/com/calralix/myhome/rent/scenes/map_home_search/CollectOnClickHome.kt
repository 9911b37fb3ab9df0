/*
 * Handles taps on home info cards shared through the result view model. Without a network
 * connection it shows the unavailable dialog and ignores the tap. Otherwise it shows a progress
 * dialog on phones only, passes the home to the organizer callback if one is set, and sends a view
 * event carrying the home's identifiers and tablet URL.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import android.content.Context
import com.calralix.myhome.rent.net.NetworkCommon
import com.calralix.myhome.rent.scenes.dialog.AlertMessageDialogFragment
import com.calralix.myhome.rent.util.TreasureDataUtil
import timber.log.Timber

internal suspend fun MapHomeSearchFragment.collectOnClickHome() {
    homeSearchResultSharedViewModel.onClickHome.collect {
        Timber.d("onClick HomeInfoCard")
        if(!NetworkCommon.isConnected(requireContext())){
            AlertMessageDialogFragment.showNetWorkUnavailableDialog(childFragmentManager)
            // The label ends only this tap, so later taps are still collected.
            return@collect
        }

        if (!isTablet) {
            showProgressDialog()
        }

        showHomeOrganizedCallback?.onShowHomeOrganized(it, "地図検索画面")
        TreasureDataUtil.getTreasureData(activity as Context?).sendTDEventNew(
            118L,
            "action",
            "CV0",
            "物件閲覧",
            it.clientID,
            "地図検索画面",
            it.psid,
            it.groupId,
            it.tabletUrl
        )
    }

}
