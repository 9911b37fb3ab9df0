/*
 * Shows one rental home's detail page in the WebView from WebViewFragmentBase and surrounds it
 * with toolbar actions for favorites, hiding or redisplaying the home, sharing and opening the
 * photo gallery, and it reports each step to the tracking helpers. The companion factories pack a
 * Bundle. onCreate reads that Bundle through getValueFromBundle and putBundle before anything uses
 * homeInfo, trackingInfo, position or isNative. onViewCreated exposes the fragment to page
 * JavaScript as "android", registers the menu provider and starts the view-model observers.
 * Page-load callbacks look for the inquiry thank-you page, and didCV2 keeps the CV2 events to at
 * most one send per fragment instance.
 */
package com.calralix.myhome.rent.scenes.home_detail

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.calralix.myhome.rent.MainActivity
import com.calralix.myhome.rent.MainActivitySharedViewModel
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.group_images.SharedGatheredHomeImagesTrackingModel
import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeModel
import com.calralix.myhome.rent.domain.models.home_detail.HomeDetailInfoExpiredJudgedResult
import com.calralix.myhome.rent.domain.models.push.AttentionHomeInfo
import com.calralix.myhome.rent.domain.usecases.account.AccountGetInteractor
import com.calralix.myhome.rent.domain.usecases.conversion_homes_load.ConversionHomesLoadInteractor
import com.calralix.myhome.rent.domain.usecases.conversion_homes_load.HomeLoadInteractor
import com.calralix.myhome.rent.domain.usecases.deferred_deep_link.DeferredDeepLinkGroupIdDeleteInteractor
import com.calralix.myhome.rent.domain.usecases.deferred_deep_link.DeferredDeepLinkGroupIdObserveInteractor
import com.calralix.myhome.rent.domain.usecases.deferred_deep_link.DeferredDeepLinkGroupIdSaveInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteAddInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteAttentionNotifiableSetInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteGetNonFlowInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteHomeJudgeInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.NewFavoriteGetInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteError
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteGetInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.MyFavoriteHomesGetInteractor
import com.calralix.myhome.rent.domain.usecases.favorite_migration.FavoriteMigrationJudgeInteractor
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeDeleteInteractor
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeJudgeInteractor
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeLoadInteractor
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeSaveInteractor
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchInteractor
import com.calralix.myhome.rent.domain.usecases.models.HomeGroupId
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.domain.usecases.parent_home_get.ParentHomeGetInteractor
import com.calralix.myhome.rent.infra.database.AppDatabaseModule
import com.calralix.myhome.rent.infra.repositories.account.AccountDataStore
import com.calralix.myhome.rent.infra.repositories.account.CognitoCachingCredentialsProviderModule
import com.calralix.myhome.rent.infra.repositories.favorite.CloudFavoriteDataStore
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteAPIModule
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteDaoModule
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteDataStore
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteLocalCacheDataStoreModule
import com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.UserapiClientModule
import com.calralix.myhome.rent.infra.repositories.hidden_homes.HiddenHomesDataStore
import com.calralix.myhome.rent.infra.repositories.hidden_homes.HiddenHomesModule
import com.calralix.myhome.rent.infra.repositories.home_search.HomeDataStore
import com.calralix.myhome.rent.infra.repositories.home_search.api.HomeGroupAPIModule
import com.calralix.myhome.rent.infra.repositories.home_search.api.HomeSearchApiModule
import com.calralix.myhome.rent.model.HomeDetailTrackingInfo
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.home_detail_info.HomeDetailInfo
import com.calralix.myhome.rent.provider.CVCheckProvider
import com.calralix.myhome.rent.provider.FavoriteProvider
import com.calralix.myhome.rent.scenes.MasterDetailFragment
import com.calralix.myhome.rent.scenes.WebViewFragmentBase
import com.calralix.myhome.rent.scenes.dialog.AlertMessageDialogFragment
import com.calralix.myhome.rent.scenes.group_images.GatheredHomeImagesSharedViewModel
import com.calralix.myhome.rent.scenes.main.FavoriteOperationResultEvent
import com.calralix.myhome.rent.scenes.main.FavoriteViewModel
import com.calralix.myhome.rent.scenes.main.favorite_attention.FavoriteAttentionNotificationSettingBalloon
import com.calralix.myhome.rent.scenes.main.favorite_attention.FavoriteAttentionNotificationSettingBalloonPosition
import com.calralix.myhome.rent.scenes.main.favorite_attention.FavoriteAttentionNotificationSettingState
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_push_notification_settiing.NewArrivalPushNotificationSettingFragment
import com.calralix.myhome.rent.util.MenuActionUtil
import com.calralix.myhome.rent.util.PreferenceUtil
import com.calralix.myhome.rent.util.TrackingUtil
import com.calralix.myhome.rent.util.TreasureDataUtil
import com.skydoves.balloon.Balloon
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import java.time.ZonedDateTime
import java.util.Locale
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt's explicit-base form names WebViewFragmentBase as the real superclass, so
 * Hilt_HomeDetailWebViewFragment sits between them and injects dependencies during attach. The
 * PopupMenu listener interface lets this fragment handle the share popup built in showPopup.
 */
@AndroidEntryPoint(WebViewFragmentBase::class)
class HomeDetailWebViewFragment : Hilt_HomeDetailWebViewFragment(), PopupMenu.OnMenuItemClickListener {

