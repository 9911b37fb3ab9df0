/*
 * Hosts the child-home list as the master pane and routes taps on its items to a home detail
 * screen, choosing between native and WebView detail screens. Both callback families pass through
 * the shared checkHomeDetailWebView test, and each route first loads the activity-scoped expiry
 * view model before showing detail. On tablets, detail goes into this fragment's own detail pane
 * unless the parent is a MapHomeSearchFragment; on phones, and under that parent, it navigates to
 * a separate graph. The view also wires the up button and listens on its back stack entry for a
 * hide result, so both pop this screen.
 */
package com.calralix.myhome.rent.scenes.child_home_list

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.calralix.myhome.rent.MainActivity
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.callback.ShowHomeCallback
import com.calralix.myhome.rent.callback.ShowHomeChildDetailCallback
import com.calralix.myhome.rent.model.HomeDetailTrackingInfo
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.scenes.MasterDetailFragment
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailExpiredJudgeViewModel
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailFragment
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailNativeFragment
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailWebViewFragment
import com.calralix.myhome.rent.scenes.map_home_search.MapHomeSearchFragment
import com.calralix.myhome.rent.util.TreasureDataUtil
import kotlinx.serialization.ExperimentalSerializationApi
import timber.log.Timber

@ExperimentalSerializationApi
class ChildHomeListPrimaryDetailFragment : MasterDetailFragment(),
    ShowHomeCallback,
    ShowHomeChildDetailCallback {

    /**
     * Read lazily, so the resource lookup happens on first use, while the fragment is attached,
     * rather than at construction.
     */
    private val isTablet by lazy {
        resources.getBoolean(R.bool.is_tablet)
    }
    /**
     * Lazy so that requireContext is only called once an event is sent, from a click after the
     * fragment is attached.
     */
    private val treasureDataUtil by lazy {
        TreasureDataUtil.getTreasureData(requireContext())
    }

    /**
     * Scoped to the activity, so the values set here are shared with other fragments of the same
     * activity.
     */
    private val homeDetailExpiredJudgeViewModel: HomeDetailExpiredJudgeViewModel by activityViewModels()

    /**
     * Returns null, so this fragment supplies no title text of its own.
     */
    override fun getTitle(context: Context): CharSequence? {
        return null
    }

    /*
    * 起動時に呼び出されるLifecycle
    */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The casts require the host activity to be MainActivity; any other host throws
        // ClassCastException here.
        super.onCreate(savedInstanceState)
        (requireActivity() as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (requireActivity() as MainActivity).supportActionBar?.setHomeButtonEnabled(true)
    }

    /**
     * スマートフォンではメニュー項目をすべて非表示にし、ホームボタンで前の画面に戻る
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner at RESUMED, so the provider is added when the view resumes
        // and removed when it drops below that state or is destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // On phones, hides every item already in the menu when this provider builds it; on
                // tablets the items stay visible.
                if (!isTablet) {
                    for (index in 0 until menu.size()) {
                        menu.getItem(index).isVisible = false
                    }
                }
            }

            // Returning false for any other item lets other providers and the activity handle it.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return if (menuItem.itemId == android.R.id.home) {
                    findNavController().popBackStack()
                    true
                } else {
                    false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        /**
         * 「物件詳細」より遷移時の前処理
         * 非表示ボタンタップの結果をSavedStateHandleで受け取り、前の画面に戻る。
         */
        val navController = findNavController()
        // Another screen writes a string under PREVIOUS_BACK_STACK_ENTRY into this entry's handle;
        // if it equals CLICK_HIDE_BUTTON this screen pops as well, and other values are ignored.
        // No observer is set if there is no current entry.
        navController.currentBackStackEntry?.savedStateHandle?.let { handle ->
            handle.getLiveData<String>(PREVIOUS_BACK_STACK_ENTRY)
                .observe(viewLifecycleOwner) {
                    when (it) {
                        CLICK_HIDE_BUTTON -> {
                            navController.popBackStack()
                        }
                    }
                }
        }
    }

    /**
     * クリックされたアイテムの物件詳細画面を次画面に表示する
     */
    override fun onShowHome(
        homeInfoParent: HomeInfoParent?,
        homeInfo: HomeInfo,
        screenName: String?,
    ) {
        // Entry point without a deeplink flag, so it passes false to the four-argument overload.
        onShowHome(homeInfoParent, homeInfo, screenName, false)
    }

    override fun onShowHome(
        homeInfoParent: HomeInfoParent?,
        homeInfo: HomeInfo,
        screenName: String?,
        isDeeplink: Boolean,
    ) {
        Timber.d("onShowHome が呼ばれました")
        // A new tracking info object is made for each tap and handed on to whichever detail screen
        // is opened.
        val trackInfo = HomeDetailTrackingInfo.createOrganizedHomeDetailInfo()

        // 1. Android のクライアントID デバイス判別
        // 2. ChintaFスキーマ確認
        if (!checkHomeDetailWebView(homeInfo, isTablet)) {
            // Nativeで表示
            dismissDialog()
            // Example: on a phone with the check false, any open progress dialog is dismissed,
            // then the native route navigates with no position.
            showNativeDetailFragment(homeInfoParent, homeInfo, trackInfo)
        } else {
            // WebViewで表示
            showWebDetailFragment(homeInfoParent, homeInfo, trackInfo)
        }
    }

