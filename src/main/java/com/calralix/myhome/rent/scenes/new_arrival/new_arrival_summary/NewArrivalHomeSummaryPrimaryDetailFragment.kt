/*
 * Hosts the new-arrivals summary tab as a master-detail screen whose master is
 * NewArrivalHomeSummaryFragment, set through createParameters in newInstance. Requests to open a
 * home arrive through the two callback interfaces; the organized variant first seeds the
 * expired-judge values in the activity-scoped view model and then goes through onShowHome.
 * onShowHome closes the progress dialog and picks one of four routes: native or web detail, shown
 * in the detail pane on tablets or reached by navigation on phones. currentDetailHomeInfo reads
 * the shown home back from the detail fragment's arguments.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.callback.ShowHomeCallback
import com.calralix.myhome.rent.callback.ShowHomeOrganizedCallback
import com.calralix.myhome.rent.model.HomeDetailTrackingInfo
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.scenes.MasterDetailFragment
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailExpiredJudgeViewModel
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailFragment
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailNativeFragment
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailWebViewFragment
import kotlinx.serialization.ExperimentalSerializationApi
import timber.log.Timber

/**
 * 新着概要タブ: マスターに新着概要、タブレットでは詳細ペインに物件詳細を表示する
 */
@ExperimentalSerializationApi
class NewArrivalHomeSummaryPrimaryDetailFragment :
    MasterDetailFragment(),
    ShowHomeCallback,
    ShowHomeOrganizedCallback {

    /**
     * TAG is passed to every detail screen opened here, and the detail pane uses the same tag for
     * native and web detail alike.
     */
    companion object {
        private const val TAG = "NewArrivalHomeSummaryPrimaryDetailFragment"
        private const val TAG_NEW_ARRIVAL_SUMMARY_MASTER = "NewArrivalHomeSummaryMasterFragment"
        private const val TAG_NEW_ARRIVAL_SUMMARY_DETAIL = "NewArrivalHomeSummaryDetailFragment"

        @JvmStatic
        fun newInstance() = NewArrivalHomeSummaryPrimaryDetailFragment().apply {
            arguments = createParameters(
                TAG_NEW_ARRIVAL_SUMMARY_MASTER,
                NewArrivalHomeSummaryFragment::class.java,
                null
            )
        }
    }

    /**
     * Read from resources on first use, so it must not be touched before the fragment is attached.
     */
    private val isTablet by lazy { resources.getBoolean(R.bool.is_tablet) }

    /**
     * Scoped to the activity, so the detail screens can read the values that onShowHomeOrganized
     * sets.
     */
    private val homeDetailExpiredJudgeViewModel: HomeDetailExpiredJudgeViewModel by activityViewModels()

    /**
     * 詳細ペインに表示中の物件 (詳細ペインが無ければ null)
     */
    val currentDetailHomeInfo: HomeInfo?
        get() = detailFragment?.arguments?.let { bundle ->
            val key = if (detailFragment is HomeDetailNativeFragment) HomeDetailNativeFragment.KEY_HOME_INFO else "home_info"
            // The native detail stores the home under KEY_HOME_INFO and any other detail fragment
            // under "home_info"; API 33 and later use the typed getParcelable, older versions the
            // deprecated one, and a missing key gives null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(key, HomeInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable(key)
            }
        }

    override fun onShowHomeOrganized(model: HomeInfoParent?, routeName: String) {
        // Same as the four-argument form with isOpenFragmentManagerOnMainActivity set to false.
        onShowHomeOrganized(model, routeName, false)
    }

    override fun onShowHomeOrganized(model: HomeInfoParent?, routeName: String, isOpenFragmentManagerOnMainActivity: Boolean) {
        // A null model opens nothing and leaves the view model unchanged.
        model ?: return
        // 詳細遷移時のexpired判定用の値を初期化する
        homeDetailExpiredJudgeViewModel.initExpiredJudgeValues(model, model.childHomeInfo, routeName)
        // The parent's own homeInfo is what opens; here childHomeInfo is used only for the expired
        // check.
        onShowHome(model, model.homeInfo, routeName, isOpenFragmentManagerOnMainActivity)
    }

    override fun onShowHome(passBuild: HomeInfoParent?, home: HomeInfo, routeName: String) {
        onShowHome(passBuild, home, routeName, false)
    }

    override fun onShowHome(passBuild: HomeInfoParent?, home: HomeInfo, routeName: String, isOpenFragmentManagerOnMainActivity: Boolean) {
        // A new newly-arrived tracking record is made per call and passed to whichever detail
        // screen opens.
        val trackingInfo = HomeDetailTrackingInfo.createNewlyArrivalDetailInfo()
        // The progress dialog is closed on every route, before any navigation.
        dismissDialog()
        // When checkHomeDetailWebView returns false the native detail opens; otherwise the web
        // detail does, and its tablet form gets home.tabletURL.
        if (!checkHomeDetailWebView(home, isTablet)) {
            if (isTablet) {
                setDetailPane(
                    TAG_NEW_ARRIVAL_SUMMARY_DETAIL,
                    HomeDetailNativeFragment::class.java,
                    HomeDetailNativeFragment.createArguments(home, trackingInfo, TAG)
                )
            } else {
                // On phones the native detail is reached through its own navigation graph rather
                // than through the detail pane.
                findNavController().navigate(
                    R.id.navigation_home_detail_native_graph,
                    HomeDetailNativeFragment.createFragmentBundle(home, TAG, trackingInfo)
                )
            }
        } else if (isTablet) {
            setDetailPane(
                TAG_NEW_ARRIVAL_SUMMARY_DETAIL,
                HomeDetailWebViewFragment::class.java,
                HomeDetailWebViewFragment.createArguments(home.tabletURL, null, home, TAG, trackingInfo)
            )
        } else {
            findNavController().navigate(
                R.id.navigation_home_detail_graph,
                HomeDetailFragment.createFragmentBundle(home, TAG, trackingInfo)
            )
        }
    }

    /**
     * 新着概要が表示したプログレスダイアログを閉じる
     */
    private fun dismissDialog() {
        (requireActivity().supportFragmentManager.findFragmentByTag("PROGRESS") as? DialogFragment)?.let {
            // Reached only if a fragment tagged PROGRESS is in the activity's fragment manager and
            // is a DialogFragment; otherwise dismissDialog does nothing.
            Timber.d("ProgressDialog を消去します")
            it.dismiss()
        }
    }
}
