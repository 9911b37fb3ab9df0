/*
 * Fills a rental home's native detail screen from two inputs that arrive separately, the detail
 * and the control JSON, and moves to other screens when the expired judgement calls for it.
 * Argument bundles built by the companion are read once in onCreate. The judgement is requested
 * through an activity-scoped view model, and its results, UI events, favorite results and counts
 * are collected in the view's lifecycle scope while STARTED. Communication results come back
 * through EventHolder.OBSERVER, which this fragment joins in onCreate or onStart, leaves in
 * onStop, and marks ready only while a view exists. onReadyView fills the views once per view
 * hierarchy under mIsStarted; the countdown timer is rebuilt in onResume and cancelled in onPause.
 */
package com.calralix.myhome.rent.scenes.home_detail

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.calralix.myhome.rent.MainActivity
import com.calralix.myhome.rent.MainActivitySharedViewModel
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.callback.MYHCommunicationResponseListener
import com.calralix.myhome.rent.callback.OnClickMapListener
import com.calralix.myhome.rent.callback.ShowInquiryListener
import com.calralix.myhome.rent.constant.ProviderEnum
import com.calralix.myhome.rent.domain.models.home_detail.HomeDetailInfoExpiredJudgedResult
import com.calralix.myhome.rent.domain.models.home_detail.StableImageDataModel
import com.calralix.myhome.rent.domain.models.push.AttentionHomeInfo
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteError
import com.calralix.myhome.rent.domain.usecases.models.HomeGroupId
import com.calralix.myhome.rent.domain.usecases.models.inquery_url_make.InquiryModel
import com.calralix.myhome.rent.event.EventHolder
import com.calralix.myhome.rent.model.CommunicationResponseModel
import com.calralix.myhome.rent.model.ControlJsonInfo
import com.calralix.myhome.rent.model.HomeDetailTrackingInfo
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.model.home_detail_info.HomeDetailInfo
import com.calralix.myhome.rent.scenes.BaseFragment
import com.calralix.myhome.rent.scenes.MasterDetailFragment
import com.calralix.myhome.rent.scenes.dialog.AlertMessageDialogFragment
import com.calralix.myhome.rent.scenes.dialog.NetworkAlertMessageDialogFragment
import com.calralix.myhome.rent.scenes.group_images.GatheredHomeImagesSharedViewModel
import com.calralix.myhome.rent.scenes.main.FavoriteOperationResultEvent
import com.calralix.myhome.rent.scenes.main.FavoriteViewModel
import com.calralix.myhome.rent.scenes.main.favorite_attention.FavoriteAttentionNotificationSettingBalloon
import com.calralix.myhome.rent.scenes.main.favorite_attention.FavoriteAttentionNotificationSettingBalloonPosition
import com.calralix.myhome.rent.scenes.search_result.HomeInquiryViewModel
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import com.calralix.myhome.rent.task.ControlJsonCommunicationTask
import com.calralix.myhome.rent.util.CMSDateUtil
import com.calralix.myhome.rent.util.MenuActionUtil
import com.calralix.myhome.rent.util.TreasureDataUtil
import com.calralix.myhome.rent.view.ControlButtonView
import com.calralix.myhome.rent.view.HomeDetailCompanyView
import com.calralix.myhome.rent.view.HomeDetailCountDownTimer
import com.calralix.myhome.rent.view.HomeDetailInfoView
import com.calralix.myhome.rent.view.HomeDetailLocationView
import com.google.android.gms.maps.model.LatLng
import com.skydoves.balloon.Balloon
import dagger.hilt.android.AndroidEntryPoint
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Native property detail screen. The home comes from the expired judgement of the candidates set
 * in HomeDetailExpiredJudgeViewModel (or from the arguments); its detail comes with the judgement
 * or through EventHolder.OBSERVER, the control JSON through EventHolder.OBSERVER. Content appears
 * once both are ready; an expired home moves to the expired screen, a home without native detail
 * to the web detail. The screen also shows the favorite count and a countdown before the term of
 * validity ends.
 */