    companion object {
        /**
         * Used as the fragment-manager tag when onBack shows InquiryBackCheckDialogFragment.
         */
        private const val TAG = "HomeDetailWebViewFragment"

        /**
         * Builds the plain WebView variant. No position is stored, so putBundle falls back to
         * RecyclerView.NO_POSITION and doTrackingOnTransition skips the rank event.
         */
        fun createInstance(
            url: String?,
            title: String?,
            info: HomeInfo?,
            classname: String?,
            trackInfo: HomeDetailTrackingInfo?
        ): HomeDetailWebViewFragment {
            val homeDetailWebViewFragment = HomeDetailWebViewFragment()
            homeDetailWebViewFragment.arguments = createArguments(
                url,
                title,
                info,
                classname,
                trackInfo
            )
            return homeDetailWebViewFragment
        }

        /**
         * Same as the plain variant, but it also stores the list position for the rank event and a
         * launch type. The launch type defaults to an empty string, and putBundle reads it back
         * unchanged.
         */
        fun createInstance(
            url: String?,
            title: String?,
            info: HomeInfo?,
            classname: String?,
            trackInfo: HomeDetailTrackingInfo?,
            position: Int,
            launchType: String = ""
        ): HomeDetailWebViewFragment {
            val homeDetailWebViewFragment = HomeDetailWebViewFragment()
            homeDetailWebViewFragment.arguments = createArguments(
                url,
                title,
                info,
                classname,
                trackInfo,
                position,
                launchType
            )
            return homeDetailWebViewFragment
        }

        /**
         * Native variant: it carries HomeDetailInfo, which sendTdCv later passes to sendTDCV, and
         * it forces the native flag on. With that flag set, onPrepareMenu hides both the hide and
         * redisplay items and the tracking uses the native screen names.
         */
        fun createInstance(
            url: String?,
            title: String?,
            info: HomeInfo?,
            classname: String?,
            trackInfo: HomeDetailTrackingInfo?,
            homeDetailInfo: HomeDetailInfo?,
            position: Int
        ): HomeDetailWebViewFragment {
            val homeDetailWebViewFragment = HomeDetailWebViewFragment()
            val arguments = createArguments(
                url,
                title,
                info,
                classname,
                trackInfo,
                homeDetailInfo,
                position
            )
            // This key string must match the one read in getValueFromBundle exactly; a mismatch
            // silently leaves isNative false.
            arguments.putBoolean("HomeDetailFragment.KEY_NATIVE", true)
            homeDetailWebViewFragment.arguments = arguments
            return homeDetailWebViewFragment
        }

        /**
         * The native flag is unwrapped with !!, so callers must pass true or false; a null throws
         * while the fragment is being built.
         */
        fun createInstance(
            url: String?,
            title: String?,
            info: HomeInfo?,
            classname: String?,
            trackInfo: HomeDetailTrackingInfo?,
            position: Int,
            isNative: Boolean?,
        ): HomeDetailWebViewFragment {
            val homeDetailWebViewFragment = HomeDetailWebViewFragment()
            val arguments = createArguments(
                url,
                title,
                info,
                classname,
                trackInfo,
                position,
            )
            // Written after createArguments so it is added to the same Bundle and does not replace
            // any of the shared keys.
            arguments.putBoolean("HomeDetailFragment.KEY_NATIVE", isNative!!)
            homeDetailWebViewFragment.arguments = arguments
            return homeDetailWebViewFragment
        }

        /**
         * Organized variant: it stores the group ID and the parent psid, and sets "organized" to
         * true so getValueFromBundle reads them. The all-photos menu action and its tracking
         * prefer these values over homeInfo's own psid and group ID.
         */
        fun createInstanceOrganized(
            url: String?,
            title: String?,
            info: HomeInfo,
            groupID: String,
            parentPsid: String,
            classname: String?,
            trackInfo: HomeDetailTrackingInfo?,
            position: Int,
        ): HomeDetailWebViewFragment {
            val fragmentHomeDetailWebView = HomeDetailWebViewFragment()
            val arguments = createArgumentsOfOrganized(
                url,
                title,
                info,
                groupID,
                parentPsid,
                classname,
                trackInfo,
                null,
                position,
            )
            fragmentHomeDetailWebView.arguments = arguments
            return fragmentHomeDetailWebView
        }

        /**
         * Marks the page as opened straight from the image-gallery top. sendTdCv uses that flag to
         * choose the gallery-top CV2 event. "organized" is absent here, so getBoolean reads it as
         * false.
         */
        fun createInstanceFromGroupImageTopDirectly(
            url: String?,
            title: String?,
            info: HomeInfo?,
            classname: String?,
            trackInfo: HomeDetailTrackingInfo?
        ): HomeDetailWebViewFragment {
            val fragment = HomeDetailWebViewFragment()
            fragment.arguments = createArgumentsFromGroupImageTopDirectly(
                url,
                title,
                info,
                classname,
                trackInfo
            )
            return fragment
        }

        /**
         * Marks the page as opened straight from the image viewer. sendTdCv then reports CV2 with
         * the viewer label, unless the tracking menu label already matched an earlier branch
         * there.
         */
        fun createInstanceFromImageViewerDirectly(
            url: String?,
            title: String?,
            info: HomeInfo?,
            classname: String?,
            trackInfo: HomeDetailTrackingInfo?
        ): HomeDetailWebViewFragment {
            val fragment = HomeDetailWebViewFragment()
            fragment.arguments = createArgumentsFromImageViewerDirectly(
                url,
                title,
                info,
                classname,
                trackInfo
            )
            return fragment
        }

        /**
         * Base argument set shared by the plain factories. Of these keys, this class reads
         * "home_info", "class_name", the tracking info and "organized"; "title", "url" and
         * "is_enable_share" are not read in this class.
         */
        fun createArguments(
            url: String?,
            title: String?,
            info: HomeInfo?,
            classname: String?,
            trackInfo: HomeDetailTrackingInfo?
        ): Bundle {
            val arguments = Bundle()
            arguments.putString("title", title)
            arguments.putString("url", url)
            arguments.putBoolean("is_enable_share", false)
            arguments.putParcelable("home_info", info)
            arguments.putString("class_name", classname)
            arguments.putParcelable("BUNDLE_KEY_TRACKING_INFO", trackInfo)
            arguments.putBoolean("organized", false)
            return arguments
        }

        /**
         * Adds "home_position" and "KEY_APP_LAUNCH_TYPE" to the base keys. putBundle reads them
         * with NO_POSITION and an empty string as defaults.
         */
        fun createArguments(
            url: String?,
            title: String?,
            info: HomeInfo?,
            classname: String?,
            trackInfo: HomeDetailTrackingInfo?,
            position: Int,
            launchType: String = ""
        ): Bundle {
            val arguments = Bundle()
            arguments.putString("title", title)
            arguments.putString("url", url)
            arguments.putBoolean("is_enable_share", false)
            arguments.putParcelable("home_info", info)
            arguments.putString("class_name", classname)
            arguments.putParcelable("BUNDLE_KEY_TRACKING_INFO", trackInfo)
            arguments.putBoolean("organized", false)
            arguments.putInt("home_position", position)
            arguments.putString("KEY_APP_LAUNCH_TYPE", launchType)
            return arguments
        }

        /**
         * Adds the HomeDetailInfo parcelable and the position. Only the native factory calls this
         * overload, and it adds the native flag afterwards.
         */
        fun createArguments(
            url: String?,
            title: String?,
            info: HomeInfo?,
            classname: String?,
            trackInfo: HomeDetailTrackingInfo?,
            homeDetailInfo: HomeDetailInfo?,
            position: Int
        ): Bundle {
            val arguments = Bundle()
            arguments.putString("title", title)
            arguments.putString("url", url)
            arguments.putBoolean("is_enable_share", false)
            arguments.putParcelable("home_info", info)
            arguments.putString("class_name", classname)
            arguments.putParcelable("BUNDLE_KEY_TRACKING_INFO", trackInfo)
            arguments.putParcelable("BUNDLE_KEY_HOME_DETAIL_INFO", homeDetailInfo)
            arguments.putBoolean("organized", false)
            arguments.putInt("home_position", position)
            return arguments
        }

        /**
         * The organized argument set writes "groupId" and "psid", and these keys are read only
         * while "organized" is true.
         */
        fun createArgumentsOfOrganized(
            url: String?,
            title: String?,
            homeInfo: HomeInfo?,
            groupID: String?,
            parentPsid: String?,
            className: String?,
            trackInfo: HomeDetailTrackingInfo?,
            homeInfoCount: String?,
            position: Int,
        ): Bundle {
            val arguments = Bundle()
            arguments.putString("title", title)
            arguments.putString("url", url)
            arguments.putBoolean("is_enable_share", false)
            arguments.putParcelable("home_info", homeInfo)
            arguments.putString("groupId", groupID)
            arguments.putString("psid", parentPsid)
            arguments.putString("class_name", className)
            arguments.putParcelable("BUNDLE_KEY_TRACKING_INFO", trackInfo)
            arguments.putBoolean("organized", true)
            arguments.putString("home_info_count", homeInfoCount)
            arguments.putInt("home_position", position)
            return arguments
        }

        /**
         * Leaves out "organized" and "is_enable_share", so both read as false.
         */
        private fun createArgumentsFromGroupImageTopDirectly(
            url: String?,
            title: String?,
            info: HomeInfo?,
            className: String?,
            trackInfo: HomeDetailTrackingInfo?
        ): Bundle {
            val arguments = Bundle()
            arguments.putString("title", title)
            arguments.putString("url", url)
            arguments.putParcelable("home_info", info)
            arguments.putString("class_name", className)
            arguments.putBoolean("from_group_image_top", true)
            arguments.putParcelable("BUNDLE_KEY_TRACKING_INFO", trackInfo)
            return arguments
        }

        /**
         * Same shape as the gallery-top arguments, but it sets the "from_image_viewer" flag
         * instead.
         */
        private fun createArgumentsFromImageViewerDirectly(
            url: String?,
            title: String?,
            info: HomeInfo?,
            className: String?,
            trackInfo: HomeDetailTrackingInfo?
        ): Bundle {
            val arguments = Bundle()
            arguments.putString("title", title)
            arguments.putString("url", url)
            arguments.putParcelable("home_info", info)
            arguments.putString("class_name", className)
            arguments.putBoolean("from_image_viewer", true)
            arguments.putParcelable("BUNDLE_KEY_TRACKING_INFO", trackInfo)
            return arguments
        }

        /**
         * Stores the whole list under "home_info_list" and the first entry as "home_info". An
         * empty list stores null there, and the later homeInfo!! calls require a value. It also
         * sets the image-viewer flag, so sendTdCv treats CV2 as coming from the image viewer.
         */
        fun createInstanceFromSimpleInquiry(
            url: String?,
            title: String?,
            info: List<HomeInfo>,
            classname: String?,
            trackInfo: HomeDetailTrackingInfo?
        ): HomeDetailWebViewFragment {
            val fragment = HomeDetailWebViewFragment()
            val arguments = Bundle()
            arguments.putString("title", title)
            arguments.putString("url", url)
            // ArrayList(info) copies the list because putParcelableArrayList only accepts an
            // ArrayList.
            arguments.putParcelableArrayList("home_info_list", ArrayList(info))
            arguments.putParcelable("home_info", info.firstOrNull())
            arguments.putString("class_name", classname)
            arguments.putBoolean("from_image_viewer", true)
            arguments.putParcelable("BUNDLE_KEY_TRACKING_INFO", trackInfo)
            fragment.arguments = arguments
            return fragment
        }
    }

    // #region フィールド

    // コンテキスト
    private val myContext: Context by lazy { requireContext() }

    // トレジャーデータ
    internal val treasure: TreasureDataUtil by lazy { TreasureDataUtil.getTreasureData(context) }

    /** トラッキング送信済みのURLリスト */
    private val trackedURL = ArrayList<String>()

    // 直近に表示したURL
    private var showUrl = ""

    /**
     * Set once CV2 has been tracked. doTracking checks it to stay idempotent, and onBack stops
     * offering the leave-confirmation dialog once it is true.
     */
    private var didCV2 = false

    /**
     * Counts finished page loads in getUrlOnDetailPageFinished; onBack works from its own local
     * value of the same name.
     */
    private var isFirst = 0

    // アプリ起動種別
    internal var launchType = ""

