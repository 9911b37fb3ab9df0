/*
 * Hosts an inquiry page in a WebView for one or more homes passed in the arguments, and records a
 * conversion when the inquiry completes. onCreate reads the home list and inquiry button type from
 * the arguments and routes system back presses to onBack. onViewCreated adds the toolbar menu,
 * enables JavaScript with this fragment exposed to the page as "android", and collects the shared
 * view model's conversion home list to send one CV2 call per home. When a finished URL contains
 * the completion path, doCV2Tracking runs once and didCV2 is set, which switches onBack from the
 * leave-confirmation dialog to a plain exit. onGetConversionHomeId turns inquiryPSIDs into HomeId
 * values and passes them to the same view model.
 */
package com.calralix.myhome.rent.scenes.home_detail

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.MenuProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.model.HomeDetailTrackingInfo
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.scenes.WebViewFragmentBase
import com.calralix.myhome.rent.scenes.favorite_list.FavoriteListFragment
import com.calralix.myhome.rent.util.MenuActionUtil
import com.calralix.myhome.rent.util.TrackingUtil
import com.calralix.myhome.rent.util.TreasureDataUtil
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import timber.log.Timber

/** 問合せ画面 * */
@ExperimentalSerializationApi
class MultipleInquiryWebViewFragment :
    WebViewFragmentBase(),
    PopupMenu.OnMenuItemClickListener {
    /**
     * Set in getUrlOnDetailPageFinished after the completion page loads. It stops doCV2Tracking
     * from repeating and makes onBack exit without the confirmation dialog.
     */
    private var didCV2 = false
    /**
     * Completion page URL, saved before tracking runs. It is later passed to extractInquiryId when
     * CV2 calls are sent, and stays null until a completion URL has finished loading.
     */
    var showUrl: String? = null
    /**
     * Read from the is_tablet bool resource in onCreate. It decides in-app message suppression,
     * whether onBack pops the nav back stack, and how the leave dialog closes the screen.
     */
    private var isTablet = false
    private var objectId = 0
    /**
     * Homes from the "home_info" argument. Their count is sent with the CV2 event, and the list
     * stays empty when the argument is absent.
     */
    private var homeInfoList: List<HomeInfo> = emptyList()
    /**
     * Parsed from a string argument. NONE means doCV2Tracking sends no completion event.
     */
    private var inquiryButtonType = FavoriteListFragment.InquiryButtonType.NONE

    /**
     * Lazily built on first use from the activity at that moment. It supplies the ids injected
     * into inquiry pages and sends the leave-dialog events.
     */
    private val treasure: TreasureDataUtil by lazy {
        TreasureDataUtil.getTreasureData(activity)
    }

    /**
     * Every URL that reached doCV2Tracking past the didCV2 guard is appended here.
     */
    private var trackedURL: MutableList<String> = ArrayList()

    /**
     * Lazily built with requireActivity, so first use needs an attached fragment. It sends the CV2
     * completion event.
     */
    val treasureData: TreasureDataUtil by lazy {
        TreasureDataUtil.getTreasureData(requireActivity())
    }

    /**
     * Scoped to the activity, so fragments of the same activity share this instance and its
     * conversionHomeList flow.
     */
    internal val viewModel: HomeDetailWebViewViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate が呼ばれました")

        // Phones suppress Firebase in-app messages when this fragment is created; tablets
        // re-enable them. The call changes the app-wide FirebaseInAppMessaging instance.
        isTablet = resources.getBoolean(com.calralix.myhome.rent.R.bool.is_tablet)
        if (isTablet) {
            // IAMを抑制しない
            FirebaseInAppMessaging.getInstance().setMessagesSuppressed(false)
        } else {
            // IAMを抑制する
            FirebaseInAppMessaging.getInstance().setMessagesSuppressed(true)
        }

        objectId = System.identityHashCode(this)

        arguments?.let {
            // API 33 added the typed getParcelableArrayList overload; older versions use the
            // untyped one. A missing key yields null, and the elvis keeps the empty list.
            homeInfoList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // APIレベル33以上の場合のみ利用する
                it.getParcelableArrayList(
                    "home_info",
                    HomeInfo::class.java
                )
            } else {
                it.getParcelableArrayList<HomeInfo>("home_info")
            } ?: homeInfoList

            // Falls back to the name of NONE when the key is absent. valueOf throws
            // IllegalArgumentException for any string that names no constant, so the value must be
            // written as the four-argument createInstance writes it.
            val inquiryTypeStr = it.getString(
                "HomeDetailFragment.KEY_INQUIRY_BUTTON_TYPE",
                FavoriteListFragment.InquiryButtonType.NONE.toString()
            )
            inquiryButtonType = FavoriteListFragment.InquiryButtonType.valueOf(inquiryTypeStr)
        }

        // Always enabled, so every system back press while this fragment is registered goes to
        // onBack with isBackKeyPressed true. Registering with this fragment as owner ties the
        // callback to its lifecycle.
        val backPressCallBack = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack(true)
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallBack)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated が呼ばれました")

        val activity: FragmentActivity = requireActivity()

        // MenuProviderをライフサイクル付きで追加
        activity.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.home_detail_webview, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    // The toolbar up arrow calls onBack with the default false, which the
                    // leave-dialog event then reports as the arrow button.
                    android.R.id.home -> {
                        onBack()
                        true
                    }
                    R.id.menuItemRefreshWebView -> {
                        menuItemRefresh_onMenuItemClick()
                        false
                    }
                    R.id.menuItemWebViewActions -> {
                        val webViewActionsActivity: Activity? = this@MultipleInquiryWebViewFragment.activity
                        if (webViewActionsActivity != null) {
                            // Anchors the popup to the action item's view found in the activity
                            // layout; the !! throws if that view is not there.
                            showPopup(webViewActionsActivity.findViewById<View>(R.id.menuItemWebViewActions)!!)
                            true
                        } else {
                            false
                        }
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // WebViewを初期化する
        mWebView.settings.javaScriptEnabled = true
        // Page scripts can call this fragment's exposed methods through window.android;
        // doCV2Tracking depends on this to pass the page HTML back.
        mWebView.addJavascriptInterface(this, "android")

        // flow
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and is cancelled with the
            // view lifecycle.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // CV物件一覧の読み込み
                viewModel.conversionHomeList.collect { conversionHomeIdList ->
                    if (conversionHomeIdList.isNotEmpty()) {
                        Timber.d("Adjust計測を送信します")
                        conversionHomeIdList.forEach {
                            Timber.d(
                                String.format(
                                    Locale.JAPAN,
                                    "Adjust計測を実施します psID [%s], clientID[%s]",
                                    it.psid,
                                    it.clientID
                                )
                            )
                            // Each conversion home sends its own clientID and groupID, but all of
                            // them share the inquiry id taken from showUrl. If the list arrives
                            // before a completion URL is saved, extractInquiryId receives null.
                            TrackingUtil.trackCV2(
                                context,
                                it.clientID,
                                extractInquiryId(showUrl),
                                it.groupID
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        Timber.d("onStart が呼ばれました")
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume が呼ばれました")
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause が呼ばれました")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("onDestroyView が呼ばれました")
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy が呼ばれました")
    }

    override fun onDetach() {
        super.onDetach()
        Timber.d("onDetach が呼ばれました")
    }

    /**
     * Handles clicks in the popup opened by showPopup. A null item gives a null itemId, which
     * falls through to false.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val itemId = item?.itemId
        return when (itemId) {
            R.id.menuItemOpenBrowserWebView -> {
                menuItemOpenBrowser_onMenuItemClick(item)
                true
            }
            R.id.menuItemCopyUrlWebView -> {
                menuItemCopyUrl_onMenuItemClick(item)
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * 引数で指定したテキストを渡してアプリを起動する。
     *
     * @param strScheme 渡すテキスト
     */
    private fun startApplicationWithText(strScheme: String) {
        MenuActionUtil.startApplicationWithText(requireContext(), strScheme)
    }

    /**
     * Inflates the no-share WebView action menu and sends its clicks to onMenuItemClick.
     */
    private fun showPopup(v: View) {
        val popup = PopupMenu(requireContext(), v)
        popup.setOnMenuItemClickListener(this)
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.activity_webviewbase_noshare, popup.menu)

        // PopupMenuにアイコンを表示させる
        try {
            // Uses reflection to find PopupMenu's private mPopup field and call
            // setForceShowIcon(true) on the helper it holds, so the icons are drawn. If the field
            // or method is missing, the exception is logged and the popup opens without icons.
            val field = popup.javaClass.getDeclaredFields()
                .filter { "mPopup" == it.name }
                .map {
                    it.isAccessible = true
                    return@map it
                }
                .firstOrNull()
            if (field != null) {
                val menuPopupHelper = field.get(popup)
                val classPopupHelper = Class.forName(menuPopupHelper.javaClass.name)
                val setForceIconsMethod = classPopupHelper.getMethod("setForceShowIcon", Boolean::class.javaPrimitiveType)
                setForceIconsMethod.invoke(menuPopupHelper, true)
            }
        } catch (e: Exception) {
            Timber.e(e.message)
        }

        popup.show()
    }

    override fun getUrlOnDetailPage(url: String) {
        // Only on the two inquiry hosts does this inject the tracking UUID and session id as
        // global JavaScript variables for the page to read. Other URLs are left unchanged.
        if (url.contains("inquiry.rental-homes.example") || url.contains("inquiry.dev.rental-homes.example")) {
            // IAM対応
            val uuid = treasure.tdUUID
            val sessionID = treasure.tdSessionID
            // Both assignments run from one javascript: URL. The second javascript: inside the
            // script text parses as a statement label, so both var statements still execute.
            val callbackIAM = String.format(Locale.JAPAN, "javascript:var nifty_rent_android_app_id = '%s'; javascript:var nifty_app_session_id = '%s';", uuid, sessionID)
            mWebView.loadUrl(callbackIAM)
        }
    }

    override fun getUrlOnDetailPageFinished(url: String) {
        // Order matters: doCV2Tracking runs while didCV2 is still false, and the flag is set
        // afterwards. A later completion URL then only updates showUrl and sets RESULT_OK again on
        // the host activity.
        if (url.contains("/rent/inquiry/complete")) {
            showUrl = url
            doCV2Tracking(url)
            requireActivity().setResult(Activity.RESULT_OK)
            didCV2 = true
        }
    }

    private fun doCV2Tracking(url: String) {
        if (didCV2) {
            Timber.d("URL トラッキング済みのため、トラッキングを行いません")
            return
        }
        // Passes the completed page's full HTML to viewSource on the object registered as
        // "android".
        mWebView.loadUrl("javascript:android.viewSource(document.documentElement.outerHTML);")
        Timber.d("トラッキングを実行します")
        // The home count is sent as text after the button type's eventType. For example, three
        // homes give "<eventType>,3".
        val action = homeInfoList.size.toString()
        // Compares enum names, so the event is sent only for button types other than NONE.
        if (inquiryButtonType.name != FavoriteListFragment.InquiryButtonType.NONE.name) {
            treasureData.sendTDEventNew(
                203,
                "action",
                "CV2",
                "問合せ完了",
                "${inquiryButtonType.eventType},$action",
                "WebView画面",
                null,
                null,
                null
            )
        }

        // Stores ShowThanks=true in the "cv" preferences. Mode 0 is MODE_PRIVATE, and apply writes
        // the value asynchronously.
        val preferencesEditor = requireActivity().getSharedPreferences("cv", 0).edit()
        preferencesEditor.putBoolean("ShowThanks", true)
        preferencesEditor.apply()

        // トラッキング済みURLとして記録
        trackedURL.add(url)
    }

    /**
     * Entries for which HomeId.newInstance returns null are dropped. For example, two PSIDs with
     * one rejected send a one-element list to the view model.
     */
    override fun onGetConversionHomeId() {
        Timber.d("onGetConversionHomeId が呼ばれました")
        // homeIdをHomeId形式に変換し、引数にして、ViewModelに送る
        val homeIdList: MutableList<HomeId> = ArrayList()
        inquiryPSIDs.forEach { items ->
            val homeId = HomeId.newInstance(items)
            if (homeId != null) {
                homeIdList.add(homeId)
            }
        }
        viewModel.onGetConversionHomeId(homeIdList)
    }

    /**
     * Three outcomes. With WebView history and not on the first page, a back key-up is forwarded.
     * On the first page before completion, the leave dialog opens and an event is logged.
     * Otherwise, phones pop the nav back stack and a back key-up is forwarded in either layout.
     */
    private fun onBack(isBackKeyPressed: Boolean = false) {
        Timber.d(mWebView.url.toString())

        // 初期表示ならダイアログを、それ以外ならwebviewの履歴で戻る
        val isFirstPage: Boolean = try {
            // Percent escapes in the current URL are decoded before the comparison with mFirstUrl.
            // If decoding is unsupported, the raw URL is compared instead.
            URLDecoder.decode(mWebView.url, "UTF-8") == mFirstUrl
        } catch (e: UnsupportedEncodingException) {
            Timber.e(e)
            // エラーの場合は、URLをそのまま使う
            mWebView.url == mFirstUrl
        }

        if (mWebView.canGoBack() && !isFirstPage) {
            onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        } else if (isFirstPage && !didCV2) {
            // 確認ダイアログを表示する
            val inquiryBackCheckDialogFragment = InquiryBackCheckDialogFragment()
            // Shown through childFragmentManager so the dialog's parentFragment is this fragment.
            // InquiryBackCheckDialogFragment casts it to reach treasure, isTablet and navigation.
            inquiryBackCheckDialogFragment.show(childFragmentManager, TAG)

            // タグ送信
            treasure.sendTDEventNew(
                236,
                "screen",
                "離脱確認ダイアログ",
                "表示",
                if (isBackKeyPressed) "バックキー" else "矢印ボタン",
                "",
                "",
                "",
                ""
            )
        } else {
            // Tablets skip the pop. The back key-up below is forwarded in both layouts.
            if (!isTablet) {
                /**
                 * 前の画面に戻る（popBackStack）
                 */
                findNavController().popBackStack()
            }
            // Activityとしてふるまう
            onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        }
    }

    /**
     * Only when the current nav destination is the home detail screen does this stack a recommend
     * fragment into recommend_native_container, with slide animations. It is added to the back
     * stack so back removes it. homeId!! throws if no id was passed.
     */
    override fun onOpenHomeDetailNative(homeId: String?) {
        super.onOpenHomeDetailNative(homeId)

        val dest = findNavController().currentDestination
        if (dest?.id == R.id.homeDetailFragment) {
            val details = HomeDetailTrackingInfo.createGatheredHomeImages()
            val fragment: HomeDetailNativeRecommendFragment = HomeDetailNativeRecommendFragment.createInstance(homeId!!, details, "HomeDetailWebViewFragment")
            childFragmentManager.beginTransaction()
                .setCustomAnimations(
                    com.calralix.myhome.rent.R.anim.nav_slide_enter_anim,
                    com.calralix.myhome.rent.R.anim.nav_slide_exit_anim,
                    com.calralix.myhome.rent.R.anim.nav_slide_pop_enter_anim,
                    com.calralix.myhome.rent.R.anim.nav_slide_pop_exit_anim
                )
                .add(R.id.recommend_native_container, fragment, HomeDetailNativeRecommendFragment.TAG)
                .addToBackStack(null)
                .commit()
        }
    }

    companion object {
        private const val TAG = "MultipleInquiryWebViewFragment"
        /**
         * Stores the inquiry button type that doCV2Tracking needs for the CV2 event. The
         * three-argument overload below leaves it out, so onCreate falls back to NONE and no event
         * is sent.
         */
        fun createInstance(
            url: String,
            title: String,
            homeInfoList: List<HomeInfo>,
            inquiryButtonType: FavoriteListFragment.InquiryButtonType
        ): MultipleInquiryWebViewFragment {
            val fragment = MultipleInquiryWebViewFragment()
            val args = Bundle()
            args.putString("url", url)
            args.putString("title", title)
            // Copied into an ArrayList because putParcelableArrayList accepts only that type.
            args.putParcelableArrayList("home_info", ArrayList(homeInfoList))
            args.putString("HomeDetailFragment.KEY_INQUIRY_BUTTON_TYPE", inquiryButtonType.toString())
            args.putBoolean("is_enable_share", false)
            fragment.arguments = args
            return fragment
        }

        fun createInstance(url: String, title: String, homeInfoList: List<HomeInfo>): MultipleInquiryWebViewFragment {
            val fragment = MultipleInquiryWebViewFragment()
            val args = Bundle()
            args.putString("url", url)
            args.putString("title", title)
            args.putParcelableArrayList("home_info", ArrayList(homeInfoList))
            args.putBoolean("is_enable_share", false)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Confirms leaving the first inquiry page. It must be shown from a
     * MultipleInquiryWebViewFragment's child manager, since the parentFragment cast throws
     * otherwise. Both buttons send event 237 with the chosen label.
     */
    class InquiryBackCheckDialogFragment : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val builder = AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
            builder.setTitle(R.string.inquiry_back_check_dialog_title)
            builder.setMessage(R.string.inquiry_back_check_dialog_message)

            // 問合せフラグメント
            val multipleInquiryWebViewFragment = parentFragment as MultipleInquiryWebViewFragment

            builder.setPositiveButton(R.string.inquiry_back_check_dialog_yes) { dialog, which ->
                // タグ送信
                multipleInquiryWebViewFragment.treasure.sendTDEventNew(
                    237,
                    "action",
                    "離脱確認ダイアログ",
                    "ダイアログ選択肢タップ",
                    "このページから移動",
                    "",
                    "",
                    "",
                    ""
                )

                // アクティビティ遷移を行なう
                if (multipleInquiryWebViewFragment.isTablet) {
                    // TabletMultipleInquiryDialogActivityに変換
                    val activity: TabletMultipleInquiryDialogActivity? = if (activity is TabletMultipleInquiryDialogActivity) {
                        activity as TabletMultipleInquiryDialogActivity
                    } else {
                        null
                    }
                    activity?.finish()
                } else {
                    // 前の画面に戻る（popBackStack）
                    val navController = multipleInquiryWebViewFragment.findNavController()
                    val dest = navController.currentDestination
                    if (dest != null) {
                        navController.popBackStack(dest.id, true)
                        // 親フラグメントを削除
                        if (activity != null) {
                            val fragment = multipleInquiryWebViewFragment
                            fragment.parentFragmentManager.beginTransaction().remove(fragment).commit()
                        }
                    }
                    // Activityとしてふるまう
                    multipleInquiryWebViewFragment.onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
                }
            }
            // Staying only logs the choice. AlertDialog dismisses itself after a button tap.
            builder.setNegativeButton(R.string.inquiry_back_check_dialog_no) { dialog, which ->
                // タグ送信
                multipleInquiryWebViewFragment.treasure.sendTDEventNew(
                    237,
                    "action",
                    "離脱確認ダイアログ",
                    "ダイアログ選択肢タップ",
                    "このページのまま",
                    "",
                    "",
                    "",
                    ""
                )
            }

            return builder.create()
        }
    }
}