@AndroidEntryPoint(BaseFragment::class)
class HomeDetailNativeFragment : Hilt_HomeDetailNativeFragment(),
    OnClickMapListener, ShowInquiryListener, MYHCommunicationResponseListener {

    companion object {
        /**
         * Passed as the caller name to the inquiry view model and to the expired screen's
         * arguments.
         */
        private val TAG = HomeDetailNativeFragment::class.java.simpleName

        // 処理中ダイアログ表示用
        const val PROGRESS_DIALOG_TAG = "PROGRESS_DIALOG_TAG"

        /**
         * Read from the arguments in getBundle and written to the saved state on tablets; none of
         * the builders below put it.
         */
        private const val KEY_HOME_DETAIL_INFO = "key_home_detail_info"
        const val KEY_HOME_INFO = "key_home_info"
        private const val KEY_HOME_DETAIL_TRACKING_INFO = "key_home_detail_tracking_info"
        private const val KEY_CLASS_NAME = "key_class_name"
        private const val KEY_HOME_INFO_PARENT = "key_home_info_parent"
        private const val KEY_IS_ORGANIZED = "key_is_organized"
        /**
         * The rank read into mPosition; when it differs from DEFAULT_VALUE, onReadyView sends it
         * to tracking.
         */
        const val KEY_HOME_INFO_POSITION = "key_home_info_position"
        const val KEY_HOME_INFO_COUNT = "key_home_info_count"
        /**
         * Read into launchType and forwarded to the web detail bundle when the judged home has no
         * native detail.
         */
        private const val KEY_APP_LAUNCH_TYPE = "key_app_launch_type"

        /**
         * A position equal to this value means none was passed, and ranked tracking is skipped.
         */
        private const val DEFAULT_VALUE = -1

        /**
         * Stores the same three values as createArguments, plus the launch type; the default empty
         * launchType is stored as is and read back unchanged by getBundle.
         */
        fun createFragmentBundle(
            info: HomeInfo?,
            screenName: String?,
            trackingInfo: HomeDetailTrackingInfo?,
            launchType: String = "",
        ): Bundle = createArguments(info, trackingInfo, screenName).apply {
            putString(KEY_APP_LAUNCH_TYPE, launchType)
        }

        /**
         * Same as the four-argument createArguments; leaving position at DEFAULT_VALUE turns rank
         * tracking off.
         */
        fun createFragmentBundle(
            homeInfo: HomeInfo,
            previousBackStackEntry: String?,
            trackInfo: HomeDetailTrackingInfo?,
            position: Int = DEFAULT_VALUE,
        ): Bundle = createArguments(homeInfo, trackInfo, previousBackStackEntry, position)

        /**
         * No home is stored under KEY_HOME_INFO here; getBundle sees KEY_IS_ORGANIZED as true and
         * takes the home from the parent instead.
         */
        fun createFragmentBundleOfOrganized(
            parent: HomeInfoParent?,
            screenName: String?,
            trackingInfo: HomeDetailTrackingInfo?,
            position: Int = DEFAULT_VALUE,
        ): Bundle = Bundle().apply {
            putParcelable(KEY_HOME_INFO_PARENT, parent)
            putParcelable(KEY_HOME_DETAIL_TRACKING_INFO, trackingInfo)
            putString(KEY_CLASS_NAME, screenName)
            putBoolean(KEY_IS_ORGANIZED, true)
            putInt(KEY_HOME_INFO_POSITION, position)
        }

        /**
         * 画面遷移引数作成
         */
        fun createArguments(
            homeInfo: HomeInfo?,
            trackingInfo: HomeDetailTrackingInfo?,
            screenName: String?,
        ): Bundle = Bundle().apply {
            putParcelable(KEY_HOME_DETAIL_TRACKING_INFO, trackingInfo)
            putParcelable(KEY_HOME_INFO, homeInfo)
            putString(KEY_CLASS_NAME, screenName)
        }

        /**
         * The named argument screenName exists only on the three-parameter overload, so the
         * delegation resolves there rather than back to this overload.
         */
        fun createArguments(
            homeInfo: HomeInfo,
            trackInfo: HomeDetailTrackingInfo?,
            previousBackStackEntry: String?,
            position: Int = DEFAULT_VALUE,
        ): Bundle = createArguments(homeInfo, trackInfo, screenName = previousBackStackEntry).apply {
            putInt(KEY_HOME_INFO_POSITION, position)
        }

        /**
         * Builds the organized bundle and adds the count string under KEY_HOME_INFO_COUNT.
         */
        fun createArguments(
            parent: HomeInfoParent?,
            trackingInfo: HomeDetailTrackingInfo?,
            homeInfoCount: String?,
            className: String?,
            position: Int = DEFAULT_VALUE,
        ): Bundle = createFragmentBundleOfOrganized(parent, className, trackingInfo, position).apply {
            putString(KEY_HOME_INFO_COUNT, homeInfoCount)
        }

        /**
         * Any dialog already under the tag is dismissed first, so at most one progress dialog
         * exists.
         */
        fun showProgressDialog(act: FragmentActivity?) {
            // Without an activity nothing is shown and nothing is dismissed.
            val fm = act?.supportFragmentManager ?: return
            (fm.findFragmentByTag(PROGRESS_DIALOG_TAG) as? DialogFragment)?.dismissAllowingStateLoss()
            Timber.d("ProgressDialog を表示します")
            NetworkAlertMessageDialogFragment
                .createInstance(R.string.dialog_progress_message)
                .show(fm, PROGRESS_DIALOG_TAG)
        }
    }

    /**
     * Fragment-scoped view models live and die with this screen, while the three activity-scoped
     * ones below are shared with other screens of the same activity.
     */
    internal val viewModel: HomeDetailNativeViewModel by viewModels()
    internal val favoriteViewModel: FavoriteViewModel by viewModels()
    internal val homeInquiryViewModel: HomeInquiryViewModel by viewModels()
    /**
     * Activity scope lets this fragment read candidate homes set before it was created and hand
     * navigation bundles back on tablets.
     */
    internal val homeDetailExpiredJudgeViewModel: HomeDetailExpiredJudgeViewModel by activityViewModels()
    internal val mainActivityViewModel: MainActivitySharedViewModel by activityViewModels()
    internal val gatheredHomeImagesSharedViewModel: GatheredHomeImagesSharedViewModel by activityViewModels()

    /**
     * Read from a boolean resource in onCreate; it picks the layout, whether detail is saved and
     * restored, whether titles are set, and how navigation is done.
     */
    private var mIsTablet = false
    private var timer: HomeDetailCountDownTimer? = null
    /**
     * Blocks a second timer while one runs; onPause clears it so onResume can start a fresh
     * countdown from the current time.
     */
    private var mIsStartedTimer = false
    /**
     * Comes from the arguments, the tablet saved state, the judgement, or the observer; the
     * observer's detail is accepted only while this is still null.
     */
    internal var detail: HomeDetailInfo? = null
    /**
     * Set only by onReceiveResponse; while it is null, onReadyView does nothing, and a response
     * without a usable value shows the error view.
     */
    private var mControl: ControlJsonInfo? = null
    internal var homeInfo: HomeInfo? = null
    private var mParent: HomeInfoParent? = null
    internal var trackingInfo: HomeDetailTrackingInfo? = null
    internal var launchType = ""

    /**
     * True once onReadyView has filled the current view; it gates the timer, the favorite count
     * title and progress dialog dismissal.
     */
    private var mIsStarted = false
    /**
     * Lives on the fragment rather than the view, so a recreated view resubscribes to the
     * judgement without asking for it again.
     */
    private var mIsJudgeRequested = false
    private var mClassName: String? = null
    /**
     * Set by showErrorView; from then on onReceiveResponse returns at once and dismissDialog may
     * close the progress dialog.
     */
    private var mIsError = false
    private var mIsOrganized = false
    /**
     * DEFAULT_VALUE unless the arguments carried a rank.
     */
    private var mPosition = DEFAULT_VALUE

    private var mErrorView: RelativeLayout? = null
    private var mHomeDetailInfo: HomeDetailInfoView? = null
    private var mHomeDetailCompanyView: HomeDetailCompanyView? = null
    private var mLocationView: HomeDetailLocationView? = null
    private var mUpView: ControlButtonView? = null
    private var mDownView: ControlButtonView? = null
    internal var floating: ControlButtonView? = null
    private var mScrollView: ScrollView? = null
    private var mTimerView: TextView? = null

    /**
     * Built lazily from the context at the time of first use; every caller goes through ?., so a
     * null result just skips the event.
     */
    internal val treasure: TreasureDataUtil? by lazy { TreasureDataUtil.getTreasureData(context) }

    /** The parent's PSID and group of an organized (grouped) home, used by the gathered images. */
    internal val parentPsid: String? get() = mParent?.psid
    /**
     * Both read through mParent, so they are null when the screen was not opened in organized
     * mode.
     */
    internal val groupId: String? get() = mParent?.groupId

    /** True in a tablet's detail pane, where the dialog closes instead of going back. */
    internal val isPrimaryDetailScreen: Boolean get() = parentFragment is MasterDetailFragment

    /**
     * Exposes the resource-derived flag to helpers outside this class.
     */
    fun isTablet(): Boolean = mIsTablet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate が呼ばれました")
        mIsTablet = resources.getBoolean(R.bool.is_tablet)
        // Must run before the judgement is requested, because it may seed homeInfo with the first
        // candidate home.
        getBundle()
        // The listener is registered here and again in onStart if none is held, because onStop
        // removes it.
        EventHolder.OBSERVER.addListener(this)

        // The control JSON is fetched here; its result returns through onReceiveResponse.
        if (mControl == null) {
            startControlJson()
        }
        viewModel.onNeedAppConfiguration()

        // タブレットかつ onSaveInstanceState() から復活する場合
        // 保存した物件詳細情報を復元する
        if (mIsTablet && savedInstanceState != null) {
            // Only tablets save the detail in onSaveInstanceState, so only they restore it; on
            // phones detail comes from the arguments again.
            detail = savedInstanceState.parcelable(KEY_HOME_DETAIL_INFO)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        Timber.d("onCreateView が呼ばれました")
        // Each new view hierarchy must be filled again, so the started flag is reset here.
        mIsStarted = false
        // The tablet layout is used when the resource flag is set; both layouts are expected to
        // hold the ids looked up in onViewCreated.
        return inflater.inflate(
            if (mIsTablet) R.layout.fragment_home_detail_native_tablet else R.layout.fragment_home_detail_native,
            container,
            false,
        )
    }

    override fun onViewCreated(content: View, savedInstanceState: Bundle?) {
        super.onViewCreated(content, savedInstanceState)
        Timber.d("onViewCreated が呼ばれました")

        mScrollView = content.findViewById(R.id.scroll_view)
        mErrorView = content.findViewById(R.id.error_native)
        mHomeDetailInfo = content.findViewById(R.id.detail_info)
        mHomeDetailCompanyView = content.findViewById(R.id.company)
        // The company view and the location view share onClickMap, so both open the same map
        // action.
        mHomeDetailCompanyView?.setOnClickMapListener(this)
        mUpView = content.findViewById(R.id.control_button_view_up)
        mDownView = content.findViewById(R.id.control_button_view_down)
        floating = content.findViewById(R.id.control_button_floating)

        // 告知ボタンの問い合わせリスナーセット
        mUpView?.setShowInquiryListener(this)
        mDownView?.setShowInquiryListener(this)
        floating?.setShowInquiryListener(this)

        mTimerView = content.findViewById(R.id.timer)
        mLocationView = content.findViewById(R.id.location)
        mLocationView?.setOnClickMapListener(this)

        // Composes the judgement error dialog hidden at first; later calls with isShown true
        // replace the content to show it.
        setUpJudgeExpiredHomeDetailErrorDialog(isShown = false)

        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.home_detail_native, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                onOptionsMenuItemSelected(menuItem)
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Flows are hooked up before the observer is marked ready, so responses arriving right
        // after can already update the views.
        consumeUi()

        // This marks the observer ready only after the views exist, since onReceiveResponse writes
        // into them. onStop clears the mark.
        EventHolder.OBSERVER.setReady(true)
    }

    /**
     * Starts every collector for the current view; it runs once per onViewCreated, so a recreated
     * view gets fresh collectors.
     */
    private fun consumeUi() {
        // collect suspends until its flow completes, so each one gets its own coroutine.
        val collectors: List<suspend () -> Unit> = listOf(
            { consumeUiEvents() },
            { consumeFavoriteOperationResults() },
            { consumeOnReadyView() },
            { ConsumeInquiryUrl(this).collectInquiryUrl() },
            { ConsumeShouldDisplayMailIcon(this).collectShouldDisplayMailIcon() },
            { ConsumeSharedAttentionHomeInfo(this).collectAttentionHomeInfo() },
            { favoriteViewModel.totalUsersRegisteringFavorite.collect { setFavoriteNumView(it) } },
        )
        // repeatOnLifecycle cancels each collector on stop and relaunches it on start, so nothing
        // is collected while the screen is hidden.
        collectors.forEach { collector ->
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { collector() }
            }
        }
        // The judgement's results are not replayed, so they are subscribed to before it is asked
        // for, once per fragment.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // UNDISPATCHED runs both collectors up to their first suspension right away, so
                // they are subscribed before judgeExpiredHomeDetail is called a few lines below.
                launch(start = CoroutineStart.UNDISPATCHED) { consumeExpiredJudgeResult() }
                launch(start = CoroutineStart.UNDISPATCHED) { consumeExpiredJudgeError() }
                // After the first STARTED pass, later passes only resubscribe; the judgement
                // itself is not asked for again.
                if (!mIsJudgeRequested) {
                    mIsJudgeRequested = true
                    homeDetailExpiredJudgeViewModel.judgeExpiredHomeDetail(mIsTablet)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        Timber.d("onStart が呼ばれました")
        // onStop removed the listener, so it is re-added here when returning; the null check
        // avoids adding it twice after onCreate.
        if (EventHolder.OBSERVER.listener == null) {
            EventHolder.OBSERVER.addListener(this)
        }
        // Ready is set only when a view exists, because onReceiveResponse writes into views.
        if (view != null) {
            EventHolder.OBSERVER.setReady(true)
        }
        // When the detail was restored and the control is in, the content is shown at once.
        if (detail != null && mControl != null && homeInfo != null && !mIsStarted) {
            // When detail was restored and the control JSON came in while stopped, the views are
            // filled here without waiting for the readiness flows.
            onReadyView()
        }
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResumeが呼ばれました")
        // The map view receives the fragment's resume, pause and destroy calls in order.
        mLocationView?.resume()
        (activity as? MainActivity)?.let { mainActivity ->
            if (!mIsTablet) {
                mainActivity.toggleVisibleBottomNavigation(false)
                mainActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
        // The count is asked for again on every resume; requestFavoriteNum does nothing without a
        // group id.
        requestFavoriteNum()
        // Restarts the countdown that onPause cancelled; setTimer does nothing before the first
        // fill.
        setTimer()
        // ダイアログ
        dismissDialog()
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause が呼ばれました")
        mLocationView?.pause()
        // The timer is dropped and its flag cleared, so the next onResume builds a new one from
        // the current time instead of the stale one.
        timer?.cancel()
        timer = null
        mIsStartedTimer = false
    }

    override fun onStop() {
        super.onStop()
        Timber.d("onStop が呼ばれました")
        // While stopped, this fragment receives no responses; onStart re-registers it and marks it
        // ready again.
        EventHolder.OBSERVER.removeListener(this)
        EventHolder.OBSERVER.setReady(false)
    }

    override fun onDestroyView() {
        // The map view is destroyed before super, while its hierarchy still exists.
        mLocationView?.destroy()
        super.onDestroyView()
    }

    override fun getTitle(context: Context?): CharSequence = resources.getString(R.string.title_home_detail)

    /**
     * Gives the URL used for sharing, browsers and copying; for example a URL ending in
     * ?id=1&format=json comes back ending in ?id=1, the preceding & or ? dropped as well.
     */
    private fun getHomeDetailUrlForBrowser(): String? {
        // Tablets use the tablet URL and phones the smartphone URL; a missing one returns null,
        // which makes every menu item unhandled.
        var url = (if (mIsTablet) homeInfo?.tabletURL else homeInfo?.smartphoneURL) ?: return null

        // athomeの場合は pcurl パラメータのURLをブラウザ表示用にする
        if (ProviderEnum.ATHOME.checkedName == homeInfo?.clientID) {
            // Uri.getQueryParameter throws for non-hierarchical URIs; the catch turns that into
            // null, and the general URL tidy-up below is used instead.
            val pcurl = try {
                android.net.Uri.parse(url).getQueryParameter("pcurl")
            } catch (e: Exception) {
                Timber.e("athome 物件詳細URLからブラウザ表示URLパラメータ取得に失敗しました")
                null
            }
            if (pcurl != null) return pcurl
        }

        // 末尾に format=json がついている場合は除去
        if (url.contains("format=json")) {
            // format=json 直前の & 記号位置
            url = url.substring(0, url.lastIndexOf("format=json") - 1)
        }
        return url
    }

    private fun onOptionsMenuItemSelected(item: MenuItem): Boolean {
        // Each of the three items needs the URL, so without one nothing is handled and false is
        // returned.
        val url = getHomeDetailUrlForBrowser() ?: return false
        // The child-detail label picks the child screen name for tracking; any other label uses
        // the general one.
        val screenName = if (trackingInfo?.menuLabel == "子物件詳細画面") "子物件詳細画面_ネイティブ" else "物件詳細画面_ネイティブ"
        when (item.itemId) {
            R.id.menuItemShareWebView -> {
                // URLを共有
                MenuActionUtil.startApplicationWithText(requireActivity(), url)
                treasure?.sendTDEventNew(124L, "action", "共有", "共有アプリケーションを選択", null, screenName, homeInfo?.psid, null, null)
            }
            R.id.open_browser -> {
                MenuActionUtil.startBrowserApplication(requireActivity(), url)
                treasure?.sendTDEventNew(127L, "action", "その他", "ブラウザで開く", null, screenName, homeInfo?.psid, null, null)
            }
            R.id.copy_url -> {
                MenuActionUtil.copyTextToClipboard(requireActivity(), url)
                treasure?.sendTDEventNew(128L, "action", "共有", "URLをコピー", null, screenName, homeInfo?.psid, null, null)
            }
            else -> return false
        }
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Phones restore detail from the arguments, so only tablets store it.
        if (mIsTablet) {
            outState.putParcelable(KEY_HOME_DETAIL_INFO, detail)
        }
    }

    override fun onClickMap(title: String?, latitude: String?, longitude: String?) {
        // Each coordinate must parse as a double; if either is missing or malformed, the click is
        // ignored.
        val latLng = LatLng(latitude?.toDoubleOrNull() ?: return, longitude?.toDoubleOrNull() ?: return)
        // Also needs detail; before it arrives, the map click does nothing.
        HomeDetailNativeFragmentPropertyMapAction(this, detail ?: return)(latLng)
    }

    /**
     * 問い合わせボタンから問い合わせURLを作る。URLは homeInquiryViewModel.inquiryUrl に届き、
     * navigateInquiry で開く。
     */
    override fun showInquiry(single: InquiryModel.Single) {
        // Without a home no inquiry is made; the resulting URL later reaches navigateInquiry
        // through the inquiry URL collector.
        val info = homeInfo ?: return
        homeInquiryViewModel.onShowInquiry(single, info, TAG)
    }

    /** 問い合わせフォームを物件詳細(WebView)で開く */
    internal fun navigateInquiry(url: String) {
        // The phone bundle carries the inquiry URL and detail; the tablet branch builds its own
        // arguments, which also carry mPosition.
        val args = HomeDetailFragment.createFragmentBundleOfNative(homeInfo, mClassName, trackingInfo, url, detail)
        val parent = parentFragment
        // In the tablet's detail pane the web view is pushed onto the pane's stack; otherwise the
        // navigation graph for the web detail is used.
        if (parent is MasterDetailFragment) {
            parent.setDetailPaneWithStack(
                "SearchDetailFragment",
                HomeDetailWebViewFragment::class.java,
                HomeDetailWebViewFragment.createArguments(url, null, homeInfo, mClassName, trackingInfo, detail, mPosition),
            )
        } else {
            findNavController().navigate(R.id.navigation_home_detail_graph, args)
        }
    }

    /**
     * 「通信が終わったら実行」というメッセージを受け取る。
     */
    override fun onReceiveResponse(model: CommunicationResponseModel<*>?) {
        // Once an error has been shown, every later response is ignored for the life of this
        // instance. A String payload always means an error code.
        if (mIsError) return
        val value = model?.get()
        // Example cases: a ControlJsonInfo is stored and flagged; a HomeDetailInfo is taken only
        // while detail is null; other non-String values are dropped; a null value once the control
        // is in does nothing.
        if (value != null && value !is String) {
            if (value is ControlJsonInfo) {
                mControl = value
                viewModel.setReadyControllJson(true)
            } else if (value is HomeDetailInfo && detail == null) {
                detail = value
                viewModel.setReadyHomeDetail(true)
            }
        } else if (value is String || mControl == null) {
            // In this branch a non-null model always holds a String. Codes other than
            // NotFoundError and SystemError leave the message empty but still switch to the error
            // view.
            val errorMessage = value as? String ?: "model is empty"
            // For example, "NotFoundError" shows the terms error text, a null model before the
            // control arrives shows the system error, and any other code shows an empty message.
            val showMessage = when (errorMessage) {
                "NotFoundError" -> getString(R.string.terms_error)
                "SystemError", "model is empty" -> getString(R.string.system_error)
                else -> ""
            }
            Timber.i(errorMessage)
            showErrorView(showMessage)
            // The event label joins the client id and the error code with an underscore.
            treasure?.sendTDEventNew(
                119L, "screen", "スクリーン", "エラー画面", "${homeInfo?.clientID}_$errorMessage",
                "物件詳細画面_ネイティブ", homeInfo?.psid, null, homeInfo?.smartphoneURL,
            )
        }
    }

    private fun showErrorView(message: String) {
        // Without a view, the method returns before mIsError is set, so later responses are still
        // processed.
        if (view == null) return
        mErrorView?.findViewById<AppCompatTextView>(R.id.error_message)?.text = message
        mScrollView?.visibility = View.GONE
        floating?.visibility = View.GONE
        mErrorView?.visibility = View.VISIBLE
        // Set before dismissDialog, which needs mIsError to close the progress dialog.
        mIsError = true
        dismissDialog()
    }

    /** Both the detail and the control JSON are in: the content is shown. */
    internal fun onReadyView() {
        // Returns quietly while any input is missing; the readiness flows and onStart call it
        // again once the last piece arrives.
        val info = homeInfo ?: return
        val homeDetailInfo = detail ?: return
        if (mControl == null || view == null) return
        // Views are filled once per view hierarchy; later calls only refresh the timer, favorite
        // count, tracking and dialog.
        if (!mIsStarted) {
            mIsStarted = true
            // An expired home gets the error view without setting any message text, and the
            // content is still set up behind it.
            if (!isExpired(homeDetailInfo)) {
                mScrollView?.visibility = View.VISIBLE
                floating?.visibility = View.VISIBLE
                mErrorView?.visibility = View.GONE
            } else {
                mScrollView?.visibility = View.GONE
                floating?.visibility = View.GONE
                mErrorView?.visibility = View.VISIBLE
            }
            // Detail is filled before the buttons; both use the same home and detail captured
            // above.
            setupHomeDetail(info, homeDetailInfo)
            setupControlButton(info, homeDetailInfo)
        }
        // Both run after mIsStarted is true, since each of them waits for the fill.
        setTimer()
        requestFavoriteNum()

        // Organized homes report the parent's PSID, falling back to the home's own when the parent
        // has none.
        val psid = if (mIsOrganized) mParent?.psid ?: info.psid else info.psid
        // 詳細へ遷移した物件の順位を送信
        if (mPosition != DEFAULT_VALUE) {
            // This and the screen event below are sent on every call that passes the guards, not
            // only on the first fill.
            treasure?.sendTDEventNew(
                173L, "action", if (trackingInfo?.cvLabel == "_ChildDetail") "CV0" else "検索",
                "詳細へ遷移した物件の順位", "$mPosition,${info.clientID}",
                if (trackingInfo?.cvLabel == "_ChildDetail") "子物件一覧画面" else "検索結果画面", null, null, null,
            )
        }
        // The child-detail cvLabel picks the child screen name; any other value uses the general
        // one.
        val screenName = if (trackingInfo?.cvLabel == "_ChildDetail") "子物件詳細画面_ネイティブ" else "物件詳細画面_ネイティブ"
        treasure?.sendTDEventNew(119L, "screen", "スクリーン", screenName, null, screenName, psid, null, null)
        // mIsStarted is true by now, so the progress dialog can close.
        dismissDialog()
    }

    /**
     * The judged result of the candidate homes decides what this screen shows.
     */
    internal fun onJudgedExpiredHomeInfo(result: HomeDetailInfoExpiredJudgedResult) {
        // Active and alternative native results show a home here, no native detail goes to the web
        // detail, and both expired variants go to the expired screen.
        when (result) {
            is HomeDetailInfoExpiredJudgedResult.Active -> showJudgedHome(result.homeDetailInfoResponse.homeInfo, result.homeDetailInfoResponse.homeDetailInfo)
            is HomeDetailInfoExpiredJudgedResult.AlternativeNative -> showJudgedHome(result.homeDetailInfoResponse.homeInfo, result.homeDetailInfoResponse.homeDetailInfo)
            is HomeDetailInfoExpiredJudgedResult.AlternativeNoNative -> {
                // ネイティブ非対応の物件はWebViewの物件詳細で表示する
                if (isPrimaryDetailScreen) {
                    homeDetailExpiredJudgeViewModel.showNoNativeHomeDetail(
                        result,
                        HomeDetailWebViewFragment.createArguments(result.homeInfo.tabletURL, null, result.homeInfo, mClassName, trackingInfo),
                    )
                } else {
                    val args = HomeDetailFragment.createFragmentBundle(result.homeInfo, mClassName, trackingInfo, launchType)
                    homeDetailExpiredJudgeViewModel.showNoNativeHomeDetail(result, args)
                    findNavController().navigate(R.id.action_homeDetailNativeFragment_to_homeDetailFragment, args)
                }
            }
            is HomeDetailInfoExpiredJudgedResult.Expired -> showExpiredHomeDetail(result.homeInfo, result.index)
            is HomeDetailInfoExpiredJudgedResult.AllExpired -> showExpiredHomeDetail(result.homeInfo, result.index)
        }
    }

    /**
     * Replaces any home and detail taken from the arguments; the readiness flag lets the content
     * appear once the control JSON is in too.
     */
    private fun showJudgedHome(info: HomeInfo, homeDetailInfo: HomeDetailInfo) {
        homeInfo = info
        detail = homeDetailInfo
        viewModel.setReadyHomeDetail(true)
    }

    /** 掲載終了画面へ */
    private fun showExpiredHomeDetail(info: HomeInfo, index: Int) {
        // In the tablet's pane the expired screen's bundle goes through the shared view model;
        // phones navigate with generated directions carrying the same four values.
        if (isPrimaryDetailScreen) {
            homeDetailExpiredJudgeViewModel.showExpiredHomeDetail(
                ExpiredHomeDetailFragmentArgs.Builder(info, index, trackingInfo, TAG).build().toBundle(),
            )
        } else {
            findNavController().navigate(
                HomeDetailNativeFragmentDirections.actionHomeDetailNativeFragmentToExpiredHomeDetailFragment(
                    info, index, trackingInfo, TAG,
                ),
            )
        }
    }

    /**
     * Bundleからデータを取得します.
     */
    private fun getBundle() {
        // requireArguments throws when the fragment has no arguments, so every builder path must
        // pass a bundle.
        val bundle = requireArguments()
        detail = bundle.parcelable(KEY_HOME_DETAIL_INFO)
        homeInfo = bundle.parcelable(KEY_HOME_INFO)
        trackingInfo = bundle.parcelable(KEY_HOME_DETAIL_TRACKING_INFO)
        mClassName = bundle.getString(KEY_CLASS_NAME)
        mParent = bundle.parcelable(KEY_HOME_INFO_PARENT)
        mIsOrganized = bundle.getBoolean(KEY_IS_ORGANIZED, false)
        mPosition = bundle.getInt(KEY_HOME_INFO_POSITION, DEFAULT_VALUE)
        launchType = bundle.getString(KEY_APP_LAUNCH_TYPE, "") ?: ""
        // モーダル表示の場合は閉じるときに結果を残す
        if (bundle.getBoolean("key_is_modal", false)) {
            (activity as? MainActivity)?.setResultIsLaunchModal()
        }

        // In organized mode the home comes from the parent.
        if (mIsOrganized && mParent != null) {
            // The parent's home replaces any KEY_HOME_INFO value when organized.
            homeInfo = mParent!!.homeInfo
        }
        // Without a home in the arguments the first candidate of the expired judgement is used
        // until the judgement decides.
        if (homeInfo == null) {
            // The candidates live in the activity-scoped view model; a null or empty list leaves
            // homeInfo null until the judgement supplies a home.
            homeInfo = homeDetailExpiredJudgeViewModel.candidateHomes?.firstOrNull()
        }
    }

    /**
     * On API 33 and later the typed getParcelable is used; earlier versions use the untyped call,
     * with the reified return type doing the cast.
     */
    private inline fun <reified T : android.os.Parcelable> Bundle.parcelable(key: String): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION") getParcelable(key)
        }

    /**
     * 詳細画面に表示を設定します.
     */
    private fun setupHomeDetail(info: HomeInfo, homeDetailInfo: HomeDetailInfo) {
        val house = homeDetailInfo.houseData
        // Called only from onReadyView, which has already checked the view, but the early return
        // keeps it self-contained.
        val content = view ?: return

        // This drops images whose URL is null, empty, "-" or the full-width minus.
        val imageList = homeDetailInfo.imageDataList
            .filter { !it.url.isNullOrEmpty() && it.url != "-" && it.url != "\uff0d" }
            .map { StableImageDataModel(it.url, it.title ?: "") }
        // The pager is hidden when no usable image remains after the filter.
        content.findViewById<ComposeView>(R.id.appearance_pager_compose)?.apply {
            visibility = if (imageList.isNotEmpty()) View.VISIBLE else View.GONE
            // Each composition is disposed with the view's lifecycle, so a recreated view starts
            // new content instead of keeping the old one.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { HomeDetailNativeFragmentAppearancePagerLambda(imageList, this@HomeDetailNativeFragment, house)() }
        }
        content.findViewById<ComposeView>(R.id.home_native_detail_property_compose)?.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MyHomeRentTheme {
                    HomeDetailPropertyComposeContent(mIsTablet, info, homeDetailInfo, this@HomeDetailNativeFragment)()
                }
            }
        }
        content.findViewById<ComposeView>(R.id.home_detail_street_view_links_compose)?.let { composeView ->
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            composeView.setContent {
                MyHomeRentTheme {
                    // The plot flag is a string, so only the exact value "true" enables the street
                    // view links.
                    HomeDetailNativeFragmentStreetViewContent(info, house.propertyPlotFlg == "true", composeView, this@HomeDetailNativeFragment)()
                }
            }
        }

        mHomeDetailInfo?.setHomeInfo(homeDetailInfo)
        mHomeDetailCompanyView?.setCompanyInfo(homeDetailInfo.companyData)

        // The same plot flag also decides whether the map is shown at all.
        mLocationView?.let { locationView ->
            locationView.setShowMap(house.propertyPlotFlg)
            // APAMAN and JSEE properties show the map but never make it clickable.
            locationView.setMapClickable(
                !(ProviderEnum.APAMAN.provider == house.propertyProvider || ProviderEnum.JSEE.provider == house.propertyProvider),
            )
            // Address, traffic and coordinates all come from the same detail; the provider is
            // passed along with them.
            locationView.setLocationTraffic(
                house.propertyAddress, homeDetailInfo.trafficData, house.propertyLatitude,
                house.propertyLongitude, house.propertyProvider,
            )
        }
        // Resets the plain title; setFavoriteNumView may later replace it with the favorite count.
        setTitle(getString(R.string.title_home_detail))
    }

    /**
     * 問い合わせ等のコントロールボタンを設定します.
     */
    private fun setupControlButton(info: HomeInfo, homeDetailInfo: HomeDetailInfo) {
        // Each button present in the layout gets the same tracking data and visibility rule;
        // buttons missing from the layout are skipped.
        listOfNotNull(mUpView, mDownView, floating).forEach { button ->
            button.setInfo(trackingInfo, mClassName, info.cityID)
            button.controlButtonVisible(mControl, homeDetailInfo, mClassName)
        }
    }

    private fun setTitle(title: CharSequence) {
        // The tablet keeps its action bar title, so every title change in this class is ignored
        // there.
        if (!mIsTablet) {
            // Titles are set only on phones.
            (activity as? AppCompatActivity)?.supportActionBar?.title = title
        }
    }

    /**
     * タイマーを表示するかどうかを判定します.
     * The timer shows once the current time is at or past seven days before the term of validity.
     * An empty term never shows the timer.
     */
    private fun isShowTimer(homeDetailInfo: HomeDetailInfo): Boolean {
        val termOfValidity = homeDetailInfo.houseData.termOfValidity
        if (termOfValidity.isNullOrEmpty()) return false
        // Example: a term ten days ahead shifted back seven days is three days ahead, so this is
        // false; a term five days ahead shifted back is two days past, so it is true.
        val now = Calendar.getInstance(Locale.JAPAN)
        val term = CMSDateUtil.convert(termOfValidity)
        term.add(Calendar.DATE, -7)
        return now >= term
    }

    /**
     * An empty term of validity never expires. Otherwise the property is expired once the current
     * time equals or passes the term.
     */
    private fun isExpired(info: HomeDetailInfo): Boolean {
        val expDate = info.houseData.termOfValidity
        if (expDate.isNullOrEmpty()) return false
        // Calendar comparison uses the instant in milliseconds, so the default-locale calendar
        // here and the Japan-locale one in isShowTimer compare the same way.
        return Calendar.getInstance() >= CMSDateUtil.convert(expDate)
    }

    /**
     * タイマーを設定します.
     */
    private fun setTimer() {
        val homeDetailInfo = detail ?: return
        val timerView = mTimerView ?: return
        // The timer needs the first fill, a term inside the seven-day window, and no timer already
        // running.
        if (mIsStarted && isShowTimer(homeDetailInfo) && !mIsStartedTimer) {
            timerView.visibility = View.VISIBLE
            // Milliseconds until the end of the term, ticking every second.
            val millis = CMSDateUtil.convert(homeDetailInfo.houseData.termOfValidity).timeInMillis -
                Calendar.getInstance().timeInMillis
            timer = HomeDetailCountDownTimer(millis, 1000, timerView, requireContext()).also { it.start() }
            mIsStartedTimer = true
        }
    }

    private fun dismissDialog() {
        // The dialog stays up until both responses are in or an error was shown.
        if (mIsStarted || mIsError) {
            // Without an activity there is no fragment manager to search, so nothing is dismissed.
            val fm = activity?.supportFragmentManager ?: return
            (fm.findFragmentByTag(PROGRESS_DIALOG_TAG) as? DialogFragment)?.let {
                Timber.d("ProgressDialog を消去します")
                it.dismissAllowingStateLoss()
            }
        }
    }

    private fun startControlJson() {
        // No value is returned here; the result arrives later in onReceiveResponse.
        ControlJsonCommunicationTask(requireContext()).startCommunicationTask()
    }

    private fun requestFavoriteNum() {
        // Without a group id, or when HomeGroupId.new gives null, no count is requested.
        HomeGroupId.new(homeInfo?.groupID ?: return)?.let {
            favoriteViewModel.updateTotalUsersRegisteringFavorite(it)
        }
    }

    /** お気に入り登録しているユーザー数をタイトルに出す */
    private fun setFavoriteNumView(userCount: Int) {
        // Counts that arrive before the first fill, or after the fragment is detached, are
        // ignored.
        if (!isAdded || !mIsStarted) return
        if (userCount > 0) {
            // For example, a count of 3 puts "3" into the favorite title format; a zero count
            // restores the plain title.
            setTitle(getString(R.string.title_home_detail_favorite_native, userCount.toString()))
        } else {
            setTitle(getString(R.string.title_home_detail))
        }
    }

    /** 上部「ホーム」アイコンと同じく前の画面に戻る */
    internal fun clickHomeOptionItem() {
        // popBackStack returns false when nothing can be popped, and then the activity's back
        // dispatcher handles it.
        if (!findNavController().popBackStack()) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * isShown defaults to shouldFinish, so passing shouldFinish true alone shows the dialog; the
     * title and message default to empty.
     */
    internal fun setUpJudgeExpiredHomeDetailErrorDialog(
        title: String = "",
        message: String = "",
        shouldFinish: Boolean = false,
        isShown: Boolean = shouldFinish,
    ) {
        // Without a view nothing is composed, and a shown dialog still goes on to dismiss the
        // progress dialog.
        view?.findViewById<ComposeView>(R.id.judge_expired_home_detail_error_dialog_compose)?.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { JudgeExpiredDialogTheme(isShown, title, message, this@HomeDetailNativeFragment)() }
        }
        if (isShown) dismissDialog()
    }

    /**
     * Recomposes the setting dialog with the given visibility; without a view the call has no
     * effect.
     */
    internal fun setUpFavoriteAttentionNotificationSettingDialog(isShown: Boolean) {
        view?.findViewById<ComposeView>(R.id.favorite_attention_notification_setting_dialog_compose)?.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { HomeDetailNativeFragmentFavoriteSettingDialogTheme(isShown, this@HomeDetailNativeFragment)() }
        }
    }

    /**
     * Same as the setting dialog, for the finish dialog.
     */
    internal fun setUpFavoriteAttentionNotificationFinishDialog(isShown: Boolean) {
        view?.findViewById<ComposeView>(R.id.favorite_attention_notification_finish_dialog_compose)?.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { HomeDetailNativeFragmentFavoriteFinishDialogTheme(isShown, this@HomeDetailNativeFragment)() }
        }
    }

    /**
     * Remembers which view lifecycle the cached balloon was made for.
     */
    private var favoriteAttentionBalloonOwner: LifecycleOwner? = null
    private var favoriteAttentionBalloonCache: Balloon? = null

    private val favoriteAttentionNotificationSettingBalloon: Balloon
        get() {
            val owner = viewLifecycleOwner
            // The cache is reused only for the same view lifecycle owner, so a recreated view gets
            // a new balloon tied to its own lifecycle.
            favoriteAttentionBalloonCache?.let { if (favoriteAttentionBalloonOwner === owner) return it }
            favoriteAttentionBalloonOwner = owner
            return createFavoriteAttentionBalloon(owner).also { favoriteAttentionBalloonCache = it }
        }

    /**
     * The tablet position is used when the resource flag is set; the balloon is created with the
     * given owner.
     */
    private fun createFavoriteAttentionBalloon(owner: LifecycleOwner): Balloon =
        FavoriteAttentionNotificationSettingBalloon(
            if (mIsTablet) {
                FavoriteAttentionNotificationSettingBalloonPosition.FavoriteRoundButtonTablet
            } else {
                FavoriteAttentionNotificationSettingBalloonPosition.FavoriteRoundButton
            },
        ).create(requireContext(), owner)

    internal fun setUpFavoriteAttentionNotificationBalloon(attentionHomeInfo: AttentionHomeInfo) {
        // Without a view or anchor nothing is shown.
        val anchor = view?.findViewById<View>(R.id.home_native_detail_property_compose) ?: return
        favoriteAttentionNotificationSettingBalloon.showAlignBottom(anchor)
        // The content view is read after showing, and its close and setting buttons get new
        // listeners on each call.
        val contentView = favoriteAttentionNotificationSettingBalloon.getContentView()
        // The elapsed time since bookmarking is computed against the current moment.
        contentView.findViewById<AppCompatTextView>(R.id.dateAgo)?.text =
            attentionHomeInfo.getStringOfPassedTimeSinceBookmarked(ZonedDateTime.now())
        contentView.findViewById<RelativeLayout>(R.id.closeButton)?.setOnClickListener {
            favoriteAttentionNotificationSettingBalloon.dismiss()
            treasure?.sendTDEventNew(245L, "action", "プッシュ通知", "吹き出しを閉じる", "", "お気に入り物件詳細", homeInfo?.psid ?: "", homeInfo?.groupID ?: "", "")
        }
        contentView.findViewById<RelativeLayout>(R.id.settingButton)?.setOnClickListener {
            favoriteAttentionNotificationSettingBalloon.dismiss()
            // The setting dialog is opened through a UI event rather than directly; the event is
            // collected by consumeUiEvents.
            viewModel.sendUiEvent(HomeDetailNativeUiEvent.ShowFavoriteAttentionNotificationSettingDialog)
            treasure?.sendTDEventNew(246L, "action", "プッシュ通知", "通知設定ボタンタップ", "", "お気に入り物件詳細", homeInfo?.psid ?: "", homeInfo?.groupID ?: "", "")
        }
    }

    internal fun handleFavoriteOperationResult(result: FavoriteOperationResultEvent) {
        // Successes yield a toast message; failures show a dialog and yield an empty message, so
        // no toast is shown for them.
        val message = when (result) {
            is FavoriteOperationResultEvent.SucceededOfAdd -> {
                // The account, favorite state and count are all updated before the tracking event
                // is sent.
                mainActivityViewModel.setAccount(result.account)
                viewModel.setFavoriteState(true)
                requestFavoriteNum()
                treasure?.sendTDEventNew(
                    100L, "action", "お気に入り", "追加", result.favorite.clientId,
                    "物件詳細画面_ネイティブ", result.favorite.psid, result.favorite.groupId, null,
                )
                getString(R.string.toast_favorite_save)
            }
            is FavoriteOperationResultEvent.SucceededOfRemove -> {
                mainActivityViewModel.setAccount(result.account)
                viewModel.setFavoriteState(false)
                requestFavoriteNum()
                treasure?.sendTDEventNew(
                    102L, "action", "お気に入り", "削除", result.favorite.clientId,
                    "物件詳細画面_ネイティブ", result.favorite.psid, result.favorite.groupId, null,
                )
                getString(R.string.toast_favorite_remove)
            }
            is FavoriteOperationResultEvent.Failed -> {
                // Each cloud error shows its own dialog; the add flag picks the wording for logic
                // and server errors.
                when (result.error) {
                    CloudFavoriteError.ConnectionError ->
                        AlertMessageDialogFragment.showNetWorkFailedDialog(childFragmentManager)
                    is CloudFavoriteError.LogicError ->
                        AlertMessageDialogFragment.showFavoriteOperationUnexpectedError(childFragmentManager, result.isAdd)
                    is CloudFavoriteError.UnexpectedResponseError ->
                        AlertMessageDialogFragment.showFavoriteOperationServerError(childFragmentManager, result.isAdd)
                }
                ""
            }
            is FavoriteOperationResultEvent.FailedByMaxSize -> {
                AlertMessageDialogFragment.showFavoriteRegistError(childFragmentManager)
                ""
            }
        }
        // Only non-empty messages, that is successful adds and removals, show a toast.
        if (message.isNotEmpty()) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }
}