    // Tracking向け物件詳細のホーム情報List
    private var homeInfoList: List<HomeInfo>? = null
    /**
     * groupId and parentPsid stay null unless the arguments are organized; the menu and tracking
     * code then fall back to homeInfo's values.
     */
    private var groupId: String? = null
    private var parentPsid: String? = null
    private var isOrganized = false

    // 画像まとめのViewModel
    private val gatheredHomeImagesSharedViewModel: GatheredHomeImagesSharedViewModel by activityViewModels()
    // #endregion

    // #region コンストラクタ&デストラクタ
    private fun getValueFromBundle() {
        // Requires arguments, which every factory in the companion sets. Missing keys read as
        // false or null, so a plain Bundle gives a non-native, non-organized page.
        val bundle = arguments!!
        isOrganized = bundle.getBoolean("organized")

        isNative = bundle.getBoolean("HomeDetailFragment.KEY_NATIVE")
        fromImageViewerDirectly = bundle.getBoolean("from_image_viewer", false)
        fromGroupImageTopDirectly = bundle.getBoolean("from_group_image_top", false)
        // API 33 added the class-typed getParcelable. Older devices use the deprecated untyped
        // call, which is why every parcelable read here branches on SDK_INT.
        homeInfo = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("home_info", HomeInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable("home_info")
        }
        // Group ID, parent psid and list are only meaningful for organized arguments; otherwise
        // they keep their null defaults.
        if (isOrganized) {
            groupId = bundle.getString("groupId")
            parentPsid = bundle.getString("psid")
            homeInfoList = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelableArrayList("home_info_list", HomeInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelableArrayList("home_info_list")
            }
        }
        //Tracking
        trackingInfo = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("BUNDLE_KEY_TRACKING_INFO", HomeDetailTrackingInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable("BUNDLE_KEY_TRACKING_INFO")
        }
        homeDetailInfo = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("BUNDLE_KEY_HOME_DETAIL_INFO", HomeDetailInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable("BUNDLE_KEY_HOME_DETAIL_INFO")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.d("onAttach が呼ばれました。")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate が呼ばれました。")

        // Phones suppress Firebase in-app messages on this screen and tablets allow them. isTablet
        // must be set here because the back callback, the menus and onBack all read it.
        isTablet = resources.getBoolean(R.bool.is_tablet)
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(!isTablet)

        // Both Bundle readers must run before setTitle and doTrackingOnTransition, because those
        // read homeInfo, position and isNative.
        getValueFromBundle()
        putBundle()

        // In developer mode the title is prefixed with an index. getTitle returns an empty string,
        // so an AlternativeNoNative result with index 3 shows "3:", and any other result shows
        // "0:".
        if (homeDetailExpiredJudgeViewModel.homeDetailInfoExpiredJudgedResult.value is HomeDetailInfoExpiredJudgedResult.AlternativeNoNative) {
            setTitle(
                this.getTitle(requireContext()),
                (homeDetailExpiredJudgeViewModel.homeDetailInfoExpiredJudgedResult.value as HomeDetailInfoExpiredJudgedResult.AlternativeNoNative).index
            )
        } else {
            setTitle(
                this.getTitle(requireContext()),
                0
            )
        }
        // Runs from onCreate, so the transition events fire each time the fragment is created,
        // including after recreation.
        doTrackingOnTransition()

        // Androidの「戻るキー」
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val currentDest = findNavController().currentDestination
                val currentDestId = currentDest?.id

                if (childFragmentManager.findFragmentByTag(HomeDetailNativeRecommendFragment.TAG) != null) {
                    // 「おすすめ物件」ページを閉じる。
                    childFragmentManager.popBackStack()
                } else if ((currentDestId == R.id.homeDetailFragment) || (currentDestId == R.id.homeDetailWebViewFragment) || isTablet) {
                    // 「物件詳細」画面またはタブレットの場合のバックキー処理
                    onBack(true, isBackKeyPressed = true)
                } else {
                    // その他の画面の場合は前の画面に戻る
                    findNavController().popBackStack()
                }
            }
        }
        // Registered with this fragment as lifecycle owner, so the dispatcher only uses the
        // callback while the fragment is started and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreatedが呼ばれました")

        // JavaScript must be on, and the fragment is exposed as "android", for the injected calls
        // such as android.yahoo(...) to reach the @JavascriptInterface methods.
        mWebView.settings.javaScriptEnabled = true
        mWebView.addJavascriptInterface(this, "android")

        // These views are found once per view. Until this runs they are null, so
        // setFavoriteNumView does nothing.
        frameFavoriteCountByUsers = view.findViewById(R.id.frameFavoriteCountByUsers)
        favoriteCountByUsers = view.findViewById(R.id.favoriteCountByUsers)

        favoriteAttentionNotificationSettingDialogCompose =
            view.findViewById(R.id.favorite_attention_notification_setting_dialog_compose)
        favoriteAttentionNotificationFinishDialogCompose =
            view.findViewById(R.id.favorite_attention_notification_finish_dialog_compose)

        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            // Lazy, so the shared provider is only fetched when a menu item is first selected.
            private val favoriteProvider by lazy {
                FavoriteProvider.getSharedProvider(this@HomeDetailWebViewFragment.requireContext())
            }