/**
     * クリック：子物件ー覧
     * クリックされたアイテムの物件詳細画面を次画面に表示する
     */
    override fun onShowChildDetailHome(
        homeInfoParent: HomeInfoParent,
        homeInfo: HomeInfo,
        screenName: String?,
        position: Int,
    ) {
        // Delegates with isDeeplink false and then sends the tracking event, so the event is sent
        // even when the overload returns early.
        onShowChildDetailHome(
            homeInfoParent,
            homeInfo,
            screenName,
            false,
            position
        )

        // tracking
        treasureDataUtil.sendTDEventNew(118,"action", "CV0", "物件閲覧", homeInfo.clientID, "子物件一覧画面", homeInfo.psid, homeInfo.groupID, homeInfo.smartphoneURL)
    }

    /**
     * クリック：子物件ー覧
     * クリックされたアイテムの物件詳細画面を次画面に表示する
     */
    override fun onShowChildDetailHome(
        homeInfoParent: HomeInfoParent,
        homeInfo: HomeInfo,
        screenName: String?,
        isDeeplink: Boolean,
        position: Int,
    ) {
        // Unlike onShowHome, this overload passes the tapped position on to the detail screen.
        val trackInfo = HomeDetailTrackingInfo.createOrganizedHomeDetailInfo()
        // CLINTIF対応
        if (homeInfo.clientID == "chintaf" && homeInfo.smartphoneURL.indexOf("format=json") == -1) {
            // WebView処理のみ
            Timber.d("chintaf WebView表示(一覧/新着)")
            // When clientID equals this literal and the smartphone URL has no "format=json", the
            // method stops here: no view model is set up and no detail screen is opened.
            return
        }
        if (!checkHomeDetailWebView(homeInfo, isTablet)) {
            // Nativeで表示
            dismissDialog()
            showNativeDetailFragment(homeInfoParent, homeInfo, trackInfo, position)
        } else {
            // WebViewで表示
            showWebDetailFragment(homeInfoParent, homeInfo, trackInfo, position)
        }
    }

    /**
     * position defaults to null for onShowHome calls, which have no list position.
     */
    private fun showNativeDetailFragment(
        homeInfoParent: HomeInfoParent?,
        homeInfo: HomeInfo,
        trackInfo: HomeDetailTrackingInfo,
        position: Int? = null,
    ) {
        // Only the tapped home is given to the expiry view model, with the child-list screen
        // label.
        homeDetailExpiredJudgeViewModel.initExpiredJudgeValues(
            homeInfoParent,
            listOf(homeInfo),
            "子物件一覧画面"
        )
        if (isTablet) {
            // A parent MapHomeSearchFragment means this list is nested in the tablet map screen,
            // so navigation is used instead of this fragment's detail pane.
            if (parentFragment is MapHomeSearchFragment) {
                // ここでnavigateする(タブレットマップ検索画面からの遷移)
                startHomeDetailNativeFragment(homeInfo, trackInfo, position)
            } else {
                setDetailPane(
                    DETAIL_TAG,
                    HomeDetailNativeFragment::class.java,
                    HomeDetailNativeFragment.createArguments(
                        homeInfo,
                        trackInfo,
                        ChildHomeListPrimaryDetailFragment::class.java.simpleName //子物件一覧
                    )
                )
                // The progress dialog is shown only on this in-pane tablet route; dismissDialog
                // later looks it up by its tag and closes it.
                HomeDetailNativeFragment.showProgressDialog(activity)
            }
        } else {
            startHomeDetailNativeFragment(homeInfo, trackInfo, position)
        }
    }

    /**
     * position defaults to null for onShowHome calls, which have no list position.
     */
    private fun showWebDetailFragment(
        homeInfoParent: HomeInfoParent?,
        homeInfo: HomeInfo,
        trackInfo: HomeDetailTrackingInfo,
        position: Int? = null,
    ) {
        // A null parent gives an empty list, so the view model is set up with no child homes.
        val childHomeInfoList = homeInfoParent?.childHomeInfo ?: listOf()
        homeDetailExpiredJudgeViewModel.initExpiredJudgeValues(
            homeInfoParent,
            childHomeInfoList,
        )
        if (isTablet) {
            if (parentFragment is MapHomeSearchFragment) {
                // ここでnavigateする(タブレットマップ検索画面からの遷移)
                startHomeDetailWebViewFragment(homeInfo, trackInfo, position)
            } else {
                // The arguments overload is chosen by whether position is null, so a position is
                // added only when the caller had one.
                val fragmentArguments = if (position == null) {
                    HomeDetailWebViewFragment.createArguments(
                        homeInfo.tabletURL,
                        null,
                        homeInfo,
                        ChildHomeListPrimaryDetailFragment::class.java.simpleName, //子物件一覧
                        trackInfo
                    )
                } else {
                    HomeDetailWebViewFragment.createArguments(
                        homeInfo.tabletURL,
                        null,
                        homeInfo,
                        ChildHomeListPrimaryDetailFragment::class.java.simpleName, //子物件一覧
                        trackInfo,
                        position
                    )
                }
                setDetailPane(
                    DETAIL_TAG,
                    HomeDetailWebViewFragment::class.java,
                    fragmentArguments
                )
            }
        } else {
            // Only the phone route dismisses the dialog here; on tablets the dialog is left as it
            // is.
            dismissDialog()
            // スマートフォンなのでタブレットURLのWebViewは表示しない
            startHomeDetailWebViewFragment(homeInfo, trackInfo, position)
        }
    }

    private fun startHomeDetailNativeFragment(homeInfo: HomeInfo, trackInfo: HomeDetailTrackingInfo, position: Int?) {
        // Picks the bundle overload by whether position is null, so a missing position is left out
        // rather than passed as null.
        val fragmentBundle = if (position == null) {
            HomeDetailNativeFragment.createFragmentBundle(
                homeInfo,
                ChildHomeListPrimaryDetailFragment::class.java.simpleName, //子物件一覧
                trackInfo
            )
        } else {
            HomeDetailNativeFragment.createFragmentBundle(
                homeInfo,
                ChildHomeListPrimaryDetailFragment::class.java.simpleName, //子物件一覧
                trackInfo,
                position
            )
        }
        // Opens the native detail graph with the bundle; used on phones and under the tablet map
        // parent.
        findNavController().navigate(R.id.navigation_home_detail_native_graph, fragmentBundle)
    }

    private fun startHomeDetailWebViewFragment(
        homeInfo: HomeInfo,
        trackInfo: HomeDetailTrackingInfo,
        position: Int?,
    ) {
        // Tablets open the WebView graph with the tablet URL; phones open the general detail graph
        // with a HomeDetailFragment bundle, which takes no URL.
        if (isTablet) {
            val arguments = if (position == null) {
                HomeDetailWebViewFragment.createArguments(
                    homeInfo.tabletURL,
                    null,
                    homeInfo,
                    "MapHomeSearchPrimaryDetailFragment", //マップ検索
                    trackInfo
                )
            } else {
                HomeDetailWebViewFragment.createArguments(
                    homeInfo.tabletURL,
                    null,
                    homeInfo,
                    "MapHomeSearchPrimaryDetailFragment", //マップ検索
                    trackInfo,
                    position
                )
            }
            // Passes the map-search screen name instead of this class's name, unlike the in-pane
            // routes above.
            findNavController().navigate(R.id.navigation_home_detail_web_view_graph, arguments)
        } else {
            val arguments = if (position == null) {
                HomeDetailFragment.createFragmentBundle(
                    homeInfo,
                    "MapHomeSearchPrimaryDetailFragment", //マップ検索
                    trackInfo
                )
            } else {
                HomeDetailFragment.createFragmentBundle(
                    homeInfo,
                    "MapHomeSearchPrimaryDetailFragment", //マップ検索
                    trackInfo,
                    position
                )
            }
            findNavController().navigate(
                R.id.navigation_home_detail_graph, arguments
            )
        }
    }

    /**
     * 表示中のProgressDialogがあれば閉じる
     */
    private fun dismissDialog() {
        // Searches the activity's fragment manager, so a dialog added by another fragment under
        // this tag is found as well.
        val dialogFragment =
            requireActivity().supportFragmentManager.findFragmentByTag("PROGRESS_DIALOG_TAG")
        // If no fragment has the tag nothing happens; a fragment with this tag that is not a
        // DialogFragment makes the cast throw.
        if (dialogFragment != null) {
            Timber.d("ProgressDialog を消去します")
            (dialogFragment as DialogFragment).dismiss()
        }
    }

    /**
     * The tags and result keys here are public so other screens can build this fragment and post
     * results that it matches.
     */
    companion object {
        /**
         * 必ず必要なタグを取得
         */
        const val MASTER_TAG = "ChildHomeListFragment"
        /**
         * The same tag is used for both native and WebView detail fragments placed in the tablet
         * detail pane.
         */
        private const val DETAIL_TAG = "HomeWebViewFragment"

        /**
         * Wraps any caller arguments with the master tag and ChildHomeListFragment class through
         * createParameters; null is passed on as it is.
         */
        fun newInstance(arguments: Bundle? = null): ChildHomeListPrimaryDetailFragment {
            return ChildHomeListPrimaryDetailFragment().apply {
                this.arguments = createParameters(
                    MASTER_TAG,
                    ChildHomeListFragment::class.java,
                    arguments
                )
            }
        }

        /**
         * Key under which another screen posts its result to this entry's SavedStateHandle.
         */
        const val PREVIOUS_BACK_STACK_ENTRY = "previous_back_stack_entry"
        /**
         * The only result value that makes this screen pop itself.
         */
        const val CLICK_HIDE_BUTTON = "click_hide_button"
    }
}
