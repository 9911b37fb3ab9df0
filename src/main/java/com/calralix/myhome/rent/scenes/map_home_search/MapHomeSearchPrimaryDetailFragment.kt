/*
 * Hosts the map search screen as a child fragment and routes home selections from it to a detail
 * screen. onViewCreated adds the child under the "Container" tag only when none exists yet, and
 * getTitle asks that same child for the title. Selections arrive through two callback interfaces.
 * The organized variant first seeds the activity-scoped expired-judge view model and then calls
 * onShowHome. onShowHome chooses the native, web view or phone detail destination and closes any
 * "PROGRESS" dialog in the activity's fragment manager before navigating.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.calralix.myhome.rent.MainActivity
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.callback.ShowHomeCallback
import com.calralix.myhome.rent.callback.ShowHomeOrganizedCallback
import com.calralix.myhome.rent.databinding.FragmentMapHomeSearchPrimaryDetailBinding
import com.calralix.myhome.rent.model.HomeDetailTrackingInfo
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.scenes.BaseFragment
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailExpiredJudgeViewModel
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailFragment
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailNativeFragment
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailWebViewFragment
import kotlinx.serialization.ExperimentalSerializationApi
import timber.log.Timber

@ExperimentalSerializationApi
class MapHomeSearchPrimaryDetailFragment : BaseFragment(), ShowHomeCallback, ShowHomeOrganizedCallback {
    private val isTablet: Boolean by lazy {
        requireContext().resources.getBoolean(R.bool.is_tablet)
    }
    private val deviceType: Int by lazy {
        // Tablets map to 2 and other devices to 1. The value is passed to checkHomeDetailWebView
        // to decide whether the native detail screen is used.
        if (isTablet) 2 else 1
    }

    private val homeDetailExpiredJudgeViewModel by activityViewModels<HomeDetailExpiredJudgeViewModel>()

    private var _binding: FragmentMapHomeSearchPrimaryDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window makes
     * checkNotNull throw IllegalStateException.
     */
    private val binding get() = checkNotNull(_binding)

    private var fragment: Fragment? = null

    companion object {
        private const val TAG = "MapHomeSearchPrimaryDetailFragment"
        @JvmStatic
        fun newInstance(): MapHomeSearchPrimaryDetailFragment {
            return MapHomeSearchPrimaryDetailFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMapHomeSearchPrimaryDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looking the child up by tag first means a child manager restored after recreation keeps
        // its existing child instead of getting a second one.
        fragment = childFragmentManager.findFragmentByTag("Container")
        if (fragment == null) {
            fragment = MapHomeSearchFragment
                .newInstance()
                .apply {
                    // The child starts with the host's menu visibility, so its options menu
                    // matches whether this fragment currently shows its menu.
                    setMenuVisibility(this@MapHomeSearchPrimaryDetailFragment.isMenuVisible)
                }.also {
                    childFragmentManager.beginTransaction()
                        .add(R.id.container, it, "Container")
                        .commit()
                }
        }
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as? MainActivity)?.apply {
            // This runs on every resume, so the bottom navigation is shown again after returning
            // from a detail screen. Because of the as? cast, nothing happens when the host is not
            // a MainActivity.
            toggleVisibleBottomNavigation(true)
            // 後退ボタンを非表示にする
            supportActionBar?.setHomeButtonEnabled(false)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
    }

    override fun getTitle(context: Context): CharSequence {
        val fragment =
            childFragmentManager.findFragmentByTag("Container")
        // Before onViewCreated has added the child, the plain tab title is returned instead.
        if (fragment == null) {
            return context.resources.getString(R.string.tab_map_home_search)
        }
        return (fragment as BaseFragment).getTitle(activity as Context)
    }

    /**
     *  物件選択
     */
    override fun onShowHome(homeInfoParent: HomeInfoParent?, info: HomeInfo, screenName: String?) {
        // A plain selection is treated as not coming from a deep link.
        onShowHome(homeInfoParent, info, screenName, false)
    }

    override fun onShowHome(homeInfoParent: HomeInfoParent?, info: HomeInfo, screenName: String?, isDeeplink: Boolean) {
        // The tracking info is built once and passed to whichever of the three destinations is
        // chosen.
        val trackingInfo = getTrackingInfo(screenName, isDeeplink)
        // When checkHomeDetailWebView returns false, the native screen is used on both phones and
        // tablets. This branch returns early, so the device split below is skipped. The bundle
        // carries TAG, not the incoming screenName.
        if (!checkHomeDetailWebView(info, deviceType)) {
            dismissDialog()
            val bundle = HomeDetailNativeFragment.createFragmentBundle(
                info = info,
                screenName = TAG,
                trackingInfo = trackingInfo,
            )
            // 物件詳細へ遷移する
            findNavController().navigate(R.id.navigation_home_detail_native_graph, bundle)
            return
        }

        when (info.clientID) {
            "chintaf" -> {
                // This check only writes a log line for "chintaf" homes whose smartphoneURL lacks
                // "format=json". The destination chosen afterwards is the same either way.
                if (info.smartphoneURL.indexOf("format=json") == -1) {
                    Timber.d("chintaf WebView表示(一覧/新着)")
                }
            }
            else -> {}
        }

        //ローカルProgressDialog消す
        dismissDialog()

        // Tablets open the web view with tabletURL, while phones go to HomeDetailFragment with the
        // home info.
        if (isTablet) {
            // URLからWEBページを表示する
            val bundle = HomeDetailWebViewFragment.createArguments(
                url = info.tabletURL,
                title = null,
                info = info,
                classname = TAG,
                trackInfo = trackingInfo,
            )
            findNavController().navigate(R.id.navigation_home_detail_web_view_graph, bundle)
        } else {
            // スマートフォンは物件詳細画面を表示
            val bundle = HomeDetailFragment.createFragmentBundle(
                info = info,
                key = TAG,
                trackInfo = trackingInfo,
            )
            findNavController().navigate(R.id.navigation_home_detail_graph, bundle)
        }
    }

    /**
     * 遷移前にexpired判定の値を設定してから物件詳細へ遷移する
     */
    override fun onShowHomeOrganized(info: HomeInfoParent?, screenName: String) {
        onShowHomeOrganized(info, screenName, false)
    }

    override fun onShowHomeOrganized(info: HomeInfoParent?, screenName: String, isDeeplink: Boolean) {
        // A null info does nothing, so no view model values are set and no navigation happens.
        info?.apply {
            val childList = childHomeInfo
            // 詳細遷移時のexpired判定用の値を初期化する
            homeDetailExpiredJudgeViewModel.initExpiredJudgeValues(this, childList, screenName)
            // 物件詳細へ遷移する
            onShowHome(this, homeInfo, screenName, isDeeplink)
        }
    }

    private fun getTrackingInfo(screenName: String?, isDeepLink: Boolean): HomeDetailTrackingInfo {
        // The first matching case wins, so the screen name check takes priority over the deep-link
        // flag. For example, "地図検索画面" with isDeepLink true still yields the map search info.
        return when {
            screenName == "地図検索画面" -> {
                HomeDetailTrackingInfo.createMapHomeSearchDetailInfo()
            }
            isDeepLink -> HomeDetailTrackingInfo.createHouseDetailDeeplinkInfo()
            else -> HomeDetailTrackingInfo.createHouseDetailInfo()
        }
    }

    /**
     * ProgressDialogが存在していたら消す
     */
    private fun dismissDialog() {
        // ActivityのSupportFragmentManagerから探す
        val dialog = requireActivity().supportFragmentManager.findFragmentByTag("PROGRESS")
        dialog?.let {
            Timber.d("ProgressDialog を消去します")
            // Whatever fragment is tagged "PROGRESS" is expected to be a DialogFragment; any other
            // type makes this cast throw ClassCastException.
            val progressDialogFragment = it as DialogFragment
            progressDialogFragment.dismiss()
        }
    }
}