            // Favorite, hide and redisplay items are always inflated; onPrepareMenu later decides
            // which of hide and redisplay is visible.
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.webview_favorite_menu, menu) //お気に入り用
                menuInflater.inflate(R.menu.hide_button_on_detail, menu) // 非表示
                menuInflater.inflate(R.menu.redisplay_button_on_detail, menu) // 再表示
                // The all-photos button is dropped only on tablets whose host class name is
                // ChildHomeListPrimaryDetailFragment; every other combination shows it.
                if (!isTablet || className != "ChildHomeListPrimaryDetailFragment") {
                    menuInflater.inflate(R.menu.menu_show_all_images, menu)
                    // The item uses an action view, so the click is handled on that view rather
                    // than in onMenuItemSelected. The shared gallery view model is filled before
                    // navigate so that the gallery graph reads the right psid, group and tracking
                    // source.
                    menu.findItem(R.id.menuItemShowAllImages)?.actionView?.setOnClickListener {
                        homeInfo?.let { homeInfo ->
                            gatheredHomeImagesSharedViewModel.detailPsid = homeInfo.psid
                            gatheredHomeImagesSharedViewModel.prepareToDisplay(null)
                            // An organized page reports its own group ID, and otherwise the home's
                            // group ID is used; the tracking model below applies the same
                            // fallback.
                            gatheredHomeImagesSharedViewModel.groupId = groupId ?: homeInfo.groupID
                            //画像まとめ呼び出しタップのTD連携
                            treasure.sendTDEventNew(
                                208L,
                                "action",
                                "画像まとめ",
                                "「すべての写真」ボタンタップ",
                                "ナビゲーションバー",
                                "物件詳細画面_WebView",
                                parentPsid ?: homeInfo.psid,
                                groupId ?: homeInfo.groupID,
                                null
                            )
                            gatheredHomeImagesSharedViewModel.sharedGatheredHomeImagesTrackingModel =
                                SharedGatheredHomeImagesTrackingModel(
                                    parentPsid = parentPsid ?: homeInfo.psid,
                                    groupId = groupId ?: homeInfo.groupID,
                                    sourceScreenName = "物件詳細画面_WebView"
                                )
                        }
                        // Navigates even when homeInfo is null, in which case the gallery view
                        // model keeps whatever it held before.
                        findNavController().navigate(R.id.navigation_group_images_graph)
                    }
                }
                // Captured before the tablet early return so that the favorite star still reflects
                // the current state. homeInfo!! requires home info to be present whenever the menu
                // is built.
                menuItemStar = menu.findItem(R.id.menuItemsFavoriteWebView)
                updateMenuFavoriteState(homeInfo!!.psid)
                // タブレットで左カラムに新着お知らせ設定画面を表示している場合は、右カラムのオプションメニューを表示しない
                if (isTablet) {
                    val parent = parentFragment
                    if (parent is MasterDetailFragment &&
                        parent.getMasterFragment() is NewArrivalPushNotificationSettingFragment
                    ) {
                        return
                    }
                }
                menuInflater.inflate(R.menu.home_detail_webview, menu) //切り替えボタン
                // 開発者モードではリフレッシュボタンを非表示にする
                if (PreferenceUtil.getDeveloperMode(context)) {
                    menu.findItem(R.id.menuItemRefreshWebView).isVisible = false
                }
            }

            // The favorite state is read at tap time, so the hide guard and the star toggle use
            // current data rather than the state when the menu was built.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                val itemId = menuItem.itemId
                val isFavoriteAdded =
                    mainActivityViewModel.isFavoriteHome(homeInfo!!.psid)
                val isSameGroupRegisteredAsFavorite =
                    favoriteProvider.containsSameGroupHome(homeInfo!!.groupID)

                val navController = findNavController()
                // Maps the tracking screen name to the screen named in hide and redisplay events.
                // For example, "新着タブ" becomes "新着概要画面", and any name that matches none of the
                // checks, other than the map screen itself, becomes "検索結果一覧画面". trackingInfo!!
                // requires tracking info for every menu tap.
                var screenName = "地図検索画面"
                if (!TextUtils.equals(trackingInfo!!.screenName, "地図検索画面")) {
                    if (TextUtils.equals(trackingInfo!!.screenName, "新着タブ")) {
                        screenName = "新着概要画面"
                    } else if (TextUtils.equals(
                            trackingInfo!!.screenName,
                            "新着お知らせ物件詳細"
                        )
                    ) {
                        screenName = "新着お知らせ物件一覧画面"
                    } else {
                        screenName = "検索結果一覧画面"
                    }
                }
                return when (itemId) {
                    android.R.id.home ->
                    {
                        clickHome()
                        true
                    }
                    R.id.menuItemsFavoriteWebView -> {
                        clickFavoriteWebView(isFavoriteAdded)
                        true
                    }
                    // This item is consumed here with no further action; the actual URL copy
                    // happens in the popup's onMenuItemClick.
                    R.id.menuItemCopyUrlWebView -> true
                    R.id.menuItemWebViewActions -> {
                        clickWebViewActions()
                        true
                    }
                    R.id.menuItemRefreshWebView -> {
                        mWebView.reload()
                        true
                    }
                    R.id.menuItemHideHome -> {
                        clickHideHome(
                            isFavoriteAdded,
                            isSameGroupRegisteredAsFavorite,
                            screenName,
                            navController
                        )
                        true
                    }
                    R.id.menuItemRedisplayHome -> {
                        clickRedisplayHome(screenName)
                        true
                    }
                    else -> false
                }
            }

            // Invalidating the menu through toggleMenuVisible leads here. Exactly one of hide and
            // redisplay is shown, according to menuContainsHideButton, and both are hidden on
            // native pages when both items exist.
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                Timber.d("onPrepareOptionsMenuが呼ばれました")
                val hideMenuItem = menu.findItem(R.id.menuItemHideHome)
                val reDisplayMenuItem = menu.findItem(R.id.menuItemRedisplayHome)

                hideMenuItem?.isVisible = menuContainsHideButton
                reDisplayMenuItem?.isVisible = !menuContainsHideButton

                if ((hideMenuItem != null) && (reDisplayMenuItem != null) && isNative) {
                    hideMenuItem.isVisible = false
                    reDisplayMenuItem.isVisible = false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // The UI observers start after the menu provider, so updateMenuFavoriteState can already
        // find menuItemStar when the cached favorites first arrive.
        consumeUI()
        consumeUIMainActivityViewModel()
        consumeUIforTotalFavorite()

        // Asks for the user-count badge right away; the result arrives through
        // collectTotalFavorite and ends in setFavoriteNumView.
        requestFavoriteNum()
    }
    // #endregion

    // #region コンポーネント
    internal val webViewViewModel: HomeDetailWebViewViewModel by activityViewModels()

    /**
     * The factory lambda only runs when the activity has no MainActivitySharedViewModel yet; after
     * that, every fragment gets the existing instance and these stores are not built again.
     */
    internal val mainActivityViewModel: MainActivitySharedViewModel by activityViewModels {
        val context = requireContext()
        val hiddenHomesDataStore = HiddenHomesDataStore(
            HiddenHomesModule.provideHiddenHomesDao(
                AppDatabaseModule.provideAppDatabase(context)
            )
        )
        val favoriteDataStore = FavoriteDataStore(
            FavoriteDaoModule.provideFavoriteDao(
                AppDatabaseModule.provideAppDatabase(context)
            )
        )
        val homeSearchAPI = HomeSearchApiModule.provideHomeSearchAPI(context)
        val homeGroupAPI = HomeGroupAPIModule.provideHomeGroupAPI(context)
        val homeDataStore = HomeDataStore(
            homeSearchAPI,
            homeGroupAPI,
            requireContext()
        )
        val credentialsProvider =
            CognitoCachingCredentialsProviderModule.provideCognitoCachingCredentialsProvider(
                context
            )
        val userapiClient = UserapiClientModule.provideUserapiClient(credentialsProvider)
        val totalUsersRegisteringFavoriteAPI =
            FavoriteAPIModule.provideTotalUsersRegisteringFavoriteAPI(context)
        val cloudFavoriteDataStore = CloudFavoriteDataStore(
            context,
            userapiClient,
            totalUsersRegisteringFavoriteAPI
        )
        val accountDataStore = AccountDataStore(context, credentialsProvider)
        val preferenceUtil = PreferenceUtil()
        MainActivitySharedViewModel.Factory(
            AccountGetInteractor(accountDataStore),
            HomeLoadInteractor(homeDataStore),
            NewFavoriteGetInteractor(favoriteDataStore),
            HomeSearchInteractor(homeDataStore),
            HiddenHomeSaveInteractor(hiddenHomesDataStore),
            HiddenHomeLoadInteractor(hiddenHomesDataStore),
            HiddenHomeJudgeInteractor(),
            HiddenHomeDeleteInteractor(hiddenHomesDataStore),
            CloudFavoriteGetInteractor(cloudFavoriteDataStore),
            MyFavoriteHomesGetInteractor(cloudFavoriteDataStore),
            FavoriteHomeJudgeInteractor(),
            FavoriteAddInteractor(favoriteDataStore),
            ConversionHomesLoadInteractor(homeDataStore),
            FavoriteGetNonFlowInteractor(favoriteDataStore),
            FavoriteMigrationJudgeInteractor(),
            FavoriteLocalCacheDataStoreModule.provideFavoriteLocalCacheDataStore(),
            FavoriteAttentionNotifiableSetInteractor(cloudFavoriteDataStore),
            ParentHomeGetInteractor(homeDataStore),
            DeferredDeepLinkGroupIdObserveInteractor(
                context, preferenceUtil
            ),
            DeferredDeepLinkGroupIdSaveInteractor(
                context, preferenceUtil
            ),
            DeferredDeepLinkGroupIdDeleteInteractor(
                context, preferenceUtil
            ),
            preferenceUtil
        )
    }

    /**
     * Activity-scoped, so the expired-judge result set by another screen is visible to onCreate
     * when it builds the title.
     */
    private val homeDetailExpiredJudgeViewModel: HomeDetailExpiredJudgeViewModel by activityViewModels()

    /**
     * Fragment-scoped, unlike the other view models, so favorite results are delivered only to
     * this page.
     */
    internal val favoriteViewModel: FavoriteViewModel by viewModels()

    /** ホーム情報 */
    internal var homeInfo: HomeInfo? = null

    // 詳細向けトラッキング情報
    private var trackingInfo: HomeDetailTrackingInfo? = null

    private var homeDetailInfo: HomeDetailInfo? = null

    /**
     * Read from the arguments in putBundle. It decides whether tablets show the all-photos menu
     * item.
     */
    private var className: String? = null

    /**
     * Null until onCreateMenu runs; updateMenuFavoriteState and the add handler guard against
     * that.
     */
    private var menuItemStar: MenuItem? = null
    private var fromImageViewerDirectly = false
    private var fromGroupImageTopDirectly = false

    // メニューに非表示ボタンを出すかどうか
    private var menuContainsHideButton = true
    // #endregion

    // #region UI監視
    private fun consumeUI() {
        //CV0地点結び付きHome取得時
        webViewViewModel.conversionHomeListLiveData.observe(viewLifecycleOwner) { event ->
            Timber.d("物件情報が更新されました")
            // getContentIfNotHandled hands each conversion list out only once, so re-observing
            // after a view recreation does not report CV2 twice. Each home is reported with the
            // inquiry ID taken from the last finished URL.
            event.getContentIfNotHandled()?.let { homeList ->
                for (home in homeList) {
                    Timber.d(
                        "Adjust計測を実施します psID [%s], clientID[%s]",
                        home.psid,
                        home.clientID
                    )
                    TrackingUtil.trackCV2(
                        myContext,
                        home.clientID,
                        extractInquiryId(showUrl),
                        home.groupID
                    )
                }
            }
        }

        // repeatOnLifecycle restarts the collection at every start and cancels it at stop, so UI
        // events are never handled while the view is in the background.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectUiEvents()
            }
        }
    }

    private fun consumeUIMainActivityViewModel() {
        // Any change to the cached favorites recomputes the star icon for the current home.
        mainActivityViewModel.cachedFavoriteModelList.observe(viewLifecycleOwner) {
            homeInfo?.let { info ->
                updateMenuFavoriteState(info.psid)
            }
        }

        // A match on either group ID or psid counts as hidden. For example, a hidden entry with
        // this home's group ID but another psid still switches the menu to the redisplay button.
        // Native pages then immediately redisplay the group, so they never stay hidden.
        mainActivityViewModel.hiddenHomeModelListLiveData.observe(viewLifecycleOwner) { event ->
            //　物件の非表示を実行したときにはshow button、再表示を実行したときにはhide buttonを表示させる。
            val hiddenHomes = event.getContentIfNotHandled() ?: return@observe
            val groupIds = hiddenHomes.map { it.groupId }
            val psids = hiddenHomes.map { it.psid }
            if (groupIds.contains(homeInfo!!.groupID) || psids.contains(homeInfo!!.psid)) {
                // 再表示ボタンを表示させる
                menuContainsHideButton = false
                // ネイティブ表示の場合は非表示情報を削除する
                if (isNative) {
                    mainActivityViewModel.redisplayHiddenHome(homeInfo!!.groupID, false)
                }
            } else {
                menuContainsHideButton = true
            }
            // The flag alone changes nothing on screen; the menu must be invalidated so that
            // onPrepareMenu runs again.
            toggleMenuVisible()
        }

        mainActivityViewModel.favoriteAttentionNotificationSettingState.observe(
            viewLifecycleOwner
        ) { result ->
            when (result.getContentIfNotHandled()) {
                is FavoriteAttentionNotificationSettingState.Success -> {
                    Timber.d("物件毎のお気に入り注目設定変更 成功")
                    // A successful per-home attention setting leads to the finish dialog through a
                    // UI event rather than a direct call.
                    webViewViewModel.sendUiEvent(HomeDetailWebViewUiEvent.ShowFavoriteAttentionNotificationFinishDialog)
                }
                is FavoriteAttentionNotificationSettingState.Failure -> {
                    Timber.d("物件毎のお気に入り注目設定変更 失敗")
                }
                else -> {}
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectAttentionHomeInfo()
            }
        }
    }

    private fun consumeUIforTotalFavorite() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectTotalFavorite()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectFavoriteOperationResult()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        Timber.d("onStart が呼ばれました")
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResumeが呼ばれました")
        // On phones the detail page hides the bottom navigation and shows the up arrow; tablets
        // keep their layout. supportActionBar!! requires the activity to have an action bar.
        val mainActivity: MainActivity? = activity as? MainActivity
        if (mainActivity != null && !isTablet) {
            mainActivity.toggleVisibleBottomNavigation(false)
            mainActivity.supportActionBar!!.setHomeButtonEnabled(true)
            mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPauseが呼ばれました")
    }

    override fun onStop() {
        super.onStop()
        Timber.d("onStopが呼ばれました")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("onDestroyView が呼ばれました")
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroyが呼ばれました")
    }

    override fun onDetach() {
        super.onDetach()
        Timber.d("onDetach が呼ばれました")
    }

    // #endregion

    // #region メニュー
    private fun setTitle(title: String, index: Int) {
        // In developer mode the index is shown before the title, for example index 2 with an empty
        // title gives "2:".
        val displayTitle = if (PreferenceUtil.getDeveloperMode(context)) {
            "${index}:${title}"
        } else {
            title
        }
        (requireActivity() as MainActivity).supportActionBar?.title = displayTitle
    }

    override fun getTitle(context: Context): String {
        return ""
    }

    private fun toggleMenuVisible() {
        // フラグメントが追加済みの場合のみメニューを再生成する
        if (isAdded) {
            activity?.invalidateOptionsMenu()
        }
    }

    // #endregion

    // #region クリックイベント
    /**
     * 画面遷移時の処理
     */
    private fun doTrackingOnTransition() {
        // The WebView path sends the list rank, but only when a position was passed, and CV0; the
        // native path sends neither. For position 4 the rank value is "4," followed by the client
        // ID. Both paths then send the screen event with the first and second names of the pair.
        val screenName: Pair<String?, String?> = if (!isNative) {
            if (position != RecyclerView.NO_POSITION) {
                // 詳細へ遷移した物件の順位を送信
                treasure.sendTDEventNew(
                    173L,
                    "action",
                    "検索",
                    "詳細へ遷移した物件の順位",
                    "${position},${homeInfo!!.clientID}",
                    "検索結果画面",
                    null,
                    null,
                    null
                )
            }

            // CV0計測
            TrackingUtil.trackCV0(
                    homeInfo!!.psid,
                    homeInfo!!.clientID,
                    homeInfo!!.groupID
            )
            Pair("物件詳細画面", "物件詳細画面_WebView")
        } else {
            Pair("物件詳細画面_ネイティブ", "物件詳細画面_ネイティブ")
        }

        // スクリーントラック！！
        treasure.sendTDEventNew(
            119,
            "screen",
            "スクリーン",
            screenName.first,
            null,
            screenName.second,
            homeInfo!!.psid,
            null,
            null
        )

        // When tracking info carries the "tap_inquiry" label, a CV1 event is also sent, carrying
        // the client ID, the source screen name, the psid and the group ID.
        if (trackingInfo?.cvLabel == "tap_inquiry") {
            // CV1の物件詳細画面側計測
            treasure.sendTDEventNew(
                253L,
                "action",
                "CV1",
                "tap_inquiry",
                homeInfo!!.clientID,
                trackingInfo!!.screenName,
                homeInfo!!.psid,
                homeInfo!!.groupID,
                null
            )
        }
    }

    /**
     * 上部「ホーム」アイコンを押したときの処理。
     */
    private fun clickHome() {
        // Same priority as the back callback, but without the tablet case; it calls onBack without
        // the back-key flag, so the leave-dialog event records the arrow button.
        val currentDest = findNavController().currentDestination
        val currentDestId = currentDest?.id

        if (childFragmentManager.findFragmentByTag(HomeDetailNativeRecommendFragment.TAG) != null) {
            // 「おすすめ物件」ページを閉じる。
            childFragmentManager.popBackStack()
        } else if (currentDestId != null && ((currentDestId == R.id.homeDetailFragment) || (currentDestId == R.id.homeDetailWebViewFragment))) {
            // 「物件詳細」画面の場合のバックキー処理
            onBack(true)
        } else {
            // その他の画面の場合は前の画面に戻る
            findNavController().popBackStack()
        }
    }

    private fun clickHideHome(
        isFavoriteAdded: Boolean,
        isSameGroupRegisteredAsFavorite: Boolean,
        screenName: String,
        navController: NavController
    ) {
        // Hiding is refused when this home, or another home in the same group, is a favorite; only
        // the toast is shown and the page stays open.
        if (isFavoriteAdded) {
            Toast.makeText(
                myContext,
                myContext.getString(R.string.cannot_hide_by_registered_as_favorite),
                Toast.LENGTH_SHORT
            ).show()
        } else if (isSameGroupRegisteredAsFavorite) {
            Toast.makeText(
                myContext,
                myContext.getString(R.string.cannot_hide_by_same_group_registered_as_favorite),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            treasure.sendTDEventNew(
                238, "action", "物件非表示", "非表示", null, screenName, homeInfo!!.psid, homeInfo!!.groupID, ""
            )
            // 非表示リストに追加
            mainActivityViewModel.hideHome(
                HiddenHomeModel(
                    homeInfo!!.groupID,
                    homeInfo!!.psid,
                    ZonedDateTime.now()
                )
            )
            Toast.makeText(
                myContext,
                myContext.getString(R.string.this_home_is_hidden),
                Toast.LENGTH_SHORT
            ).show()
            // On phones the previous back-stack entry receives a marker in its savedStateHandle
            // before this page closes. When there is no previous entry, nothing is written.
            if (!isTablet && navController.previousBackStackEntry != null) {
                navController.previousBackStackEntry!!.savedStateHandle["previous_back_stack_entry"] =
                    "click_hide_button"
            }
            // Passing false skips both the WebView back step and the synthetic back key, so the
            // page closes directly after hiding.
            onBack(false)
        }
    }

    private fun clickRedisplayHome(screenName: String) {
        // treasureData(item)：再表示
        treasure.sendTDEventNew(
            239,
            "action",
            "物件非表示",
            "再表示",
            null,
            screenName,
            homeInfo!!.psid,
            homeInfo!!.groupID,
            "",
        )
        // Redisplay is keyed by group ID only; the hidden-list observer then flips the menu back
        // to the hide button.
        mainActivityViewModel.redisplayHiddenHome(homeInfo!!.groupID, false)

        Toast.makeText(
            myContext,
            myContext.getString(R.string.redisplay_hidden_home),
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun clickWebViewActions() {
        treasure.sendTDEventNew(
            124,
            "action",
            "共有",
            "共有アプリケーションを選択",
            null,
            "物件詳細画面_WebView",
            homeInfo!!.psid,
            null,
            null
        )
        // メニュー項目のViewを取得してポップアップを表示する
        val activity = activity as Activity?

        if (activity != null) {
            // Looks up the toolbar item's view so the popup can anchor to it. The !! requires that
            // item to be shown as an action view in the toolbar.
            val view = activity.findViewById<View>(R.id.menuItemWebViewActions)
            showPopup(view!!)
        }
    }

    /**
     * The count request goes out right away in both branches. handleFavoriteOperationResult
     * requests the count again once the add or remove succeeds, so the badge catches up.
     */
    private fun clickFavoriteWebView(isFavoriteAdded: Boolean) {
        if (!isFavoriteAdded) {
            addFavorite(homeInfo)
            requestFavoriteNum()
        } else {
            requestFavoriteNum()
            favoriteViewModel.removeFavorite(
                mainActivityViewModel.account.value,
                homeInfo!!
            )
        }
    }
    // #endregion

    // #region ヘルパメソッド

    /**
     * Webページで戻るときの処理
     * @param isBack [super.onKeyUp] へスーパー呼び出しするかのフラグ
     */
    private fun onBack(isBack: Boolean = false, isBackKeyPressed: Boolean = false) {
        // 「離脱確認」ダイアログの表示処理
        val isFirst = mWebView.url == mFirstUrl
        // With WebView history and a page other than the first URL, back only steps the WebView
        // back through a synthetic back key-up and returns. On the first URL it falls through to
        // leaving the screen.
        if (isBack && mWebView.canGoBack()) {
            if (!isFirst) {
                onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
                return
            }
        }
        // The dialog is shown only on an inquiry host, on the first URL, and before CV2 has been
        // tracked. It returns early, and the dialog's own buttons decide whether to leave.
        val showInquiry = (mWebView.url?.contains("inquiry.rent-app.example") == true ||
                mWebView.url?.contains("inquiry.dev.rent-app.example") == true)
        if (showInquiry && isFirst && !didCV2) {
            val dialog = InquiryBackCheckDialogFragment()
            dialog.show(childFragmentManager, TAG)
            treasure.sendTDEventNew(
                236,
                "screen",
                "離脱確認ダイアログ",
                "表示",
                if (isBackKeyPressed) "バックキー" else "矢印ボタン",
                "",
                homeInfo!!.psid,
                homeInfo!!.groupID,
                ""
            )
            return
        }

        // Tablets not hosted by HomeDetailFragment pop their parent fragment manager. Otherwise
        // the current destination is popped inclusively, and the fragment is removed as well while
        // still attached.
        if (isTablet && parentFragment !is HomeDetailFragment) {
            parentFragmentManager.popBackStack()
        } else {
            // 現在の画面をバックスタックから取り除く
            val currentFragment = this
            val navController = currentFragment.findNavController()
            val currentDestination = navController.currentDestination
            if (currentDestination != null) {
                navController.popBackStack(currentDestination.id, true)
                if (activity != null) {
                    parentFragmentManager.beginTransaction().remove(currentFragment).commit()
                }
            }
        }
        // バックキーイベントを送る
        if (isBack) {
            // The back key-up is sent again after leaving, but only when onBack was asked to act
            // as a back press.
            onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        }
    }

    /** 問い合わせページから離脱する際の確認ダイアログ */
    class InquiryBackCheckDialogFragment : DialogFragment() {
        /**
         * Must be shown through the detail fragment's childFragmentManager, as onBack does,
         * because parentFragment is cast to HomeDetailWebViewFragment. "Yes" repeats onBack's exit
         * path, logs the choice and sends the back key-up; "No" only logs and keeps the page.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val builder: AlertDialog.Builder =
                AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
            builder.setTitle(R.string.inquiry_back_check_dialog_title)
            builder.setMessage(R.string.inquiry_back_check_dialog_message)
            val fragment = parentFragment as HomeDetailWebViewFragment

            builder.setPositiveButton(
                R.string.inquiry_back_check_dialog_yes
            ) { dialog, id ->
                if (fragment.isTablet && fragment.parentFragment !is HomeDetailFragment) {
                    fragment.parentFragmentManager.popBackStack()
                } else {
                    val currentFragment = fragment
                    val navController = currentFragment.findNavController()
                    val currentDestination = navController.currentDestination
                    if (currentDestination != null) {
                        navController.popBackStack(currentDestination.id, true)
                        if (activity != null) {
                            fragment.parentFragmentManager.beginTransaction().remove(currentFragment)
                                .commit()
                        }
                    }
                }
                fragment.treasure.sendTDEventNew(
                    237,
                    "action",
                    "離脱確認ダイアログ",
                    "ダイアログ選択肢タップ",
                    "このページから移動",
                    "",
                    fragment.homeInfo!!.psid,
                    fragment.homeInfo!!.groupID,
                    ""
                )
                fragment.onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            }
            builder.setNegativeButton(
                R.string.inquiry_back_check_dialog_no
            ) { dialog, id ->
                fragment.treasure.sendTDEventNew(
                    237,
                    "action",
                    "離脱確認ダイアログ",
                    "ダイアログ選択肢タップ",
                    "このページのまま",
                    "",
                    fragment.homeInfo!!.psid,
                    fragment.homeInfo!!.groupID,
                    ""
                )
            }
            return builder.create()
        }
    }

    /**
     * ShareMenuボタンのPopup Menuを表示する
     */
    private fun showPopup(v: View) {
        // The popup reports clicks to onMenuItemClick on this fragment. The menu layout has no
        // share entry, leaving open-in-browser, stop and copy URL.
        val popup = PopupMenu(requireContext(), v)
        popup.setOnMenuItemClickListener(this)
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.activity_webviewbase_noshare, popup.menu)
        // Reflection reaches PopupMenu's private "mPopup" helper and calls setForceShowIcon(true),
        // because the public API in use here has no way to show icons in an overflow popup.
        try {
            for (field in popup.javaClass.declaredFields) {
                if ("mPopup" == field.name) {
                    field.isAccessible = true
                    val menuPopupHelper = field[popup]
                    val classPopupHelper =
                        Class.forName(menuPopupHelper.javaClass.name)
                    val setForceIcons = classPopupHelper.getMethod(
                        "setForceShowIcon",
                        Boolean::class.javaPrimitiveType
                    )
                    setForceIcons.invoke(menuPopupHelper, true)
                    break
                }
            }
        } catch (ex: IOException) {
            Timber.e(ex)
        }
        popup.show()
    }

    /**
     * Returns false for ids it does not know, so other listeners can handle them. The browser and
     * copy actions also send tracking events.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.menuItemOpenBrowserWebView -> {
                menuItemOpenBrowser_onMenuItemClick(menuItem)
                treasure.sendTDEventNew(
                    127,
                    "action",
                    "その他",
                    "ブラウザで開く",
                    null,
                    "物件詳細画面_ネイティブ",
                    homeInfo!!.psid,
                    null,
                    null
                )
            }
            R.id.menuItemStopWebView -> menuItemStop()
            R.id.menuItemCopyUrlWebView -> {
                treasure.sendTDEventNew(
                    128,
                    "action",
                    "その他",
                    "URLをコピー",
                    null,
                    "物件詳細画面_WebView",
                    homeInfo!!.psid,
                    null,
                    null
                )
                menuItemCopyUrl_onMenuItemClick(menuItem)
            }
            else -> return false
        }
        return true
    }

    /** テキストを共有アプリに渡して起動する */
    private fun startApplicationWithText(text: String) {
        MenuActionUtil.startApplicationWithText(myContext, text)
    }

    /**
     * On inquiry hosts, a javascript: URL defines two page globals holding the tracking UUID and
     * session ID. Locale.US keeps the formatting independent of the device locale.
     */
    override fun getUrlOnDetailPage(url: String) {
        // 分析サイトへ送信する変数を設定する
        if (url.contains("inquiry.rent-app.example") ||
            url.contains("inquiry.dev.rent-app.example")
        ) {
            val tdPageViewInjection = String.format(
                Locale.US,
                "javascript:var nifty_rent_android_app_id = '%s'; " +
                    "javascript:var nifty_app_session_id = '%s';",
                treasure.tdUUID,
                treasure.tdSessionID
            )
            mWebView.loadUrl(tdPageViewInjection)
        }
    }

    /**
     * psID actually holds the client ID, and the !! below requires one. Each finished load updates
     * showUrl, which the conversion observer and the yahoo callback read, and then checks for CV2
     * before logging the page transition.
     */
    override fun getUrlOnDetailPageFinished(url: String) {
        val psID = homeInfo!!.clientID
        // 直近に表示したURLを保持しておく
        showUrl = url
        isFirst++
        // CV2地点チェック
        trackCV2IfNeeded(url, psID!!)
        val screenMenu = if (isNative) "物件詳細画面_ネイティブ" else "物件詳細画面_WebView"
        treasure.sendTDEventNew(
            129, "action", "その他", "Web遷移", url, screenMenu, homeInfo!!.psid, null, null
        )
    }

    /**
     * Only for the "yahoof" client are request URLs checked for CV2 too, in addition to finished
     * pages.
     */
    override fun getRequestUrl(url: String) {
        super.getRequestUrl(url)
        if (homeInfo?.clientID == "yahoof") {
            val clientId = homeInfo!!.clientID
            trackCV2IfNeeded(url, clientId)
        }
    }

    /**
     * Three cases. A thank-you URL for "yahoof" injects a script that passes the page body to
     * yahoo(), so the decision waits for that callback. Any other client on a thank-you URL is
     * tracked at once. Anything else only logs. Note that CVCheckProvider always receives
     * homeInfo's client ID, not the parameter.
     */
    private fun trackCV2IfNeeded(url: String, clientID: String) {
        // CV2地点URL チェック THANKS
        val isTarget = CVCheckProvider.chekCVPoint(
            requireContext(), homeInfo!!.clientID, url
        )
        Timber.d("URL Thanksページチェック IP：$clientID")
        when {
            (isTarget && "yahoof" == clientID) -> {
                Timber.d("URL Thanksページチェック$clientID")
                if ("yahoof" == clientID) {
                    // yahooの場合はページ本文から判定する
                    mWebView.loadUrl("javascript:android.yahoo" +
                            "(document.body.innerHTML)")
                }
            }
            isTarget -> {
                doTracking(url)
                didCV2 = true
            }
            else -> {
                Timber.d("Thanksページマッチしませんでした")
            }
        }
    }

    /**
     * HomeGroupId.new can return null for an unusable group ID, and then no count request is made.
     */
    private fun requestFavoriteNum() {
        HomeGroupId.new(homeInfo!!.groupID)?.let {
            favoriteViewModel.updateTotalUsersRegisteringFavorite(it)
        }
    }

    private var frameFavoriteCountByUsers: FrameLayout? = null
    private var favoriteCountByUsers: TextView? = null

    /** お気に入り登録しているユーザー数根拠表示 */
    internal fun setFavoriteNumView(userCount: Int) {
        if (userCount > 0) {
            frameFavoriteCountByUsers?.visibility = View.VISIBLE
            if (userCount < 100) {
                favoriteCountByUsers?.text = myContext.getString(
                    R.string.title_home_detail_favorite,
                    userCount
                )
            } else {
                favoriteCountByUsers?.text = myContext.getString(
                    R.string.title_home_detail_favorite_99over
                )
            }
        } else {
            frameFavoriteCountByUsers?.visibility = View.GONE
        }
    }

    /**
     * 未トラッキングの場合にCV2計測を行う
     */
    private fun doTracking(url: String) {
        // didCV2 is set before anything else, so a second caller, such as the request and finished
        // callbacks both matching, only logs.
        val psID = homeInfo!!.clientID
        if (!didCV2) {
            Timber.d("未トラッキングならトラッキングする")
            didCV2 = true
            // ページのソースを取得する
            mWebView.loadUrl("javascript:android.viewSource(document.documentElement.outerHTML);")
            // Only non-native homes send their psid as a conversion home; the reply comes back
            // through conversionHomeListLiveData, which runs TrackingUtil.trackCV2 for each home.
            if (!homeInfo!!.isNative) {
                HomeId.newInstance(homeInfo!!.psid)?.let { homeId ->
                    webViewViewModel.onGetConversionHomeId(
                        ArrayList(listOf(homeId))
                    )
                }
            }
            // cv1EventValueDataが空の場合はクライアントIDを利用する
            val psid = treasure.cV1EventValueData
                .takeIf { !it.isNullOrEmpty() } ?: psID
            // The CV1 event value wins when it is non-empty, and otherwise the client ID is used.
            // The !! requires one of them.
            sendTdCv(psid!!)
            trackedURL.add(url)
            Timber.d("URL Thanksページマッチ IP：$psID")
            // Stores "ShowThanks" as true in the "cv" preferences; apply writes it asynchronously.
            val shared = requireContext().getSharedPreferences(
                "cv", Context.MODE_PRIVATE
            )
            val editor = shared.edit()
            editor.putBoolean("ShowThanks", true)
            editor.apply()
        } else {
            Timber.d("URL トラッキング済みのため、トラッキングを行いません")
        }
    }

    private fun sendTdCv(tdEventValueData: String) {
        // The first matching branch wins. For example, the "画像まとめ画面" menu label without the
        // gallery-top flag gives event 222 with the passed value. The image-viewer flag with any
        // other label gives 221 with the client ID plus the viewer label. A "tap_inquiry" CV label
        // gives 254 with client ID, underscore and screen name.
        val data = if (!fromGroupImageTopDirectly &&
            trackingInfo?.menuLabel == "画像まとめ画面"
        ) {
            Pair(222, tdEventValueData)
        } else if (!fromImageViewerDirectly &&
            trackingInfo?.menuLabel == "画像まとめ用画像ビューアー"
        ) {
            Pair(222, tdEventValueData)
        } else if (trackingInfo?.menuLabel == "不動産会社別画像まとめ画面") {
            Pair(222, tdEventValueData)
        } else if (fromImageViewerDirectly) {
            Pair(
                221,
                homeInfo!!.clientID + ",画像まとめ用画像ビューアー"
            )
        } else if (fromGroupImageTopDirectly) {
            Pair(
                221,
                homeInfo!!.clientID + ",画像まとめ画面トップ"
            )
        } else if (trackingInfo?.menuLabel == "子物件詳細画面") {
            Pair(191, tdEventValueData)
        } else if (trackingInfo?.cvLabel == "tap_inquiry") {
            Pair(
                254,
                homeInfo!!.clientID + "_"
                        + trackingInfo!!.screenName
            )
        } else if (isNative) {
            Pair(130, tdEventValueData)
        } else {
            Pair(130, tdEventValueData)
        }
        // The same event call carries the psid, the group ID and the smartphone URL, whichever
        // branch chose the ID and value.
        treasure.sendTDEventNew(
            data.first.toLong(),
            "action",
            "CV2",
            "問合せ完了",
            data.second,
            "WebView画面",
            homeInfo!!.psid,
            homeInfo!!.groupID,
            homeInfo!!.smartphoneURL,
        )
        // sendTDCV is also called, but only when HomeDetailInfo was passed in (the native
        // factory); a missing city ID becomes an empty string.
        homeDetailInfo?.let {
            treasure.sendTDCV("CV2", it, homeInfo?.cityID ?: "")
        }
    }

    /** お気に入り状態に合わせてメニューのアイコンを更新する */
    protected fun updateMenuFavoriteState(psid: String?) {
        // Ignores psids of other homes, so observers that fire for any favorite change cannot
        // repaint this star wrongly. Nothing happens before the menu exists.
        if (psid != null && psid == homeInfo!!.psid) {
            val isFavoriteAdded =
                mainActivityViewModel.isFavoriteHome(homeInfo!!.psid)
            if (menuItemStar != null) {
                menuItemStar!!.setIcon(
                    if (isFavoriteAdded) {
                        R.drawable.ic_baseline_toolbar_favorite_icon_filled
                    } else {
                        R.drawable.ic_baseline_toolbar_favorite_icon_border
                    }
                )
            }
        }
    }

    /** 何位にあるかの順位(actionに送るためintで) */
    private var position = 0
    /**
     * Stays false unless the arguments set "HomeDetailFragment.KEY_NATIVE". It changes menus,
     * screen names and CV0 tracking.
     */
    private var isNative = false

    /** 引数から順位・遷移元・起動種別を取得する */
    private fun putBundle() {
        // A missing position becomes RecyclerView.NO_POSITION, which doTrackingOnTransition reads
        // as "no rank to report".
        val bundle = arguments!!
        position = bundle.getInt("home_position", RecyclerView.NO_POSITION)
        className = bundle.getString("class_name")
        launchType = bundle.getString("KEY_APP_LAUNCH_TYPE", "") ?: ""

        // className has already been read above, so the early return for MainActivity hosts leaves
        // it set either way.
        if (activity is MainActivity) {
            return
        }
        className = bundle.getString("class_name")
    }

    /**
     * Written in onCreate and read by InquiryBackCheckDialogFragment, which is why it is internal.
     */
    internal var isTablet = false

    /**
     * onViewCreatedで登録したJavaScriptインターフェースから呼び出されるメソッド
     */
    @JavascriptInterface
    @Suppress("unused")
    fun yahoo(bodyStr: String) {
        // JavaScript-interface calls arrive off the UI thread, so doTracking is posted to the
        // WebView to run on the UI thread. A body containing the Japanese thank-you sentence
        // counts as the thanks page, and indexOf returns -1 when it does not.
        Timber.d("URL Thanksページチェック (yahooロジック)")
        val isContainString = bodyStr.indexOf(
            "お問い合わせいただきありがとうございました"
        )
        val isTarget = isContainString != -1
        Timber.d("Javascript実行 対象IP:yahoo コンバージョン対象ページ判定結果:$isTarget")
        if (isTarget) {
            mWebView.post { doTracking(showUrl) }
        } else {
            Timber.d("Thanksページマッチしませんでした")
        }
    }

    /**
     * Each psid that HomeId.newInstance rejects is dropped, and the rest go to the view model,
     * whose reply drives trackCV2.
     */
    override fun onGetConversionHomeId() {
        Timber.d("onGetConversionHomeId が呼ばれました")
        val conversionHomeIdList = inquiryPSIDs.mapNotNull { psid ->
            HomeId.newInstance(psid)
        }
        webViewViewModel.onGetConversionHomeId(conversionHomeIdList)
    }

    /**
     * The recommend page opens only while the current destination is homeDetailFragment. It is
     * added with the recommend tag and on the child back stack, so the back handlers can detect it
     * and popBackStack closes it. homeId!! requires an ID.
     */
    override fun onOpenHomeDetailNative(homeId: String?) {
        super.onOpenHomeDetailNative(homeId)

        // 物件詳細画面を表示している場合のみ、おすすめ物件画面を表示する
        val currentDest = findNavController().currentDestination
        if (currentDest != null) {
            if (currentDest.id == R.id.homeDetailFragment) {
                val tracking = HomeDetailTrackingInfo.createGatheredHomeImages()
                val fragment = HomeDetailNativeRecommendFragment.createInstance(
                    homeId!!, tracking, HomeDetailWebViewFragment::class.java.simpleName
                )
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.nav_slide_enter_anim,
                        R.anim.nav_slide_exit_anim,
                        R.anim.nav_slide_pop_enter_anim,
                        R.anim.nav_slide_pop_exit_anim
                    )
                    .add(R.id.recommend_native_container, fragment, HomeDetailNativeRecommendFragment.TAG)
                    .addToBackStack(null)
                    .commit()
            }
        }
    }

    // #endregion


    // #region お気に入り動作
    private fun addFavorite(homeInfo: HomeInfo?) {
        // A null homeInfo is ignored. The result comes back through handleFavoriteOperationResult,
        // which updates the star and the toast.
        homeInfo?.let { info ->
            favoriteViewModel.addFavorite(
                mainActivityViewModel.account.value, info
            )
        }
    }
    // #endregion

    // #region お気に入り注目設定
    private val favoriteAttentionNotificationSettingBalloon: Balloon by lazy {
        // The tablet layout is checked first. A phone exactly 720 pixels wide gets its own
        // placement, and every other phone uses the default toolbar position. Being lazy, the
        // balloon is built once and reused across calls.
        val baloonWidth =
            if (isTablet) {
                FavoriteAttentionNotificationSettingBalloonPosition.WebViewToolbarFavoriteButtonTablet
            } else if (resources.displayMetrics.widthPixels == 720) {
                FavoriteAttentionNotificationSettingBalloonPosition.WebViewToolbarFavoriteButtonWidthPx720
            } else {
                FavoriteAttentionNotificationSettingBalloonPosition.WebViewToolbarFavoriteButton
            }
        return@lazy FavoriteAttentionNotificationSettingBalloon(
            baloonWidth
        ).create(requireContext(), this@HomeDetailWebViewFragment)
    }

    private var favoriteAttentionNotificationSettingDialogCompose: ComposeView? = null
    private var favoriteAttentionNotificationFinishDialogCompose: ComposeView? = null
    /**
     * Requires the activity toolbar to exist (toolbar!!). The elapsed-time text is computed
     * against the current time, and the close and setting listeners are set again on each call,
     * which replaces the earlier ones.
     */
    internal fun setUpFavoriteAttentionNotificationBalloon(
        attentionHomeInfo: AttentionHomeInfo
    ) {
        val toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar)
        favoriteAttentionNotificationSettingBalloon.showAlignBottom(toolbar!!, 2000)
        // バルーン内の表示値
        val dateAgo = favoriteAttentionNotificationSettingBalloon.getContentView()
            .findViewById<AppCompatTextView>(R.id.dateAgo)
        dateAgo?.text =
            attentionHomeInfo.getStringOfPassedTimeSinceBookmarked(
                ZonedDateTime.now()
            )
        // ballon closing button
        favoriteAttentionNotificationSettingBalloon.getContentView()
            .findViewById<RelativeLayout>(R.id.closeButton)
            ?.setOnClickListener {
                favoriteAttentionNotificationSettingBalloon.dismiss()
                treasure.sendTDEventNew(
                    245,
                    "action",
                    "プッシュ通知",
                    "吹き出しを閉じる",
                    "",
                    "お気に入り物件詳細",
                    homeInfo?.psid ?: "",
                    homeInfo?.groupID ?: "",
                    ""
                )
            }
        // ballon setting button
        favoriteAttentionNotificationSettingBalloon.getContentView()
            .findViewById<RelativeLayout>(R.id.settingButton)
            ?.setOnClickListener {
                // The setting button does not open the dialog itself; it sends a UI event that
                // collectUiEvents handles.
                favoriteAttentionNotificationSettingBalloon.dismiss()
                webViewViewModel.sendUiEvent(
                    HomeDetailWebViewUiEvent.ShowFavoriteAttentionNotificationSettingDialog
                )
                treasure.sendTDEventNew(
                    246,
                    "action",
                    "プッシュ通知",
                    "通知設定ボタンタップ",
                    "",
                    "お気に入り物件詳細",
                    homeInfo?.psid ?: "",
                    homeInfo?.groupID ?: "",
                    ""
                )
            }
    }

    /**
     * Does nothing before onViewCreated has found the ComposeView. The composition is disposed
     * with the view tree's lifecycle, so it does not outlive the fragment view.
     */
    internal fun setUpFavoriteAttentionNotificationSettingDialog(isShown: Boolean) {
        favoriteAttentionNotificationSettingDialogCompose?.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                FavoriteNotificationSettingDialogContent(
                    isShown = isShown,
                    fragment = this@HomeDetailWebViewFragment
                )()
            }
        }
    }

    /**
     * Handled like the setting dialog; isShown is passed as value and controls whether the finish
     * dialog shows.
     */
    internal fun setUpFavoriteAttentionNotificationFinishDialog(isShown: Boolean) {
        favoriteAttentionNotificationFinishDialogCompose?.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                FavoriteAttentionFinishDialogContent(
                    fragment = this@HomeDetailWebViewFragment,
                    value = isShown
                )
            }
        }
    }

    /**
     * An empty message means no toast. Failures show a dialog instead, and a connection error gets
     * its own network dialog. Add sets the filled star directly, while remove recomputes the star
     * through updateMenuFavoriteState.
     */
    internal fun handleFavoriteOperationResult(result: FavoriteOperationResultEvent) {
        val message = when (result) {
            is FavoriteOperationResultEvent.SucceededOfAdd -> {
                mainActivityViewModel.setAccount(result.account)
                val favoriteModel = result.favorite
                requestFavoriteNum()
                menuItemStar?.setIcon(R.drawable.ic_baseline_toolbar_favorite_icon_filled)

                val screenMenu =
                    if (isNative) "物件詳細画面_ネイティブ" else "物件詳細画面_WebView"
                treasure.sendTDEventNew(
                    100,
                    "action",
                    "お気に入り",
                    "追加",
                    favoriteModel.clientId,
                    screenMenu,
                    favoriteModel.psid,
                    favoriteModel.groupId,
                    null
                )
                // Each successful add also sends an event through TrackingUtil.sendAdjustEvent.
                TrackingUtil.sendAdjustEvent("YOUR_ADJUST_EVENT_TOKEN")
                requireContext().resources.getString(R.string.toast_favorite_save)
            }
            is FavoriteOperationResultEvent.SucceededOfRemove -> {
                mainActivityViewModel.setAccount(result.account)
                val favoriteModel = result.favorite
                updateMenuFavoriteState(favoriteModel.psid)
                requestFavoriteNum()

                val screenMenu =
                    if (isNative) {
                        "物件詳細画面_ネイティブ"
                    } else {
                        "物件詳細画面_WebView"
                    }
                treasure.sendTDEventNew(
                    102,
                    "action",
                    "お気に入り",
                    "削除",
                    favoriteModel.clientId,
                    screenMenu,
                    favoriteModel.psid,
                    favoriteModel.groupId,
                    null
                )
                myContext.getString(R.string.toast_favorite_remove)
            }
            is FavoriteOperationResultEvent.Failed -> {
                when (result.error) {
                    CloudFavoriteError.ConnectionError ->
                        AlertMessageDialogFragment.showNetWorkFailedDialog(childFragmentManager)
                    is CloudFavoriteError.LogicError ->
                        AlertMessageDialogFragment.showFavoriteOperationUnexpectedError(childFragmentManager, result.isAdd)
                    is CloudFavoriteError.UnexpectedResponseError ->
                        AlertMessageDialogFragment.showFavoriteOperationServerError(childFragmentManager, result.isAdd)
                    else -> {}
                }
                ""
            }
            is FavoriteOperationResultEvent.FailedByMaxSize -> {
                //お気に入りの最大登録件数を超えた場合
                AlertMessageDialogFragment.showFavoriteRegistError(childFragmentManager)
                ""
            }
        }
        // Only the add and remove results produce text, so only they show a toast.
        if (message.isNotEmpty()) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    // #endregion

}
